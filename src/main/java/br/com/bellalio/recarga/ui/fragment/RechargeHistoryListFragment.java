/*
 * Shows the cached recharge history as a vertical list. onCreateView inflates the layout, binds
 * the RecyclerView and fills it. onResume fills it again, so the list shows what
 * RechargeHistoryCache holds whenever the screen comes back into view.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.RechargeHistoryCache;
import br.com.bellalio.recarga.model.RechargeHistory;
import br.com.bellalio.recarga.ui.adapter.RechargeHistoryListAdapter;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RechargeHistoryListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRechargeHistoryRecyclerView;

    public static BaseFragment newInstance() {
        return new RechargeHistoryListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        refreshRecyclerView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRecyclerView();
    }

    /**
     * Each call builds a new layout manager and a new adapter from the current cache contents,
     * replacing the old ones rather than updating them. The RecyclerView must already be bound, so
     * this only works after ButterKnife.bind in onCreateView.
     */
    private void refreshRecyclerView() {

        ArrayList<RechargeHistory> rechargeHistories = RechargeHistoryCache.getInstance().get();

        mRechargeHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRechargeHistoryRecyclerView.setAdapter(new RechargeHistoryListAdapter(rechargeHistories));
    }
}
