/*
 * Lets the user split a plan's data allowance among its lines using colored seek bars, then posts
 * the chosen split to the server. startInstance passes the distribution, the main line and the
 * plan's lines as extras. onCreate reads them, and only when a distribution was found does it
 * build one seek bar per franchise entry and show the intro hint. Seek bar changes report the
 * undistributed remainder, which drives the header figure and a short alert when it reaches zero.
 * Apply works only with nothing left: after a confirm dialog the request is enqueued, and a
 * non-null response body opens the confirmation screen.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.distribution;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.container.ColoredSeekBarList;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.item.ColoredSeekBarItem;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.listener.OnProgressChangedListener;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIDataDistribution;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedFranchise;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedRequest;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedResponse;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.confirmed.MOIDataDistributionConfirmedActivity;
import br.com.bellalio.minhaoi.util.AnimationUtil;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIDataDistributionActivity extends MOIBaseActivity {

    /**
     * Set only by loadExtras, and only when the extra has exactly this class. While it stays null,
     * onCreate builds no seek bars and the menu actions fall through to the base class.
     */
    public MOIDataDistribution mDataDistribution;

    /**
     * Data still to distribute, in the plan's max unit. onApplyBtnClicked refuses to submit while
     * it is above zero.
     */
    public float mDataLeft = 0f;
    /**
     * Previous remainder. It is copied only after configureData runs, so configureData still sees
     * the old value and can tell a drop from positive to zero.
     */
    public float mDataLeftBeforeChange = 0f;

    public ColoredSeekBarList mColoredSeekBarList;
    /**
     * Starting split, held as item objects separate from the live ones, so resetSeekbarList can
     * restore it after the bars move.
     */
    public ArrayList<ColoredSeekBarItem> mInitialSeekbarItems;
    /**
     * True until the first configureData call, so initial setup never shows the zero alert, even
     * for a plan that starts fully distributed.
     */
    public boolean mFirstLoad = true;
    /**
     * True only while distributeEqually runs, so configureData calls during that action skip the
     * zero alert.
     */
    public boolean mDistributingEqually = false;
    public boolean mShowAllDataDistributedHint = false;
    public String mPlanMsisdns;

    /**
     * Latest hint overlay. showAlertView stays silent while it is shown, and its fade-out listener
     * removes it from the layout.
     */
    public FancyShowCaseView mFancyShowCaseView;
    public String mMainMsisdn;
    /**
     * Pending confirm request, cancelled in onDestroy. The callback checks isCanceled so it does
     * nothing after that.
     */
    public Call<MOIDataDistributionConfirmedResponse> mDataDistributionCall;

    @BindView(R.id.moi_data_distribution_data_left_container)
    LinearLayout mDataLeftContainer;
    @BindView(R.id.moi_data_ditribution_activity_txt_gb)
    TextView mTextGb;
    @BindView(R.id.moi_data_ditribution_activity_txt_gb_unit)
    TextView mTextGbUnit;
    @BindView(R.id.moi_data_ditribution_activity_txt_to_distribute)
    TextView mTextToDistribute;
    @BindView(R.id.moi_data_distribution_activity_img_check)
    ImageView mImgCheck;
    @BindView(R.id.moi_data_distribution_activity_distribute_gb_layout)
    CardView mLayoutDistributeGb;
    @BindView(R.id.moi_data_distribution_activity_txt_total_franchise)
    TextView mTextTotalFranchise;
    @BindView(R.id.moi_data_distribution_activity_distribute_alert_layout)
    LinearLayout mLayoutAlert;
    @BindView(R.id.moi_data_ditribution_activity_btn_apply)
    Button mBtnApply;

    /**
     * Puts the distribution as a Serializable and both msisdn strings under the keys loadExtras
     * reads, then starts the activity. The keys must match on both sides.
     */
    public static void startInstance(Context context, String mainMsisdn, MOIDataDistribution data, String planMsisdns) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_DISTRIBUTION_EXTRA", data);
        bundle.putString("EXTRA_MAIN_MSISDN", mainMsisdn);
        bundle.putString("EXTRA_PLAN_MSISDNS", planMsisdns);
        Intent intent = new Intent(context, MOIDataDistributionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Order matters here. The layout must be set and the views bound before loadSeekbars and
     * showCoachMark touch them. loadExtras must come before both because they read
     * mDataDistribution.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_data_distribution);
        super.handleButterknife();
        setupToolbar(getString(R.string.moi_data_distribution_title));
        loadExtras();
        setAnalyticsScreenName(R.string.cingapura_analytics_screen_name_dist_dist);
        if (mDataDistribution != null) {
            loadSeekbars();
            showCoachMark();
        }
    }

    /**
     * Cancelling any in-flight confirm request makes its callback skip the dialog dismissal and
     * the navigation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MOIRetrofitUtils.executeCancel(mDataDistributionCall);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate .xml menu
        getMenuInflater().inflate(R.menu.moi_data_distribution_more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both menu actions need the seek bar list, so they run only when a distribution was
        // loaded; otherwise the base class decides.
        if (mDataDistribution != null) {
            switch (menuItem.getItemId()) {
                case R.id.moi_data_ditribution_more_menu_item_distribute_equally:
                    // The flag brackets the call so that reaching zero by an equal split does not
                    // pop the alert.
                    mDistributingEqually = true;
                    mColoredSeekBarList.distributeEqually();
                    mDistributingEqually = false;
                    triggerAnalyticsEventClick(String.format(this.getResources().getString(
                            R.string.cingapura_analytics_event_action_distribution_menu), menuItem.getTitle().toString()));
                    return true;
                case R.id.moi_data_ditribution_more_menu_item_restore:
                    // Restores the starting split from mInitialSeekbarItems.
                    resetSeekbarList();
                    triggerAnalyticsEventClick(String.format(this.getResources().getString(
                            R.string.cingapura_analytics_event_action_distribution_menu), menuItem.getTitle().toString()));
                    return true;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Extras are read only when the distribution key is present. The distribution is taken only
     * when its runtime class is exactly MOIDataDistribution, so a subclass leaves the field null.
     * The two msisdn extras are read regardless of that class check.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("DATA_DISTRIBUTION_EXTRA")) {
            if (getIntent().getSerializableExtra("DATA_DISTRIBUTION_EXTRA").getClass() == MOIDataDistribution.class) {
                mDataDistribution = (MOIDataDistribution) getIntent().getSerializableExtra("DATA_DISTRIBUTION_EXTRA");
            }
            if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
            }
            if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {
                mPlanMsisdns = getIntent().getStringExtra("EXTRA_PLAN_MSISDNS");
            }
        }
    }

    /**
     * Shows the completion hint, then runs the header count animation between the plan max and
     * zero for 1000 ms.
     */
    public final void showCoachMark() {
        showDataHint(getString(R.string.moi_distribute_data_complete_title), getString(R.string.moi_distribute_data_complete_text));
        AnimationUtil.animateJackpot(mTextGb, String.valueOf(mDataDistribution.getMax()), "0", mDataDistribution.getMaxUnit(), 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The only listener callback with a body: it sets the flag once the animation
                // ends.
                mShowAllDataDistributedHint = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @OnClick(R.id.moi_data_ditribution_activity_btn_apply)
    public void onApplyBtnClicked(){
        // A positive remainder blocks submission and shows the incomplete hint. Zero or below
        // opens the confirm dialog, whose positive button sends the request.
        if (mDataLeft > 0) {
            //nao eh possivel realizar a operacao
            showDataHint(getString(R.string.moi_distribute_data_incomplete_title), getString(R.string.moi_distribute_data_incomplete_text));
        }else{
            triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_label_distribution_btn), mBtnApply.getText()));
            //iniciar fluxo
            DialogUtils.showDialog(mContext, getString(R.string.moi_data_transfer_transfer_confirm_dialog_title),
                    getString(R.string.moi_data_transfer_transfer_confirm_dialog_message),
                    getString(R.string.moi_data_transfer_transfer_confirm_dialog_ok_btn),
                    (dialog, which) -> requestDataDistributionConfirmed(),
                    getString(R.string.moi_data_transfer_transfer_confirm_dialog_cancel_btn));
        }

    }

    /**
     * Builds an overlay that ignores outside touches and focuses on the remainder container. It
     * fills in the title and text and wires the overlay's button to hide it. Each call replaces
     * mFancyShowCaseView and logs a view event carrying the title.
     */
    public final void showDataHint(final String title, final String text) {
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);

        mFancyShowCaseView = new FancyShowCaseView.Builder(this)
                .focusOn(mDataLeftContainer)
                .customView(R.layout.moi_activity_data_distribution_overlay, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView dialogTitle = (TextView) view.findViewById(R.id.moi_data_ditribution_dialog_title);
                        TextView dialogText = (TextView) view.findViewById(R.id.moi_data_ditribution_dialog_text);
                        dialogTitle.setText(title);
                        dialogText.setText(text);
                        InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.moi_data_distribution_dialog_btn), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field is read when the click happens, not captured, so it is
                                // null-checked here.
                                if (mFancyShowCaseView != null) {
                                    triggerAnalyticsEventClick(String.format(getResources().
                                            getString(R.string.cingapura_analytics_event_alert_link), title, getString(R.string.moi_distribute_data_coachmark_btn)));
                                    mFancyShowCaseView.hide();
                                }
                            }

                        });
                    }
                })
                //define as opcoes do fancy show case:forma do foco, bordas arredondadas e animacao de entrada/saida
                .focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(0)
                .disableFocusAnimation()
                .enterAnimation(fadeInAnimation)
                .exitAnimation(fadeOutAnimation)
                .closeOnTouch(false)
                .build();
        mFancyShowCaseView.show();

        // Removing the view when the fade-out ends takes the overlay out of the layout instead of
        // leaving it hidden in place.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFancyShowCaseView.removeView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        triggerAnalyticsEventSee(String.format(getString(R.string.cingapura_analytics_event_alert), title));
    }

    /**
     * Sets the list bounds from the distribution and hooks progress changes to the header. It then
     * adds one colored item per franchise entry and passes max minus the sum of entry amounts to
     * loadHeader. If the list ends up with no items, it logs, shows a generic error toast and
     * closes the activity.
     */
    public final void loadSeekbars() {
        mColoredSeekBarList = (ColoredSeekBarList) findViewById(R.id.data_distribution_seekbar);
        mColoredSeekBarList.setMax((mDataDistribution.getMax()));
        mColoredSeekBarList.setMin((mDataDistribution.getMinimumBalance()));
        mColoredSeekBarList.setOnProgressChangedListener(new OnProgressChangedListener() {
            @Override
            public void onProgressChange(float dataLeft) {
                // Same order as loadHeader: store the new remainder, update the header while
                // mDataLeftBeforeChange still holds the old one, then record the new one for the
                // next change.
                mDataLeft = dataLeft;
                configureData(dataLeft);
                mDataLeftBeforeChange = mDataLeft;
            }

            @Override
            public void onSeekbarReleased() {
            }
        });
        if ((mDataDistribution.isRemainingAmountFlag() ?
                mDataDistribution.getFutureFranchiseList() : mDataDistribution.getFranchiseList()) != null) {
            float maxData = mDataDistribution.getMax();
            mInitialSeekbarItems = new ArrayList<>();
            String[] colors = getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            for (MOIDataDistributionFranchise franchise : mDataDistribution.getFranchiseList()) {
                // Colors cycle through the theme array by entry position. With 4 colors, the fifth
                // entry (index 4) gets colors[0].
                int color = Color.parseColor(colors[mDataDistribution.getFranchiseList().indexOf(franchise) % colors.length]);
                // Example: max 10 with amounts 3 and 4 leaves 3 to distribute. Over-allocation
                // gives a negative value, which loadHeader clamps to 0.
                maxData -= franchise.getAmount();
                mColoredSeekBarList.addItem(new ColoredSeekBarItem(
                        franchise.getMsisdn(),
                        franchise.getAmount(),
                        franchise.getAmountUnit(),
                        color
                ));
                // A second item with the same values, kept as its own object apart from the one
                // added to the live list.
                mInitialSeekbarItems.add(new ColoredSeekBarItem(
                        franchise.getMsisdn(),
                        franchise.getAmount(),
                        franchise.getAmountUnit(),
                        color
                ));
            }
            loadHeader(maxData);
        }

        if(mColoredSeekBarList.getItems() == null) {
            Timber.e("ColoredSeekBar does not have items. isRemainingAmountFlag = %b", mDataDistribution.isRemainingAmountFlag());
            Toast.makeText(mContext, R.string.mop_dialog_default_error_message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Clamps the remainder at zero, then stores it and refreshes the header the same way a seek
     * bar change does. The plan total is shown rounded to a whole number with its unit, so 9.6
     * becomes 10.
     */
    public final void loadHeader(float balance) {
        if (balance < 0) {
            balance = 0f;
        }
        mDataLeft = balance;
        configureData(balance);
        mDataLeftBeforeChange = mDataLeft;
        mTextTotalFranchise.setText(String.format(getString(R.string.moi_data_distribution_total_franchise),
                Math.round(mDataDistribution.getMax()),
                mDataDistribution.getMaxUnit()));
    }

    public final void configureData(float dataLeft) {
        // The alert fires on the move to zero, not on every zero update. It needs three things: a
        // later call than the first, no equal split in progress, and a previous remainder above
        // zero. Example: 0.5 then 0 shows it; 0 then 0 does not.
        if (dataLeft == 0) {
            showAllDataDistributedHint();
            if (!mFirstLoad && !mDistributingEqually && mDataLeftBeforeChange > 0f) showAlertView();
        } else {
            hideAllDataDistributedHint();
        }

        // Cleared on the first call, so every later drop to zero can show the alert.
        if (mFirstLoad) mFirstLoad = false;
        // The figure is shown with two decimals, always in the plan's max unit.
        mTextGb.setText(FloatUnitUtils.floatToString2DecimalsNoFloor(dataLeft));
        mTextGbUnit.setText(mDataDistribution.getMaxUnit());
    }

    public final void showAllDataDistributedHint() {
        hideAllDataDistributedHint();
    }

    /**
     * Hides the check icon and sets the figure, unit and caption to the secondary font color.
     */
    public final void hideAllDataDistributedHint() {
        mImgCheck.setVisibility(View.GONE);
        mTextGb.setTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
        mTextGbUnit.setTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
        mTextToDistribute.setTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
    }

    /**
     * Copies each snapshot item into a fresh object before handing the list over, so the snapshot
     * stays intact for later restores.
     */
    public final void resetSeekbarList() {
        ArrayList<ColoredSeekBarItem> list = new ArrayList<>();
        for (ColoredSeekBarItem item: mInitialSeekbarItems) {
            list.add(new ColoredSeekBarItem(item.getTitle(), item.getProgress(), item.getUnit(), item.getColor()));
        }
        mColoredSeekBarList.setItems(list);
    }

    /**
     * Shows the loading dialog, then builds one request entry per franchise: the cleaned msisdn,
     * the original amount as current and the matching seek bar's progress as future. It posts the
     * request for the main line.
     */
    public final void requestDataDistributionConfirmed() {
        mLoadingDialog = DialogUtils.showLoadingDialog(
                this,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                null,
                false
        );
        ArrayList<MOIDataDistributionConfirmedFranchise> distribution = new ArrayList<>();
        for (MOIDataDistributionFranchise franchise: mDataDistribution.getFranchiseList()) {
            MOIDataDistributionConfirmedFranchise confirmedFranchise = new MOIDataDistributionConfirmedFranchise();
            confirmedFranchise.setMsisdn(StringUtils.cleanMsisdn(franchise.getMsisdn()));
            confirmedFranchise.setCurrentAmount(String.valueOf(franchise.getAmount()));
            // The seek bar index is the entry's position in the franchise list, matching the order
            // items were added in loadSeekbars.
            confirmedFranchise.setFutureAmount(String.valueOf(mColoredSeekBarList.getItemProgress(mDataDistribution.getFranchiseList().indexOf(franchise))));
            distribution.add(confirmedFranchise);
        }
        MOIDataDistributionConfirmedRequest request = new MOIDataDistributionConfirmedRequest();
        request.setDistribution(distribution);

        // Kept in a field so onDestroy can cancel it.
        mDataDistributionCall = new MOILegacyRestFactory(mContext).getServices().postDataDistributionConfirmed(mMainMsisdn,request);
        mDataDistributionCall.enqueue(new MOIDataDistributionCallback());
    }

    /**
     * Each handler does nothing once the call is cancelled. Otherwise it dismisses the loading
     * dialog before acting.
     */
    public class MOIDataDistributionCallback extends RestCallback<MOIDataDistributionConfirmedResponse> {

        private MOIDataDistributionCallback() {
        }

        @Override
        public void onSuccess(Call<MOIDataDistributionConfirmedResponse> call, Response<MOIDataDistributionConfirmedResponse> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                MOIDataDistributionConfirmedResponse confirmedResponse = response.body();
                // A null body dismisses the dialog but leaves the user on this screen.
                if (confirmedResponse != null) {
                    MOIDataDistributionConfirmedActivity.startInstance(mContext, mMainMsisdn, confirmedResponse, mPlanMsisdns);
                }
            }
        }

        @Override
        public void onError(Call<MOIDataDistributionConfirmedResponse> call, Response<MOIDataDistributionConfirmedResponse> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // Hands the raw error response to the shared handler, which gets the session
                // fallback path.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOIDataDistributionConfirmedResponse> call, Throwable t) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // Network or conversion failures go to the shared failure handler with the
                // throwable.
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * Shows the alert strip for 2000 ms and logs a view event, but only when no hint overlay is
     * visible, so the two never overlap.
     */
    public final void showAlertView(){
        if(mFancyShowCaseView == null || !mFancyShowCaseView.isShown()) {
            mLayoutAlert.setVisibility(View.VISIBLE);
            // A Handler built this way uses the current thread's looper. This method is reached
            // from UI callbacks, so the hide runs on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAlertview();
                }
            }, 2000);
            triggerAnalyticsEventSee(String.format(getString(R.string.cingapura_analytics_event_alert), getString(R.string.moi_distribute_data_complete_error)));
        }
    }

    public final void hideAlertview(){
        mLayoutAlert.setVisibility(View.GONE);
    }

}
