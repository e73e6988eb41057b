/*
 * Shows the value-added content payments of one or more phone lines over a 30- or 60-day window,
 * fetched from a legacy REST service. On every onResume the arguments from newInstance are read
 * back into a line list with the main line first. With more than one line, a spinner is wired
 * whose selection triggers a request; with exactly one line the filter is hidden and the request
 * is made at once. Each request shows the loading view and keeps a single call in flight, and the
 * inner callback stores the response and switches to the list, empty or error view. The spinner,
 * the radio handlers and the error retry all share mSelectedFilter and mSelectedPeriod as the
 * current line and window.
 */
package br.com.bellalio.minhaoi.module.sva.payments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOISVAContentPaymentAggregation;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.model.MsisdnRequestModel;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.sva.contents.MOIPlanContentsSpinnerAdapter;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIPlanContentsPaymentsFragment extends MOIBaseFragment {

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    private static final String EXTRA_PLAN_NUMBERS = "EXTRA_PLAN_NUMBERS";

    private static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";

    private static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";

    @BindView(R.id.moi_history_filter_container)
    CardView mFilterContainer;

    @BindView(R.id.moi_history_filter_spinner)
    Spinner mFilterSpinner;

    @BindView(R.id.moi_plan_contents_list_container)
    LinearLayout mListRootView;

    @BindView(R.id.moi_plan_contents_payment_30_day_radio)
    RadioButton m30DayRadioBtn;

    @BindView(R.id.moi_plan_contents_payment_60_day_radio)
    RadioButton m60DayRadioBtn;

    @BindView(R.id.moi_plan_contents_payments_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.moi_history_empty_container)
    LinearLayout mEmptyContainer;

    public MOIPlanContentsPaymentsAdapter mAdapter;

    public Call<MOISVAContentPaymentAggregation> mPlanContentsPaymentsCall;

    public String mSelectedFilter;

    /**
     * Request window in days; the radio handlers set it to 30 or 60, and the spinner listener and
     * errorRetryBtnPressed resend it unchanged.
     */
    public int mSelectedPeriod = 30;

    /**
     * False until the first onItemSelected after the adapter is set; that first callback fetches
     * data but sends no analytics click, and only later selections count as clicks.
     */
    public boolean mSpinnerLoaded = false;

    /**
     * Lines in spinner order, with the main line at index 0 after loadArguments, so a spinner
     * position indexes this list directly.
     */
    public LinkedList<String> mPlanNumbers;

    public String mMainMsisdn;

    /**
     * Last response body; when it is null, or its payments are null, showSuccessView leaves both
     * list and empty view hidden.
     */
    public MOISVAContentPaymentAggregation mPlanContentsPaymentAggregation;

    public boolean mFromMinhaOi;

    // ----------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------------------------------

    public static MOIPlanContentsPaymentsFragment newInstance(String mainMsisdn, ArrayList<String> planNumbers, boolean fromMinhaOi) {
        // The framework keeps these arguments across fragment recreation; loadArguments reads them
        // back by the same keys.
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PLAN_NUMBERS, planNumbers);
        args.putString(EXTRA_MAIN_MSISDN, mainMsisdn);
        args.putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi);

        MOIPlanContentsPaymentsFragment fragment = new MOIPlanContentsPaymentsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // ----------------------------------------------------------------------------------------
    // LIFE CYCLE
    // ----------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_fragment_plan_contents_payments, container, false);
        handleButterknife(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so mSelectedFilter is reset to the first line and the spinner is
        // rebuilt, which issues a fresh request.
        loadArguments();

        setupSpinner();
    }

    public final void loadArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_MAIN_MSISDN)) {
                mMainMsisdn = getArguments().getString(EXTRA_MAIN_MSISDN);
            }

            if (getArguments().containsKey(EXTRA_PLAN_NUMBERS)) {
                // mMainMsisdn is read above first, so the main line is known before it is placed
                // at the head of the list.
                ArrayList<String> planNumbers = (ArrayList<String>) getArguments().getSerializable(EXTRA_PLAN_NUMBERS);
                // Example with main line A: [ "", B ] becomes [A, B]; [B] becomes [A, B]; an empty
                // list becomes [A].
                mPlanNumbers = new LinkedList<>(planNumbers);
                // An empty first entry stands for the main line
                if (!planNumbers.isEmpty() && planNumbers.get(0).isEmpty()) {
                    mPlanNumbers.set(0, mMainMsisdn);
                } else {
                    mPlanNumbers.addFirst(mMainMsisdn);
                }

                mSelectedFilter = mPlanNumbers.get(0);
            }

            if (getArguments().containsKey(EXTRA_FROM_MINHA_OI)) {
                mFromMinhaOi = getArguments().getBoolean(EXTRA_FROM_MINHA_OI);
            }
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        // Retries with whichever line and period were last selected.
        requestPlanContentsPayment(mSelectedFilter, mSelectedPeriod);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the pending call when the fragment is destroyed; the callbacks also check
        // isCanceled and isAdded before touching views.
        MOIRetrofitUtils.executeCancel(mPlanContentsPaymentsCall);
    }

    // ----------------------------------------------------------------------------------------
    // SETUP
    // ----------------------------------------------------------------------------------------

    public final void setupSpinner() {
        // A list holding only the main line needs no filter; for example, empty plan numbers give
        // [main], size 1, and take the else branch.
        if (mPlanNumbers == null || mPlanNumbers.size() != 1) {
            MOIPlanContentsSpinnerAdapter adapter = new MOIPlanContentsSpinnerAdapter(getContext(), R.layout.moi_action_history_spinner_title, mPlanNumbers);

            mFilterSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
            // Reset before setAdapter so that the rebuilt spinner's first selection is again
            // treated as automatic and not logged as a click.
            mSpinnerLoaded = false;
            mFilterSpinner.setAdapter(adapter);
            mFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Works because the spinner adapter was built from this same list.
                    mSelectedFilter = mPlanNumbers.get(position);
                    requestPlanContentsPayment(mSelectedFilter, mSelectedPeriod);

                    if (mSpinnerLoaded) {
                        triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_event_plan_contents));
                    } else {
                        mSpinnerLoaded = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Vazio mesmo, não use!
                }
            });
        } else {
            // This branch sets no spinner listener, so the only line is requested directly here.
            mFilterContainer.setVisibility(View.GONE);
            requestPlanContentsPayment(mPlanNumbers.get(0), mSelectedPeriod);
        }
    }

    // ----------------------------------------------------------------------------------------
    // REQUESTS
    // ----------------------------------------------------------------------------------------

    public final void requestPlanContentsPayment(String msisdn, int days) {
        // Hides the list, empty and error views while the call is in flight.
        showLoadingView();

        // Each request cancels and replaces the stored call. onDestroy cancels only the call held here.
        MOIRetrofitUtils.executeCancel(mPlanContentsPaymentsCall);
        // The service takes the line wrapped in MsisdnRequestModel plus the window in days.
        mPlanContentsPaymentsCall = new MOILegacyRestFactory(getContext())
                .getServices()
                .getPlanContentPayments(
                        new MsisdnRequestModel(msisdn),
                        days);
        mPlanContentsPaymentsCall.enqueue(new MOIPlanContentsPaymentCallback());
    }

    // ----------------------------------------------------------------------------------------
    // UI
    // ----------------------------------------------------------------------------------------

    public void showSuccessView() {

        setAnalyticsScreenName(R.string.analytics_sva_payment_screen_name);

        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);

        // Non-empty payments: list shown with a new adapter over a copy of the payments; empty
        // payments: empty view shown; null body or null payments: neither branch runs and the
        // screen stays blank.
        if (mPlanContentsPaymentAggregation != null && mPlanContentsPaymentAggregation.getPayments() != null && !mPlanContentsPaymentAggregation.getPayments().isEmpty()) {

            mListRootView.setVisibility(View.VISIBLE);
            mEmptyContainer.setVisibility(View.GONE);

            mAdapter = new MOIPlanContentsPaymentsAdapter(getContext(), new ArrayList<>(mPlanContentsPaymentAggregation.getPayments()));
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(llm);
            mListRootView.setVisibility(View.VISIBLE);
        } else if (mPlanContentsPaymentAggregation != null && mPlanContentsPaymentAggregation.getPayments() != null && mPlanContentsPaymentAggregation.getPayments().isEmpty()) {
            mListRootView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mListRootView.setVisibility(View.GONE);
    }

    /**
     * Hides every other state and puts the message in the base class's error view.
     */
    public void showErrorView(String errorMessage) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mListRootView.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(errorMessage);

        // Also logs the error screen view and sets it as the current analytics screen.
        AnalyticsWrapper.screenView(getContext(), getString(R.string.cingapura_analytics_screen_plan_contents_error));
        setAnalyticsScreenName(R.string.cingapura_analytics_screen_plan_contents_error);
    }

    // ----------------------------------------------------------------------------------------
    // EVENTS
    // ----------------------------------------------------------------------------------------

    @OnCheckedChanged(R.id.moi_plan_contents_payment_30_day_radio)
    public void on30DayFilterSelected(CompoundButton button, boolean checked) {
        // setChecked(false) on the other radio calls its handler with checked false, which this
        // guard ignores, so one tap sends exactly one request.
        if (checked) {
            triggerAnalyticsEventClick(getString(R.string.analytics_sva_payment_30_days));
            m60DayRadioBtn.setChecked(false);
            mSelectedPeriod = 30;
            requestPlanContentsPayment(mSelectedFilter, 30);
        }
    }

    @OnCheckedChanged(R.id.moi_plan_contents_payment_60_day_radio)
    public void on90DayFilterSelected(CompoundButton button, boolean checked) {
        // Mirror of the 30-day handler, with a 60-day window.
        if (checked) {
            triggerAnalyticsEventClick(getString(R.string.analytics_sva_payment_60_days));
            m30DayRadioBtn.setChecked(false);
            mSelectedPeriod = 60;
            requestPlanContentsPayment(mSelectedFilter, 60);
        }
    }

    // ----------------------------------------------------------------------------------------
    // CALLBACKS
    // ----------------------------------------------------------------------------------------

    public class MOIPlanContentsPaymentCallback extends RestCallback<MOISVAContentPaymentAggregation> {

        /**
         * Private, so only this fragment creates callbacks, one per request.
         */
        private MOIPlanContentsPaymentCallback() {
        }

        @Override
        public void onSuccess(Call<MOISVAContentPaymentAggregation> call, Response<MOISVAContentPaymentAggregation> response) {
            // Drops responses for calls cancelled by a newer request or onDestroy, and responses
            // that arrive after the fragment has been detached from its activity.
            if (call.isCanceled() || !isAdded()) {
                return;
            }

            mPlanContentsPaymentAggregation = response.body();
            showSuccessView();
        }

        @Override
        public void onError(Call<MOISVAContentPaymentAggregation> call, Response<MOISVAContentPaymentAggregation> response) {
            // When handleSessionExpired returns true, no error view is shown here.
            if (call.isCanceled() || !isAdded() || MOIRequestErrorUtils.handleSessionExpired(getContext(), response)) {
                return;
            }

            // A non-empty error body is parsed as a Message and its text is shown; a parse
            // failure, or an empty or missing body, falls back to the generic message. OkHttp
            // reports an unknown length as -1, which still counts as non-empty here.
            if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                try {
                    Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    showErrorView(message.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }

        @Override
        public void onFailure(Call<MOISVAContentPaymentAggregation> call, Throwable throwable) {
            if (call.isCanceled() || !isAdded()) {
                return;
            }

            // Only a socket timeout maps to the no-connection message; every other failure shows
            // the generic error.
            if (throwable instanceof SocketTimeoutException) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }

    }

}
