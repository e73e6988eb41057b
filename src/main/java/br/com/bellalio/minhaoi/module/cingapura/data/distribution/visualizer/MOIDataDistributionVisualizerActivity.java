/*
 * Shows how a plan's data allowance is split between its lines. onCreate reads the main and plan
 * line numbers from the intent, then requestDataDistribution fetches an MOIDataDistribution for
 * them. On success the callback stores the response, and loadDataDistribution fills, in order, the
 * next-distribution card, the coloured division bar and total, the per-line list and the footer
 * text. Errors and failures show the shared error view with a message instead. Loading, content
 * and error views are switched so that one of them is visible at a time, and the pending call is
 * kept so onDestroy can cancel it.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.datadivisionbar.DataDivisionBar;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIDataDistribution;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.model.MOIDistAlert;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.distribution.MOIDataDistributionActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.scheduled.MOIDataDistributionScheduledActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIDataDistributionVisualizerActivity extends MOIBaseActivity {

    /**
     * Intent extra keys shared by both start methods and loadExtras.
     */
    private static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";
    private static final String EXTRA_PLAN_MSISDNS = "EXTRA_PLAN_MSISDNS";

    public String mMainMsisdn;
    public String mPlanMsisdns;

    @BindView(R.id.moi_dt_dist_layout_root)
    LinearLayout mLayoutRoot;
    @BindView(R.id.moi_dt_dist_layout_next_distribution)
    CardView mLayoutNextDistribution;
    @BindView(R.id.moi_dt_dist_txt_next_distribution)
    TextView mTxtNextDistribution;
    @BindView(R.id.moi_data_distribution_visualizer_btn_see)
    Button mBtnSee;
    @BindView(R.id.moi_dt_dist_txt_total_franchise)
    TextView mTxtTotalFranchise;
    public DataDivisionBar mDataDivisionBar;
    @BindView(R.id.moi_dt_dist_data_recycler)
    RecyclerView mDataRecycler;
    @BindView(R.id.moi_dt_dist_btn_distribute)
    Button mBtnDistribute;
    @BindView(R.id.moi_dt_dist_txt_availability)
    TextView mTxtAvailability;

    /**
     * Latest response body; null before the first success or when the body itself was null.
     */
    public MOIDataDistribution mDataDistribution;

    /**
     * Most recently enqueued request, replaced on each refetch so onDestroy cancels the newest
     * one.
     */
    public Call<MOIDataDistribution> mDataDistributionCall;

    public String screenName;

    public static void startInstance(Context context, String mainMsisdn, String planMsisdns) {
        Intent it = new Intent(context, MOIDataDistributionVisualizerActivity.class);
        it.putExtra(EXTRA_MAIN_MSISDN, mainMsisdn);
        it.putExtra(EXTRA_PLAN_MSISDNS, planMsisdns);
        context.startActivity(it);
    }

    /**
     * Same as startInstance but with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
     * instance of this screen in the task are cleared.
     */
    public static void startInstanceClearTop(Context context, String mainMsisdn, String planMsisdns) {
        Intent it = new Intent(context, MOIDataDistributionVisualizerActivity.class);
        it.putExtra(EXTRA_MAIN_MSISDN, mainMsisdn);
        it.putExtra(EXTRA_PLAN_MSISDNS, planMsisdns);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_data_distribution_visualizer);
        handleButterknife();
        setupToolbar(getString(R.string.moi_data_distribution_title));

        // Must run before requestDataDistribution, because the request sends mMainMsisdn and
        // mPlanMsisdns.
        loadExtras();

        requestDataDistribution();
        
        screenName = getResources().getString(R.string.cingapura_analytics_screen_name_dist_visualizar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // screenName is set in onCreate, which always runs before onResume, so the screen view is
        // logged with it.
        AnalyticsWrapper.screenView(mContext, screenName);
    }

    /**
     * Reads the two line numbers only when the main-line extra is present; without it both fields
     * stay null and are passed as null to the request.
     */
    public final void loadExtras() {
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().hasExtra(EXTRA_MAIN_MSISDN)){
                if(getIntent().hasExtra(EXTRA_MAIN_MSISDN)){
                    mMainMsisdn = getIntent().getStringExtra(EXTRA_MAIN_MSISDN);
                }
                if(getIntent().hasExtra(EXTRA_PLAN_MSISDNS)){
                    mPlanMsisdns = getIntent().getStringExtra(EXTRA_PLAN_MSISDNS);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes call.isCanceled() true, and every callback handler checks that before
        // touching the views.
        MOIRetrofitUtils.executeCancel(mDataDistributionCall);
    }

    @OnClick(R.id.moi_data_distribution_visualizer_btn_see)
    public void seeBtnClicked() {
        AnalyticsWrapper.event(mContext,screenName, screenName, getString(R.string.cingapura_analytics_event_action_distribution_scheduled_see), getString(R.string.analytics_event_label_click));
        MOIDataDistributionScheduledActivity.startInstance(mContext, mDataDistribution);
    }

    @OnClick(R.id.moi_dt_dist_btn_distribute)
    public void distributeBtnClicked() {
        AnalyticsWrapper.event(mContext,screenName, screenName, String.format(getString(R.string.cingapura_analytics_event_btn), mBtnDistribute.getText()), getString(R.string.analytics_event_label_click));
        // Passes the current mDataDistribution, which is still null if no request has succeeded
        // yet.
        MOIDataDistributionActivity.startInstance(mContext, mMainMsisdn, mDataDistribution, mPlanMsisdns);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 200 refetches, which reloads the whole screen from
        // the server; other results leave it as is.
        if (Activity.RESULT_OK == resultCode && 200 == requestCode) {
            requestDataDistribution();
        }
    }

    /**
     * loadHeader, loadDataRecyclerView and loadFooter dereference mDataDistribution without
     * checking, so this null check guards all of them.
     */
    public final void loadDataDistribution() {
        if(mDataDistribution != null){
            loadHeader();

            loadDataDivisionBar();

            loadDataRecyclerView();

            loadFooter();
        }
    }

    public final void loadHeader() {
        // The card and its analytics event appear only when the response carries an alert;
        // otherwise the card is hidden, so an alert from an earlier load does not remain.
        if(mDataDistribution.getDistAlert() != null){
            AnalyticsWrapper.event(mContext,screenName, screenName, getString(R.string.cingapura_analytics_event_action_distribution), getString(R.string.analytics_event_label_see));
            mLayoutNextDistribution.setVisibility(View.VISIBLE);
            MOIDistAlert distAlert = mDataDistribution.getDistAlert();
            mTxtNextDistribution.setText(distAlert.getText());
        }else{
            mLayoutNextDistribution.setVisibility(View.GONE);
        }
    }

    public final void loadDataDivisionBar() {
        mDataDivisionBar = findViewById(R.id.moi_dt_dist_data_division_bar);
        // An empty or missing franchise list hides the bar, and the total text is left as it was.
        if(mDataDistribution != null && mDataDistribution.getFranchiseList() != null && !mDataDistribution.getFranchiseList().isEmpty()) {
            float availability = mDataDistribution.getMax();
            String maxUnit = mDataDistribution.getMaxUnit();

            mDataDivisionBar.setVisibility(View.VISIBLE);
            mDataDivisionBar.setMax(availability);

            // The total is rounded to a whole number before formatting; a max of 20.6 prints as 21
            // followed by maxUnit.
            mTxtTotalFranchise.setText(String.format(getString(R.string.moi_data_distribution_total_franchise), Math.round(availability), maxUnit));

            String[] colors = getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            // A reload starts from an empty bar, so the last load's segments are not kept.
            mDataDivisionBar.setItems(null);
            for(final MOIDataDistributionFranchise franchise : mDataDistribution.getFranchiseList()) {
                // The segment colour index is the franchise's list index modulo the colour count,
                // the same rule the adapter uses for row position, so each bar segment matches its
                // row's swatch.
                mDataDivisionBar.addItem(franchise.getAmount(), colors[mDataDistribution.getFranchiseList().indexOf(franchise) % colors.length]);
            }
        }else{
            mDataDivisionBar.setVisibility(View.GONE);
        }
    }

    public final void loadDataRecyclerView() {
        // A fresh adapter and layout manager are set on every load, replacing the previous list; a
        // null list leaves the old rows on screen.
        if(mDataDistribution.getFranchiseList() != null){
            MOIDataDistributionAdapter dataDistributionAdapter = new MOIDataDistributionAdapter(mContext, mDataDistribution.getFranchiseList());
            mDataRecycler.setAdapter(dataDistributionAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mDataRecycler.setLayoutManager(layoutManager);
            // Declares that item changes don't resize the RecyclerView itself, so it can skip
            // relaying out its own bounds.
            mDataRecycler.setHasFixedSize(true);
        }
    }

    public final void loadFooter() {
        mTxtAvailability.setText(mDataDistribution.getFooterText());
    }

    public final void requestDataDistribution(){
        // Shows the loading view first, hiding both the content and any previous error while the
        // call is in flight.
        showLoadingView();

        MOILegacyRestFactory factory = new MOILegacyRestFactory(mContext);

        mDataDistributionCall = factory.getServices().getDataDistribution(mMainMsisdn, mPlanMsisdns);
        mDataDistributionCall.enqueue(new MOIDataDistributionVizualizerCallback());
    }

    /**
     * Each handler first checks call.isCanceled(), so a response arriving after onDestroy's cancel
     * is dropped.
     */
    public class MOIDataDistributionVizualizerCallback extends RestCallback<MOIDataDistribution>{

        private MOIDataDistributionVizualizerCallback() {}

        @Override
        public void onSuccess(Call<MOIDataDistribution> call, Response<MOIDataDistribution> response) {
            if(!call.isCanceled()){

                // response.body() can be null; loadDataDistribution then draws nothing, but the
                // content view is still shown.
                mDataDistribution = response.body();

                loadDataDistribution();

                showSuccessView();
            }
        }

        @Override
        public void onError(Call<MOIDataDistribution> call, Response<MOIDataDistribution> response) {
            // When handleSessionExpired returns true, the session-expiry handling has taken over
            // and no error view is shown here.
            if(!call.isCanceled() && !MOIRequestErrorUtils.handleSessionExpired(mContext, response)){
                // A body of known zero length goes straight to the generic message. Any other
                // body, including one of unknown length (-1), is parsed as a Message whose text is
                // shown.
                if(response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        Message errorMessage = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                        showErrorView(errorMessage.getText());
                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                }else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }

        @Override
        public void onFailure(Call<MOIDataDistribution> call, Throwable t) {
            if(!call.isCanceled()) {
                // Only a socket timeout shows the no-connection message; any other throwable gets
                // the generic one.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }

    public void showSuccessView() {
        mLayoutRoot.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.GONE);
    }

    public void showErrorView(String mensagem) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(mensagem);
    }

    @Override
    public void errorRetryBtnPressed() {
        requestDataDistribution();
    }
}
