/*
 * Shows the customer's available recharge balance from CustomerCache and reports it as a display
 * event each time the screen resumes. Tapping the balance row sends a click event and opens a
 * dialog with the balance, the month limit and the confirmed recharge. The unbinder returned by
 * ButterKnife is kept so onDestroyView can release the bound views.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.dialog.RechargeMonthLimitDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class RechargeMonthLimitFragment extends BaseFragment {

    @BindView(R.id.textview_recharge_limit_available_value)
    TextView rechargeLimitAvailableValueTextView;

    private Unbinder unbinder;

    public static RechargeMonthLimitFragment newInstance() {
        return new RechargeMonthLimitFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recharge_month_limit, container, false);
        // The Unbinder is stored so onDestroyView can clear the view fields and the click listener
        // when the view is torn down.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, because the binding's
        // unbind throws if it is called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on resume so the balance matches the cache, also after another screen. This also
        // sends the display event each time.
        refreshUi();
    }

    private void refreshUi() {
        Customer customer = CustomerCache.getInstance().get();
        rechargeLimitAvailableValueTextView.setText(getString(R.string.label_money_value, String.valueOf(customer.getTopupAvailableBalance())));

        // The event label joins the balance text with the first two characters of the msisdn. For
        // example, a balance printing as 50 and msisdn "21987654321" give
        // "exibiu_limite-disponivel_50_21". The msisdn must have at least two characters, or
        // substring throws.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), "exibiu_limite-disponivel_" + String.valueOf(customer.getTopupAvailableBalance()) + "_" + customer.getMsisdn().substring(0, 2), "tela-de-recarga");
        sendGtmSimulatedEvent(simulatedGtmHit);
    }

    @OnClick(R.id.linearlayout_recharge_limit_available)
    public void onClickRechargeLimitAvailableLinearLayout() {

        Customer customer = CustomerCache.getInstance().get();

        // The click label carries only the balance, not the msisdn prefix used by the display
        // event.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("limite-disponivel_" + String.valueOf(customer.getTopupAvailableBalance())), "tela-de-recarga");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // The cache is read again at click time, so the dialog shows the current values even if
        // they changed since the last resume.
        RechargeMonthLimitDialog dialog = new RechargeMonthLimitDialog(
                getContext(),
                customer.getTopupAvailableBalance(),
                customer.getMonthLimit(),
                customer.getConfirmedRecharge()
        );
        dialog.show();
    }
}
