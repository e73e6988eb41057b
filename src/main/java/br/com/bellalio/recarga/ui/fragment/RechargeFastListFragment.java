/*
 * Lists the cached fast recharges and opens the recharge summary for the tapped one. refreshUi
 * runs when the view is created and again on every resume. Each time it re-reads
 * FastRechargeCache, replaces the adapter, resizes the list to fit all rows and re-attaches the
 * click listener. A click finds the item in mFastRecharges by position, sends a simulated
 * tag-manager product-click event built from its recharge value, and starts
 * RechargeSummaryActivity with that item's number and value.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.FastRechargeCache;
import br.com.bellalio.recarga.model.FastRecharge;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.RechargeSummaryActivity;
import br.com.bellalio.recarga.ui.adapter.FastRechargeListAdapter;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RechargeFastListFragment extends BaseFragment {

    @BindView(R.id.listview_fast_recharge)
    ListView mFastRechargeListView;

    /**
     * The same list is handed to the adapter, so a click position indexes it directly; it is
     * replaced on each refresh.
     */
    private ArrayList<FastRecharge> mFastRecharges;

    public static RechargeFastListFragment newInstance() {
        return new RechargeFastListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_fast_list, container, false);
        ButterKnife.bind(this, view);

        refreshUi();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    public void refreshUi() {
        mFastRecharges = FastRechargeCache.getInstance().get();
        mFastRechargeListView.setAdapter(new FastRechargeListAdapter(getContext(), mFastRecharges));
        // The height is recomputed after each adapter swap because the number of rows may have
        // changed.
        ViewUtils.setListViewHeightBasedOnChildren(mFastRechargeListView);
        mFastRechargeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final FastRecharge fastRecharge = mFastRecharges.get(position);

                CustomerCache.getInstance().get();
                // Product id, name and position come from the recharge value; the click label
                // joins a fixed prefix, the value and the validity with "_" and "-", e.g. value 15
                // and validity 30 give "repetir-recarga_15-30" before getClickLabel.
                SimulatedGtmHit gtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                        SimulatedGtmUtils.getProductId(fastRecharge.getRechargeValue()),
                        SimulatedGtmUtils.getProductName(fastRecharge.getRechargeValue()),
                        "Meu Oi",
                        "Oi Móvel",
                        "Repetir Recarga",
                        SimulatedGtmUtils.getRechargeProductPosition(fastRecharge.getRechargeValue()),
                        "Recarga",
                        SimulatedGtmUtils.getClickLabel("repetir-recarga"
                                + "_" + fastRecharge.getRechargeValue().getValue()
                                + "-" + fastRecharge.getRechargeValue().getValidity()),
                        "tela-de-recarga");

                // The event is sent before the summary starts, so every click that opens the
                // summary is tracked.
                sendGtmSimulatedEvent(gtmHit);
                RechargeSummaryActivity.startInstance(getBaseActivity(), fastRecharge.getMsisdn(), fastRecharge.getRechargeValue(), null, false);
            }
        });
    }
}
