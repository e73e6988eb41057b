/*
 * Shows the customer's balance from BalanceCache in exactly one of three panels: success, loading
 * or error. Tapping the balance row sends an analytics event and asks for READ_PHONE_STATE and
 * then GET_ACCOUNTS, unless a load is already showing. Only when both permissions are granted does
 * onPermissionGranted call makeRequest. makeRequest shows the loading panel and enqueues a balance
 * request for the cached customer's number. Every callback outcome then calls refreshUi, which
 * redraws from the cache. The pending call is kept in mBalanceCall so that onDestroy can pass it
 * to RetrofitUtils.executeCancel.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.BalanceCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.Balance;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

/**
 * Implements OnPermissionGrantedListener so the fragment itself can be the final listener in the
 * two-step permission chain started by onClickBalanceLinearLayout.
 */
public class BalanceFragment extends BaseFragment implements OnPermissionGrantedListener {

    @BindView(R.id.linearlayout_balance_success)
    LinearLayout balanceSuccessLinearLayout;
    @BindView(R.id.textview_balance_amount)
    TextView balanceAmountTextView;
    @BindView(R.id.textview_balance_check_hour)
    TextView balanceCheckHourTextView;
    @BindView(R.id.textview_balance_expiration)
    TextView balanceExpirationTextView;
    @BindView(R.id.linearlayout_balance_error)
    LinearLayout balanceErrorLinearLayout;
    @BindView(R.id.textview_balance_error_message)
    TextView balanceErrorMessageTextView;
    @BindView(R.id.linearlayout_balance_loading)
    LinearLayout balanceLoadingLinearLayout;

    /**
     * The last balance request enqueued by makeRequest, null until the first one; each new request
     * replaces it, so only the latest reaches onDestroy.
     */
    private Call<Balance> mBalanceCall;

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_new_recharge, container, false);
        ButterKnife.bind(this, view);
        // refreshUi reads the bound fields, so it must run after ButterKnife.bind.
        refreshUi();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume so the panels match whatever BalanceCache holds at that moment,
        // not what it held at creation.
        refreshUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the pending call, which is null if no request was ever made, to
        // RetrofitUtils.executeCancel when the fragment is destroyed.
        RetrofitUtils.executeCancel(mBalanceCall);
    }

    /**
     * Shows the correct UI based on the cached balance.
     */
    private void refreshUi() {
        Balance balance = BalanceCache.getInstance().get();
        // A missing cache entry and a cached balance whose isSuccess is false both go to the error
        // panel; showErrorUi then uses the balance's own message or, for null, the generic
        // label_balance_problem text.
        if (balance != null && balance.isSuccess()) {
            showBalanceUi(balance);
        } else {
            showErrorUi(balance);
        }
    }

    /**
     * Set the visibility of each part of the balance (success, error and loading).
     */
    private void setBalanceUiVisibility(int showBalance, int showLoading, int showError) {
        balanceSuccessLinearLayout.setVisibility(showBalance);
        balanceLoadingLinearLayout.setVisibility(showLoading);
        balanceErrorLinearLayout.setVisibility(showError);
    }

    /**
     * Shows the balance UI.
     *
     * @param balance the {@link Balance} to show the UI.
     */
    private void showBalanceUi(final Balance balance) {
        setBalanceUiVisibility(View.VISIBLE, View.GONE, View.GONE);
        balanceAmountTextView.setText(balance.getAmount());
        balanceCheckHourTextView.setText(balance.getCheckHour());
        balanceExpirationTextView.setText(balance.getExpirationText());
    }

    /**
     * Shows the loading UI.
     */
    private void showLoadingUi() {
        setBalanceUiVisibility(View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * Shows the error UI.
     */
    private void showErrorUi(@Nullable final Balance balance) {
        setBalanceUiVisibility(View.GONE, View.GONE, View.VISIBLE);
        if (balance != null) {
            balanceErrorMessageTextView.setText(balance.getErrorMessageText());
        } else {
            balanceErrorMessageTextView.setText(R.string.label_balance_problem);
        }
    }

    @OnClick(R.id.linearlayout_balance)
    public void onClickBalanceLinearLayout(View view) {
        // A visible loading panel means a request is already in flight, so taps are ignored to
        // avoid enqueueing a second one.
        if (balanceLoadingLinearLayout.getVisibility() != View.VISIBLE) {
            final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                    SimulatedGtmUtils.getClickLabel("refresh"),
                    "tela-de-recarga");
            sendGtmSimulatedEvent(simulatedGtmHit);

            // GET_ACCOUNTS is requested only from inside the READ_PHONE_STATE grant callback, and
            // its listener is this fragment, so makeRequest runs only after both permissions are
            // granted, in that order.
            PermissionValidator.with(getContext())
                    .setTitle(R.string.permission_read_phone_state_title)
                    .setMessage(R.string.permission_read_phone_state_message)
                    .setDeniedMessage(R.string.permission_read_phone_state_denied_message)
                    .setPermission(Manifest.permission.READ_PHONE_STATE)
                    .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                        @Override
                        public void onPermissionGranted() {
                            PermissionValidator.with(getContext())
                                    .setTitle(R.string.permission_read_contacts_to_login_title)
                                    .setMessage(R.string.permission_read_contacts_to_login_message)
                                    .setDeniedMessage(R.string.permission_read_contacts_to_login_denied_message)
                                    .setPermission(Manifest.permission.GET_ACCOUNTS)
                                    .setOnPermissionGrantedListener(BalanceFragment.this)
                                    .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                    .validate();
                        }
                    })
                    .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                    .validate();
        }
    }

    @Override
    public void onPermissionGranted() {
        makeRequest();
    }

    private void makeRequest() {
        // Showing the loading panel first also makes onClickBalanceLinearLayout ignore further
        // taps until a callback calls refreshUi.
        showLoadingUi();

        // Make the request to get the balance
        final String msisdn = CustomerCache.getInstance().get().getMsisdn();
        // A customer must already be cached, because the msisdn above is read from CustomerCache
        // without a null check.
        mBalanceCall = new RestFactory(getContext()).getCustomerRest().getBalance(msisdn);
        mBalanceCall.enqueue(new RechargeRestCallback());
    }

    /**
     * Only onSuccess writes to BalanceCache. onError and onFailure leave the cache as it is, so
     * refreshUi shows the previously cached balance if it was successful, or the error panel
     * otherwise. For example, a cached successful balance followed by a failed refresh keeps
     * showing the old amount.
     */
    private class RechargeRestCallback extends RestCallback<Balance> {

        @Override
        public void onSuccess(Response<Balance> response, Retrofit retrofit) {
            Timber.d("RechargeRestCallback.onSuccess");
            // The stored body may itself be an unsuccessful Balance, in which case refreshUi shows
            // its error message text.
            BalanceCache.getInstance().set(response.body());
            refreshUi();
        }

        @Override
        public void onError(Response<Balance> response, Retrofit retrofit) {
            Timber.d("RechargeRestCallback.onError");
            refreshUi();
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e(t, "RechargeRestCallback.onFailure");
            refreshUi();
        }
    }
}
