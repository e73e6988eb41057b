/*
 * A screen for splitting an amount between two MSISDN-identified entries with a slider, then
 * posting the new split. Both entries arrive as Intent extras. The slider's range is their
 * combined amount in hundredths, and its progress is the first entry's share. Moving it recomputes
 * both displayed values, blocks either side from reaching zero and enables Confirm. Confirm builds
 * a request naming which entry gives and which receives, posts it, and opens the result screen on
 * success. Refresh re-fetches the entries, swaps in those with matching MSISDNs and rebuilds the
 * screen. Both network calls are kept so onDestroy can cancel them.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.transfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIDataTransfer;
import br.com.bellalio.minhaoi.model.MOIDataTransferFranchise;
import br.com.bellalio.minhaoi.model.MOIDataTransferRequest;
import br.com.bellalio.minhaoi.model.MOIDataTransferResponse;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.result.MOIDataTransferResultActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.net.SocketTimeoutException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * All amount arithmetic works on integer hundredths taken from mFranchise1 and mFranchise2. Those
 * two fields must be set before any setup method runs.
 */
public class MOIDataTransferActivity extends MOIBaseActivity {

    @BindView(R.id.transfer_exchangeSeekBar)
    SeekBar mExchangeSeekBar;

    @BindView(R.id.transfer_name_1)
    TextView mName1TextView;

    @BindView(R.id.transfer_name_2)
    TextView mName2TextView;

    @BindView(R.id.transfer_number_1)
    TextView mNumber1TextView;

    @BindView(R.id.transfer_number_2)
    TextView mNumber2TextView;

    @BindView(R.id.transfer_value_1)
    TextView mValue1TextView;

    @BindView(R.id.transfer_value_2)
    TextView mValue2TextView;

    @BindView(R.id.transfer_unit_1)
    TextView mUnit1TextView;

    @BindView(R.id.transfer_unit_2)
    TextView mUnit2TextView;

    @BindView(R.id.transfer_rate_1)
    TextView mRate1;

    @BindView(R.id.transfer_rate_2)
    TextView mRate2;

    @BindView(R.id.transfer_lastUpdateTextView)
    RelativeTimeTextView mLastUpdateTextView;

    @BindView(R.id.transfer_refreshTextView)
    TextView mRefreshBtn;

    @BindView(R.id.transfer_resetBtn)
    Button mResetBtn;

    @BindView(R.id.transfer_confirmBtn)
    Button mConfirmBtn;

    @BindView(R.id.transfer_container)
    ScrollView mContainerView;

    @BindView(R.id.transfer_rootLayout)
    CoordinatorLayout mRootLayout;

    /**
     * Body of the last successful refresh response.
     */
    public MOIDataTransfer mDataTransfer;

    /**
     * Set from extras, then replaced by refresh results with the same MSISDN. Every slider and
     * request computation reads these two fields.
     */
    public MOIDataTransferFranchise mFranchise1;
    public MOIDataTransferFranchise mFranchise2;
    public String mRenewalDate;
    public String mMainMsisdn;
    public String mPlanNumbers;
    /**
     * Not used in any calculation; it is copied into the transfer request as received.
     */
    public float mTotalFranchise;

    /**
     * Kept so onDestroy can cancel whichever request is still in flight.
     */
    public Call<MOIDataTransferResponse> mDataTransferRequestCall;
    public Call<MOIDataTransfer> mDataTransferUpdateCall;

    /**
     * One-shot flag, so the slider analytics event fires on the first progress change only.
     * fromUser is not checked, so a programmatic change can be the one that consumes it.
     */
    public boolean mTagSeekbar = true;
    /**
     * Kept to check isShown, so a new warning is not stacked on a visible one.
     */
    public TSnackbar snackbar;

