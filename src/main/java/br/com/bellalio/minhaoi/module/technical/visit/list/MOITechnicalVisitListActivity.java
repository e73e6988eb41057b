/*
 * Shows the technical visits for one product and lets the user cancel, reschedule or schedule
 * them. startInstance passes the product GUID and msisdn as extras, onCreate reads them, and each
 * onResume, retry or refresh tap fetches the list for that GUID. TechnicalVisitCallback stores the
 * result and calls setTechnicVisitList, which picks the empty or list layout and builds an adapter
 * whose callbacks confirm and send a delete or open the scheduling screen. Each show*View method
 * leaves exactly one of the loading, error and root views visible, and every callback returns
 * early once its call is cancelled, as onDestroy does to both.
 */
package br.com.bellalio.minhaoi.module.technical.visit.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOITechnicalVisit;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitListAggregation;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.module.technical.visit.schedule.MOITechnicalVisitScheduleActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOITechnicalVisitListActivity extends MOIBaseActivity {

    /**
     * startInstance writes and loadExtras reads these keys, so both sides must use the same
     * constants.
     */
    private static final String EXTRA_TECHNICAL_VISIT_MSISDN = "EXTRA_TECHNICAL_VISIT_MSISDN";
    private static final String EXTRA_TECHNICAL_PRODUCT_GUID = "EXTRA_TECHNICAL_PRODUCT_GUID";

    @BindView(R.id.moi_technical_visit_root)
    RelativeLayout mRootContainer;

    @BindView(R.id.moi_technical_visit_list_container)
    LinearLayout mListContainer;

    @BindView(R.id.moi_technical_visit_refresh_container)
    LinearLayout mRefreshContainer;

    @BindView(R.id.moi_technical_visit_empty_list_container)
    LinearLayout mEmptyListContainer;

    @BindView(R.id.moi_technical_visit_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Last list response body; TechnicalVisitCallback assigns it before calling
     * setTechnicVisitList, which dereferences it directly.
     */
    public MOITechnicalVisitListAggregation technicalVisitListAggregation;

    public MOITechnicalVisitListAdapter mAdapter;
    public Call<MOITechnicalVisitListAggregation> mTechnicalVisitListCall;
    public Call<MOIGenericResult> mDeleteTechnicalVisitCall;

    public String mMsisdn;
    /**
     * Product GUID from the extras; it keys the list, delete and schedule requests, so it must be
     * loaded before onResume's first request.
     */
    public String mProductGuid;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing instance of
     * this screen in the task, so coming back here doesn't leave those screens stacked behind it.
     */
    public static void startInstance(Context context, String productGuid, String msisdn) {
        Intent intent = new Intent(context, MOITechnicalVisitListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TECHNICAL_VISIT_MSISDN, msisdn);
        bundle.putString(EXTRA_TECHNICAL_PRODUCT_GUID, productGuid);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_technical_visit);
        handleButterknife();

        setupToolbar(getString(R.string.moi_technical_visit_screen_name));

        loadExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the list each time the screen returns to
        // the front, such as after the schedule or result screens close.
        requestVisitList();
    }

    @Override
    public void onDestroy() {
        // Cancelling both in-flight requests makes their callbacks hit the isCanceled check and
        // skip UI work on the destroyed activity.
        MOIRetrofitUtils.executeCancel(mDeleteTechnicalVisitCall, mTechnicalVisitListCall);
        super.onDestroy();
    }

    /**
     * Each field is set only when its extra is present; a missing extra leaves the field
     * unchanged, which is null on a fresh instance.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TECHNICAL_VISIT_MSISDN)) {
            mMsisdn = getIntent().getExtras().getString(EXTRA_TECHNICAL_VISIT_MSISDN);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_TECHNICAL_PRODUCT_GUID)) {
            mProductGuid = getIntent().getExtras().getString(EXTRA_TECHNICAL_PRODUCT_GUID);
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        requestVisitList();
    }

    /**
     * Each call cancels and replaces the previous mTechnicalVisitListCall, so onDestroy only needs
     * to cancel the latest list request.
     */
    public final void requestVisitList() {
        // The loading view replaces both the error view and the root, so an old list or message
        // stays hidden until the new response arrives.
        showLoadingView();
        MOIRetrofitUtils.executeCancel(mTechnicalVisitListCall);
        mTechnicalVisitListCall = new MOILegacyRestFactory(mContext)
                .getServices()
                .getTechnicalVisitList(mProductGuid);
        // Retrofit runs the request off the main thread and delivers the result to
        // TechnicalVisitCallback later, so this method returns at once.
        mTechnicalVisitListCall.enqueue(new TechnicalVisitCallback());
    }

    /**
     * Cancels one visit on the server using the product GUID and the visit's soId and id; a modal
     * loading dialog covers the list instead of swapping to the loading view, and
     * TechnicalVisitDeleteCallback dismisses it.
     */
    public final void requestDeleteVisit(MOITechnicalVisit technicalVisit) {
        showLoadingDialog();
        mDeleteTechnicalVisitCall = new MOILegacyRestFactory(mContext)
                .getServices()
                .deleteTechnicalVisit(mProductGuid, technicalVisit.getSoId(), technicalVisit.getId());
        mDeleteTechnicalVisitCall.enqueue(new TechnicalVisitDeleteCallback());
    }

    public final void setTechnicVisitList() {
        // A null or empty visit list switches to the empty-state container and a different
        // analytics screen name, and returns before any adapter is built.
        if (technicalVisitListAggregation.getVisits() == null || technicalVisitListAggregation.getVisits().isEmpty()) {
            changeAnalyticsScreenName(getString(R.string.moi_tvs_list_empty_screen_name));
            mListContainer.setVisibility(View.GONE);
            mRefreshContainer.setVisibility(View.GONE);
            mEmptyListContainer.setVisibility(View.VISIBLE);
            return;
        }

        changeAnalyticsScreenName(getString(R.string.analytics_moi_technic_visit));
        mListContainer.setVisibility(View.VISIBLE);
        mRefreshContainer.setVisibility(View.VISIBLE);
        mEmptyListContainer.setVisibility(View.GONE);

        // A fresh adapter is built on every successful load; it copies the visit list, so later
        // changes to the aggregation don't reach the rows.
        mAdapter = new MOITechnicalVisitListAdapter(mContext, technicalVisitListAggregation.getVisits());

        mAdapter.setOnItemClick(new MOITechnicalVisitListAdapter.OnItemClick() {
            @Override
            public void onDeleteBtnClick(final MOITechnicalVisit technicalVisit) {
                triggerAnalyticsEventClick(getString(R.string.moi_tvs_list_cancel_schedule));
                triggerAnalyticsEventSee(getString(R.string.moi_tvs_list_cancel_dialog));
                // The delete request is sent only from the positive button of this confirmation
                // dialog; the negative button just dismisses it, and both log an analytics click
                // labelled with the button's own text.
                DialogUtils.showDialog(mContext,
                        getString(R.string.moi_technical_visit_list_cancel_dialog_title),
                        getString(R.string.moi_technical_visit_list_cancel_dialog_text),
                        getString(R.string.moi_technical_visit_list_cancel_dialog_positive_btn),
                        (dialog, which) -> {
                            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), getString(R.string.moi_technical_visit_list_cancel_dialog_positive_btn)));
                            requestDeleteVisit(technicalVisit);
                        },
                        getString(R.string.moi_technical_visit_list_cancel_dialog_negative_btn),
                        (dialog, which) -> {
                            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), getString(R.string.moi_technical_visit_list_cancel_dialog_negative_btn)));
                            dialog.dismiss();
                        });
            }

            @Override
            public void onRescheduleBtnClick(MOITechnicalVisit technicalVisit) {
                triggerAnalyticsEventClick(getString(R.string.moi_tvs_list_reschedule));
                MOITechnicalVisitScheduleActivity.startInstance(mContext, MOITechnicalVisitScheduleActivity.ScheduleType.RESCHEDULE, mProductGuid, technicalVisit);
            }

            @Override
            public void onScheduleBtnClick(MOITechnicalVisit technicalVisit) {
                triggerAnalyticsEventClick(getString(R.string.moi_tvs_list_schedule));
                // Differs from the reschedule handler only in ScheduleType; both pass the product
                // GUID and the tapped visit to the schedule screen.
                MOITechnicalVisitScheduleActivity.startInstance(mContext, MOITechnicalVisitScheduleActivity.ScheduleType.SCHEDULE, mProductGuid, technicalVisit);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);

    }

    public void showLoadingDialog() {
        // The dialog is kept in mLoadingDialog so hideLoadingDialog can dismiss it when the delete
        // callback arrives.
        mLoadingDialog = DialogUtils.showLoadingDialog(mContext, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);

        mRootContainer.setVisibility(View.GONE);
    }

    public void showSuccessView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.VISIBLE);
    }

    public void showErrorView(String message) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(message);
    }

    public class TechnicalVisitCallback extends RestCallback<MOITechnicalVisitListAggregation> {

        private TechnicalVisitCallback() {
        }

        @Override
        public void onSuccess(Call<MOITechnicalVisitListAggregation> call, Response<MOITechnicalVisitListAggregation> response) {
            // A cancelled call came from a replaced request or a destroyed screen, so its result
            // is dropped.
            if (call.isCanceled()) {
                return;
            }

            technicalVisitListAggregation = response.body();
            setTechnicVisitList();
            // Order matters: the aggregation is stored before setTechnicVisitList reads it, and
            // the inner containers are set before showSuccessView reveals the root.
            showSuccessView();
        }

        @Override
        public void onError(Call<MOITechnicalVisitListAggregation> call, Response<MOITechnicalVisitListAggregation> response) {
            // When MOIRequestErrorUtils handles the response as an expired session it returns
            // true, and nothing more is shown here.
            if (call.isCanceled() || MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                return;
            }

            // contentLength is 0 for a body known to be empty, which goes straight to the generic
            // message; a length of -1 means unknown, so such a body is still parsed.
            if (response.errorBody() != null && response.errorBody().contentLength() != 0) {

                try {
                    // string() reads the whole error body; if it isn't JSON for Message, the read
                    // fails, or getText throws, the catch falls back to the generic message.
                    Message errorMessage = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    showErrorView(errorMessage.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }

            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }

        @Override
        public void onFailure(Call<MOITechnicalVisitListAggregation> call, Throwable t) {
            if (call.isCanceled()) {
                return;
            }

            // Only a socket timeout maps to the no-connection text; every other throwable shows
            // the generic error.
            if (t instanceof SocketTimeoutException) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }
    }

    /**
     * Handles the delete result without touching the list views: success opens the generic result
     * screen with the response body, while errors and failures go to MOIRequestErrorUtils after
     * the dialog is dismissed.
     */
    public class TechnicalVisitDeleteCallback extends RestCallback<MOIGenericResult> {

        private TechnicalVisitDeleteCallback() {
        }

        @Override
        public void onSuccess(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            MOIGenericResultActivity.startInstance(mContext, response.body());
        }

        @Override
        public void onError(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
        }

        @Override
        public void onFailure(Call<MOIGenericResult> call, Throwable t) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            MOIRequestErrorUtils.handleOnFailure(mContext, t);
        }
    }

    @OnClick(R.id.moi_technical_visit_refresh_btn)
    public void refreshBtnClicked() {
        requestVisitList();
    }
}