    /**
     * The extra keys here must match the ones loadExtras reads. The entries are read back with
     * getSerializableExtra and a cast.
     */
    public static void startInstance(Context context, String mainMsisdn, String planNumbers,
                                     MOIDataTransferFranchise franchise1, MOIDataTransferFranchise franchise2, String renewalDate,
                                     float totalFranchise) {

        final Intent intent = new Intent(context, MOIDataTransferActivity.class);
        intent.putExtra("EXTRA_MAIN_MSISDN", mainMsisdn);
        intent.putExtra("EXTRA_PLAN_NUMBERS", planNumbers);
        intent.putExtra("EXTRA_FRANCHISE_1", franchise1);
        intent.putExtra("EXTRA_FRANCHISE_2", franchise2);
        intent.putExtra("EXTRA_RENEWAL_DATE", renewalDate);
        intent.putExtra("EXTRA_TOTAL_FRANCHISE", totalFranchise);
        context.startActivity(intent);
    }

    //region Lifecycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_data_transfer);

        // Runs after setContentView so view binding finds the inflated views.
        handleButterknife();

        setupToolbar(getString(R.string.moi_data_transfer_transfer_screen_name));
        // Must run before the setup calls below, because they dereference mFranchise1 and
        // mFranchise2.
        loadExtras();

        setupColors();
        setupTexts();
        resetSeekBar();

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_data_transfer_transfer);
    }

    public final void loadExtras() {

        // With no main MSISDN extra, nothing is read and every field keeps its default.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
            return;
        }

        if (getIntent().hasExtra("EXTRA_FRANCHISE_1")) {
            mFranchise1 = (MOIDataTransferFranchise) getIntent().getSerializableExtra("EXTRA_FRANCHISE_1");
        }

        if (getIntent().hasExtra("EXTRA_FRANCHISE_2")) {
            mFranchise2 = (MOIDataTransferFranchise) getIntent().getSerializableExtra("EXTRA_FRANCHISE_2");
        }

        if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
            mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
        }

        if (getIntent().hasExtra("EXTRA_PLAN_NUMBERS")) {
            mPlanNumbers = getIntent().getStringExtra("EXTRA_PLAN_NUMBERS");
        }

        if (getIntent().hasExtra("EXTRA_RENEWAL_DATE")) {
            mRenewalDate = getIntent().getStringExtra("EXTRA_RENEWAL_DATE");
        }
        if(getIntent().hasExtra("EXTRA_TOTAL_FRANCHISE")){
            // Falls back to 0 when the extra holds no float.
            mTotalFranchise = getIntent().getFloatExtra("EXTRA_TOTAL_FRANCHISE", 0f);
        }
    }

    @Override
    public void onDestroy() {

        // Cancelling first makes each callback's isCanceled check return early, so no view is
        // touched after destruction.
        MOIRetrofitUtils.executeCancelNow(mDataTransferRequestCall, mDataTransferUpdateCall);
        super.onDestroy();
    }

    //endregion

    //region Loading/Error Views

    public void showLoadingView() {

        // Loading, content and error views are mutually exclusive. Each of these three methods
        // shows one and hides the other two.
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mContainerView.setVisibility(View.GONE);
    }

    public void hideLoadingView() {

        mContainerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showErrorView(final String error) {

        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mContainerView.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(error);
    }

    /**
     * Shown only when no earlier snackbar is visible. The analytics label uses the message with
     * substitute replaced by replacement, while the snackbar itself shows the message unchanged.
     */
    public void showErrorSnackbar(String message, String substitute, String replacement) {

        if (snackbar == null || !snackbar.isShown()) {
            triggerAnalyticsEventSee(String.format(getString(R.string.cingapura_analytics_event_alert), message.replace(substitute, replacement)));

            snackbar = TSnackbar.make(mRootLayout, message, TSnackbar.LENGTH_SHORT);
            snackbar.setIconLeft(R.drawable.mop_ic_warning, 24);
            snackbar.setIconPadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    12f, getResources().getDisplayMetrics())));

            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Index 0 of the compound drawables is the left icon set by setIconLeft; it is tinted
            // white to match the text.
            Drawable wrappedDrawable = DrawableCompat.wrap(textView.getCompoundDrawables()[0]);
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_ATOP);

            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SimplonBP-Medium.ttf"));
            snackbar.show();
        }
    }

    //endregion

    //region Loading Dialog

    public void showLoadingDialog() {

        // Stored so hideLoadingDialog can dismiss it. It is not cancelable.
        mLoadingDialog = DialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, null, false);
    }

    public void hideLoadingDialog() {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    //endregion

    //region Butter

    @Override
    public void errorRetryBtnPressed() {

        // Retrying from the error view repeats the refresh request.
        requestDataTransferUpdate();
    }

    //endregion

    //region Setup

    public final void setupScreen() {

        // Used after a refresh. Names and values are rebuilt and the slider reset, but colors are
        // not reapplied.
        setupTexts();
        resetSeekBar();
    }

    public void updateValue1(String amountValue) {

        mValue1TextView.setText(amountValue);
    }

    public void updateUnit1(String amountUnit) {

        mUnit1TextView.setText(amountUnit);
    }

    public void updateValue2(String amountValue) {

        mValue2TextView.setText(amountValue);
    }

    public void updateUnit2(String amountUnit) {

        mUnit2TextView.setText(amountUnit);
    }

    public void setLastRefreshTime(long time) {

        mLastUpdateTextView.setReferenceTime(time);
    }

    /**
     * Confirm and Reset are always enabled or disabled together.
     */
    public void toggleConfirmBtn(boolean isEnabled) {

        mConfirmBtn.setEnabled(isEnabled);
        mResetBtn.setEnabled(isEnabled);
    }

    public void setupSeekBar(int maxProgress, int initialProgress) {

        // Max is set before progress because SeekBar clamps progress to the current max. Setting
        // progress first could cut it to an older, smaller range.
        mExchangeSeekBar.setMax(maxProgress);
        mExchangeSeekBar.setProgress(initialProgress);
        // Each call installs a new listener, replacing the previous one.
        mExchangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                calculateSeekBarProgressChange(progress);

                if (mTagSeekbar) {
                    triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_event_slider));
                    mTagSeekbar = false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void setupTexts() {

        // With no nickname, the MSISDN becomes the name and the number line goes INVISIBLE, which
        // keeps its layout space.
        if (!TextUtils.isEmpty(mFranchise1.getNickname())) {
            mName1TextView.setText(mFranchise1.getNickname());
            mNumber1TextView.setText(mFranchise1.getMsisdn());
        } else {
            mName1TextView.setText(mFranchise1.getMsisdn());
            mNumber1TextView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mFranchise2.getNickname())) {
            mName2TextView.setText(mFranchise2.getNickname());
            mNumber2TextView.setText(mFranchise2.getMsisdn());
        } else {
            mName2TextView.setText(mFranchise2.getMsisdn());
            mNumber2TextView.setVisibility(View.INVISIBLE);
        }

        // Both rate lines are filled with the fixed values "10" and "MB".
        mRate1.setText(String.format(getString(R.string.moi_data_transfer_transfer_rate),"10", "MB"));
        mRate2.setText(String.format(getString(R.string.moi_data_transfer_transfer_rate),"10", "MB"));

        // The last-update label counts from the moment the texts are built.
        setLastRefreshTime(new Date().getTime());
    }

    //endregion

    //region Do Stuff On SeekBarChange

    public final void setupColors() {

        // Color.parseColor throws IllegalArgumentException when the color string cannot be parsed.
        mValue1TextView.setTextColor(Color.parseColor(mFranchise1.getColor()));
        mUnit1TextView.setTextColor(Color.parseColor(mFranchise1.getColor()));

        mValue2TextView.setTextColor(Color.parseColor(mFranchise2.getColor()));
        mUnit2TextView.setTextColor(Color.parseColor(mFranchise2.getColor()));

        // The progress layer, left of the thumb, takes entry 1's color and the background takes
        // entry 2's. The bar's two sides therefore match the two value colors.
        LayerDrawable seekBarLayer = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.mop_seekbar);
        Drawable progressDrawable = seekBarLayer.findDrawableByLayerId(android.R.id.progress);
        Drawable backgroundDrawable = seekBarLayer.findDrawableByLayerId(android.R.id.background);
        progressDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mFranchise1.getColor()), PorterDuff.Mode.SRC_ATOP));
        backgroundDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mFranchise2.getColor()), PorterDuff.Mode.SRC_ATOP));
        mExchangeSeekBar.setProgressDrawable(seekBarLayer);
    }

    public final void resetSeekBar() {

        updateValue1(FloatUnitUtils.floatToString2DecimalsNoFloor(mFranchise1.getAmount()));
        updateUnit1(mFranchise1.getAmountUnit());

        updateValue2(FloatUnitUtils.floatToString2DecimalsNoFloor(mFranchise2.getAmount()));
        updateUnit2(mFranchise2.getAmountUnit());

        // For example, amounts 1.50 and 2.25 become 150 and 225. The slider gets max 375 and
        // progress 150, and Confirm is disabled because nothing has moved yet.
        int franchise1Int = Math.round(mFranchise1.getAmount() * 100);
        int franchise2Int = Math.round(mFranchise2.getAmount() * 100);

        setupSeekBar(franchise1Int + franchise2Int, franchise1Int);
        toggleConfirmBtn(false);
    }

    /**
     * Both moving branches compute the second value as the total minus progress. With 150 and 225:
     * progress 120 shows 1.20 and 2.55, and progress 200 shows 2.00 and 1.75.
     */
    public final void calculateSeekBarProgressChange(int progress) {

        int franchise1Int = Math.round(mFranchise1.getAmount() * 100);
        int franchise2Int = Math.round(mFranchise2.getAmount() * 100);

        if (progress < franchise1Int) { // Too little selected of franchise 1

            // Progress 0 is pushed back to 1, which calls onProgressChanged again, and that call
            // updates the values through the else branch. If entry 1 starts at 0, progress 0
            // equals franchise1Int and takes the last branch instead, with no warning.
            if (progress == 0) {
                mExchangeSeekBar.setProgress(1); // Min of 0.01 of franchise 1
                showErrorSnackbar(String.format(getString(R.string.moi_data_transfer_transfer_minimum_warning), mFranchise1.getMsisdn()), mFranchise1.getMsisdn(), getString(R.string.moi_data_transfer_transfer_minimum_mask));
                return;
            } else {
                updateValue1(FloatUnitUtils.floatToString2DecimalsNoFloor(progress / 100f));
                int updateValue2 = franchise2Int + (franchise1Int - progress);
                updateValue2(FloatUnitUtils.floatToString2DecimalsNoFloor(updateValue2 / 100f));
                toggleConfirmBtn(true);
            }

        } else if (progress > franchise1Int) { // Too much selected of franchise 1

            // Keeps at least one hundredth for entry 2. Here setProgress(max - 1) re-enters and
            // updates the values.
            if (progress == mExchangeSeekBar.getMax()) {
                mExchangeSeekBar.setProgress(mExchangeSeekBar.getMax() - 1); // Min of 0.01 of franchise 2
                showErrorSnackbar(String.format(getString(R.string.moi_data_transfer_transfer_minimum_warning), mFranchise2.getMsisdn()), mFranchise2.getMsisdn(), getString(R.string.moi_data_transfer_transfer_minimum_mask));
                return;
            } else {
                updateValue1(FloatUnitUtils.floatToString2DecimalsNoFloor(progress / 100f));

                int diff = progress - franchise1Int;
                int updateValue2 = franchise2Int - diff;
                updateValue2(FloatUnitUtils.floatToString2DecimalsNoFloor(updateValue2 / 100f));
                toggleConfirmBtn(true);
            }

        } else { // Point Zero Zero

            // Back at the starting split, the original values are shown and Confirm is disabled,
            // since nothing would move.
            float updateValue = franchise1Int / 100f;
            updateValue1(FloatUnitUtils.floatToString2DecimalsNoFloor(updateValue));

            updateValue = franchise2Int / 100f;
            updateValue2(FloatUnitUtils.floatToString2DecimalsNoFloor(updateValue));

            toggleConfirmBtn(false);
        }
    }

    //endregion

    //region Clicks

    @OnClick(R.id.transfer_resetBtn)
    public void resetBtnClicked() {

        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_link), mResetBtn.getText()));
        // Returns both values and the slider to the current entry amounts, and disables both
        // buttons.
        resetSeekBar();
    }

    @OnClick(R.id.transfer_confirmBtn)
    public void transferBtnClicked() {

        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_btn), mConfirmBtn.getText()));
        // The dialog is shown before the request is built. It is hidden by the request callback or
        // by the catch block below.
        showLoadingDialog();

        try {

            MOIDataTransferRequest request = new MOIDataTransferRequest();

            int progress = mExchangeSeekBar.getProgress();
            int franchise1Int = Math.round(mFranchise1.getAmount() * 100);
            int franchise2Int = Math.round(mFranchise2.getAmount() * 100);
            // The request receives clones, so the amounts set on them leave mFranchise1 and
            // mFranchise2 unchanged. In the equal case these unchanged clones are sent with no
            // transferred amount set, though Confirm is disabled in that state.
            MOIDataTransferFranchise sourceFranchise = (MOIDataTransferFranchise) mFranchise1.clone();
            MOIDataTransferFranchise targetFranchise = (MOIDataTransferFranchise) mFranchise2.clone();

            // Below the start, entry 1 gives. With 150, 225 and progress 120, the source is set to
            // 1.20, the target to 2.55 and the transferred amount to 0.30.
            if (mExchangeSeekBar.getProgress() < franchise1Int) { // Too little selected of franchise 1
                sourceFranchise = (MOIDataTransferFranchise) mFranchise1.clone();
                sourceFranchise.setAmount(progress / 100f);

                targetFranchise = (MOIDataTransferFranchise) mFranchise2.clone();
                int transferredAmount = (franchise1Int - progress);
                targetFranchise.setAmount((franchise2Int + transferredAmount) / 100f);
                request.setTransferredAmount(transferredAmount / 100f);
            } else if (progress > franchise1Int) { // Too much selected of franchise 1
                targetFranchise = (MOIDataTransferFranchise) mFranchise1.clone();
                targetFranchise.setAmount(progress / 100f);

                sourceFranchise = (MOIDataTransferFranchise) mFranchise2.clone();
                int transferredAmount = progress - franchise1Int;
                sourceFranchise.setAmount((franchise2Int - transferredAmount) / 100f);
                request.setTransferredAmount(transferredAmount / 100f);
            }

            request.setSourceFranchise(sourceFranchise);
            request.setTargetFranchise(targetFranchise);
            request.setRenewalDate(mRenewalDate);
            request.setTotalFranchise(mTotalFranchise);

            // Posted under the main MSISDN. The call is stored so onDestroy can cancel it.
            mDataTransferRequestCall = new MOILegacyRestFactory(mContext).getServices().postDataTransfer(mMainMsisdn, request);
            mDataTransferRequestCall.enqueue(new MOIDataTransferRequestCallback());
        } catch (CloneNotSupportedException e) {
            Timber.e(e, "Failed to data transfer");
            hideLoadingDialog();
            DialogUtils.showDefaultErrorDialog(mContext);
        }
    }

    @OnClick(R.id.transfer_refreshTextView)
    public void refreshBtnClicked() {

        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_link), mRefreshBtn.getText()));
        requestDataTransferUpdate();
    }

    @OnClick(R.id.transfer_value_1)
    public void value1Clicked() {

        // Moves one hundredth toward entry 1. SeekBar clamps the result to [0, max], and
        // onProgressChanged applies the same zero guards as dragging does.
        mExchangeSeekBar.setProgress(mExchangeSeekBar.getProgress() + 1);
    }

    @OnClick(R.id.transfer_value_2)
    public void value2Clicked() {

        // Moves one hundredth toward entry 2, with the same clamping and guards.
        mExchangeSeekBar.setProgress(mExchangeSeekBar.getProgress() - 1);
    }

    //endregion

    //region Server Requests

    public final void requestDataTransferUpdate() {

        // The full-screen loading view hides the content until a callback swaps it for content or
        // an error view.
        showLoadingView();
        mDataTransferUpdateCall = new MOILegacyRestFactory(mContext).getServices().getDataTransfer(mMainMsisdn, mPlanNumbers);
        mDataTransferUpdateCall.enqueue(new MOIDataTransferUpdateCallback());
    }

    /**
     * An inner class, so it can read and replace the activity's fields and update its views.
     */
    public class MOIDataTransferUpdateCallback extends RestCallback<MOIDataTransfer> {

        private MOIDataTransferUpdateCallback() {
        }

        @Override
        public void onSuccess(Call<MOIDataTransfer> call, Response<MOIDataTransfer> response) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingView();
            mDataTransfer = response.body();
            // With an empty or absent list, loading has already been replaced by the content view,
            // which keeps its old entries.
            if (mDataTransfer.getFranchises() == null || mDataTransfer.getFranchises().isEmpty()) {
                return;
            }

            // The first entry with a matching MSISDN replaces mFranchise1. When none matches, the
            // old entry stays.
            for (MOIDataTransferFranchise franchise : mDataTransfer.getFranchises()) {
                if (franchise.getMsisdn().equals(mFranchise1.getMsisdn())) {
                    mFranchise1 = franchise;
                    break;
                }
            }

            for (MOIDataTransferFranchise franchise : mDataTransfer.getFranchises()) {
                if (franchise.getMsisdn().equals(mFranchise2.getMsisdn())) {
                    mFranchise2 = franchise;
                    break;
                }
            }

            // Rebuilds texts and resets the slider to the refreshed amounts.
            setupScreen();
        }

        @Override
        public void onError(Call<MOIDataTransfer> call, Response<MOIDataTransfer> response) {

            if (call.isCanceled()) {
                return;
            }

            hideLoadingView();

            // A true return means the session-expiry case was handled elsewhere, so no error view
            // is shown.
            if (MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                return;
            }

            // An empty or absent error body gives the generic message. Otherwise the body is
            // parsed as a JSON Message and its text shown, and any exception while reading or
            // parsing falls back to the generic message.
            if (response.errorBody() == null || response.errorBody().contentLength() == 0) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            } else {
                try {
                    Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    showErrorView(message.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }

        @Override
        public void onFailure(Call<MOIDataTransfer> call, Throwable t) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingView();

            if (call.isCanceled()) {
                return;
            }

            // A socket timeout shows the no-connection message; every other failure shows the
            // generic message.
            if (t instanceof SocketTimeoutException) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }
    }

    /**
     * Callback for the posted transfer. The loading dialog is closed before results or errors are
     * handled.
     */
    public class MOIDataTransferRequestCallback extends RestCallback<MOIDataTransferResponse> {

        private MOIDataTransferRequestCallback() {
        }

        @Override
        public void onSuccess(Call<MOIDataTransferResponse> call, Response<MOIDataTransferResponse> response) {

            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            // The response body goes to the result screen together with the identifiers needed
            // there. This activity does not finish here.
            MOIDataTransferResultActivity.startInstance(mContext, mMainMsisdn, mPlanNumbers, mRenewalDate, response.body());
        }

        @Override
        public void onError(Call<MOIDataTransferResponse> call, Response<MOIDataTransferResponse> response) {
            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            // Error handling, including session expiry, is left to the shared utility.
            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
        }

        @Override
        public void onFailure(Call<MOIDataTransferResponse> call, Throwable t) {

            if (call.isCanceled()) {
                return;
            }

            hideLoadingDialog();
            // Failure handling is left to the shared utility, which receives the throwable.
            MOIRequestErrorUtils.handleOnFailure(mContext, t);
        }
    }

    //endregion
}
