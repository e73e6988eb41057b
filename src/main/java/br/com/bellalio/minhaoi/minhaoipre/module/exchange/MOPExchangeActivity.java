/*
 * Screen that shows two value columns, which the presenter recalculates as a seek bar moves.
 * Lifecycle events and clicks call the presenter. The presenter then calls the view methods here
 * to fill in values, units, types, rates and the last-refresh time, to switch the loading and
 * error overlays, and to navigate. setupSeekBar stores the loaded Exchange in mExchange. Every
 * later progress change, whether dragged or caused by tapping a value column, goes back to the
 * presenter for recalculation. Reset, the terms link and confirm all read mExchange, and the
 * loading and error views come from the base activity.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Exchange;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOPExchangeActivity extends MOPBaseActivity implements MOPExchangeContract.View {

    MOPExchangePresenter presenter;
    /**
     * Null until the presenter calls setupSeekBar. While it is null, reset and the terms link
     * reload the data instead of acting.
     */
    Exchange mExchange;

    @BindView(R.id.mop_exchange_swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mop_exchange_container)
    ConstraintLayout mContainerView;

    @BindView(R.id.mop_exchange_seekbar)
    SeekBar mExchangeSeekBar;

    @BindView(R.id.mop_exchange_value1_textview)
    TextView mValue1TextView;
    @BindView(R.id.mop_exchange_unit1_textview)
    TextView mUnit1TextView;
    @BindView(R.id.mop_exchange_type1_textview)
    TextView mType1TextView;
    @BindView(R.id.mop_exchange_expiracy1_textview)
    TextView mExpiration1TextView;

    @BindView(R.id.mop_exchange_value2_textview)
    TextView mValue2TextView;
    @BindView(R.id.mop_exchange_unit2_textview)
    TextView mUnit2TextView;
    @BindView(R.id.mop_exchange_type2_textview)
    TextView mType2TextView;
    @BindView(R.id.mop_exchange_expiracy2_textview)
    TextView mExpiration2TextView;

    @BindView(R.id.mop_exchange_reset_btn)
    Button mResetBtn;
    @BindView(R.id.mop_exchange_confirm_btn)
    Button mConfirmBtn;

    @BindView(R.id.mop_exchange_last_update)
    RelativeTimeTextView mLastUpdateTextView;

    @BindView(R.id.mop_exchange_minimum_textview)
    TextView mMinimumValueReachedTextView;

    @BindView(R.id.mop_exchange_rate1_textview)
    TextView mRate1;
    @BindView(R.id.mop_exchange_rate2_textview)
    TextView mRate2;

    public static void startInstance(Context context) {
        Intent i = new Intent(context, MOPExchangeActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_exchange);
        handleButterknife();
        setupToolbar(getString(R.string.mop_exchange_screen_title));
        setupPresenter();
        setupSwipeLayout();

        // The first load passes true for showDialog, while pull-to-refresh passes false.
        presenter.requestExchangeValues(mContext, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the presenter when there is none or it reports no view. setupPresenter hands
        // this activity only to the constructor.
        if (presenter == null || presenter.getView() == null){
            setupPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelCalls();
        presenter.unbindView();
    }

    @Override
    public void showLoadingView() {
        // The loading and error overlays are exclusive, so showing either one hides the other.
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String text) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // The message goes into the text view of the base activity's error view, after the loading
        // overlay has been hidden.
        mErrorView.mErrorTextView.setText(text);
    }

    @Override
    public void showErrorView(int textResource) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(getString(textResource));
    }

    @Override
    public void hideErrorView() {
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    @Override
    public void errorRetryBtnPressed() {
        // Retry reloads with the dialog, the same as the first load.
        presenter.requestExchangeValues(mContext, true);
    }

    @Override
    public void updateValue1(String value1) {
        mValue1TextView.setText(value1);
    }

    @Override
    public void updateUnit1(String unit1) {
        mUnit1TextView.setText(unit1);
    }

    @Override
    public void updateType1(String type1) {
        mType1TextView.setText(type1);
    }

    @Override
    public void updateExpiration1(String expiration1) {
        mExpiration1TextView.setText(expiration1);
    }

    @Override
    public void updateValue2(String value2) {
        mValue2TextView.setText(value2);
    }

    @Override
    public void updateUnit2(String unit2) {
        mUnit2TextView.setText(unit2);
    }

    @Override
    public void updateType2(String type2) {
        // Only text ending in MB gets coloured. The span runs from the first space to the end, so
        // for "500 MB" indexes 3 to 6 cover " MB" in the orange text colour.
        if (type2.endsWith("MB")){
            Spannable spannText = new SpannableString(type2);
            spannText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mop_color_orange_text)), type2.indexOf(" "), type2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mType2TextView.setText(spannText);
        } else {
            mType2TextView.setText(type2);
        }
    }

    @Override
    public void updateExpiration2(String expiration2) {
        mExpiration2TextView.setText(expiration2);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is kept in the inherited mLoadingDialog so that hideLoadingDialog can dismiss
        // it. The null check there covers a hide that comes before any show.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message, null, false);
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void setLastRefreshTime(long timeReference) {
        // Passes the timestamp to the relative-time view, which displays it relative to the
        // current time.
        mLastUpdateTextView.setReferenceTime(timeReference);
    }

    //    Setup swipe layout
    private void setupSwipeLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the dialog. setRefreshingFalse is the view call
                // that stops the spinner afterwards.
                presenter.requestExchangeValues(mContext, false);
            }
        });
    }

    @Override
    public void setRefreshingFalse() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void toggleConfirmBtn(boolean enabled) {
        // Confirm and reset are always enabled or disabled together.
        mConfirmBtn.setEnabled(enabled);
        mResetBtn.setEnabled(enabled);
    }

    @Override
    public void setMinimumValueReached(String message) {
        mMinimumValueReachedTextView.setVisibility(View.VISIBLE);
        mMinimumValueReachedTextView.setText(message);
    }

    @Override
    public void hideMinimumValue() {
        // INVISIBLE rather than GONE keeps the message's space in the layout, so the rest of the
        // screen does not shift when it toggles.
        mMinimumValueReachedTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setRatesDesc(String rate1, String unit1, String rate2, String unit2) {
        // A null unit becomes an empty string so that String.format does not print "null". For
        // example, rate "10" with a null unit fills the format with "10" and "".
        mRate1.setText(String.format(getString(R.string.mop_exchange_rate), rate1, unit1 == null ? "" : unit1));
        mRate2.setText(String.format(getString(R.string.mop_exchange_rate), rate2, unit2 == null ? "" : unit2));
    }

    private void setupPresenter() {
        // The view reaches the presenter only through the constructor, and bindView is not called.
        presenter = new MOPExchangePresenter(this);
    }

    //    Setup seekbar, set values
    @Override
    public void setupSeekBar(Exchange exchange, int max, int progress) {
        mExchange = exchange;
        mExchangeSeekBar.setMax(max);
        // Max and progress are set before the listener is attached. On the first setup no listener
        // exists yet, so these calls do not reach the presenter. On later setups the previous
        // listener fires, and it already reads the new mExchange.
        mExchangeSeekBar.setProgress(progress);
        mExchangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for drags and for programmatic setProgress calls alike, including the
                // value-column taps below, and fromUser is ignored.
                presenter.calculateSeekBarProgressChange(mExchange, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.mop_exchange_reset_btn)
    public void resetBtnClicked() {
        // With no loaded exchange there is nothing to reset to, so the screen reloads instead.
        if (mExchange != null) {
            presenter.resetSeekBar(mExchange);
        } else {
            presenter.requestExchangeValues(mContext, true);
        }
    }

    @OnClick(R.id.mop_exchange_confirm_btn)
    public void exchangeBtnClicked() {
        // Reads the live seek bar progress, so the presenter gets the position at the moment of
        // the click.
        presenter.exchangeBtnClicked(mContext, mExchange, mExchangeSeekBar.getProgress());
    }

    @OnClick(R.id.mop_exchange_terms_link)
    public void termsLinkClicked() {
        // Same fallback as reset: the screen reloads while no exchange is loaded.
        if (mExchange != null) {
            presenter.termsBtnClicked(mExchange);
        } else {
            presenter.requestExchangeValues(mContext, true);
        }
    }

    @Override
    public void navigateToBrowser(String url) {
        try {
            // Opens the document inside the Google Drive viewer page. The url is appended to the
            // query encoded.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url)));
            startActivity(intent);
        } catch (Exception e) {
            // Any exception from building or starting the intent, including no app able to handle
            // it, shows a long snackbar on the swipe layout instead.
            Snackbar.make(mSwipeRefreshLayout, R.string.mop_dialog_activity_not_found, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void navigateToMinhaOiHub() {
//        Open MinhaOi Hub in a new task
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
        // CLEAR_TASK removes the activities already in the target's task before the new one
        // starts, and it only works together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void navigateToHome(String oldValue1, String oldValue2) {
        // Both strings are forwarded unchanged to the home activity's starter.
        MOPHomeActivity.startInstanceClearTopCallHomeWithJackpot(mContext, oldValue1, oldValue2);
    }

//    Set overlay onclicks to emulate click of slider

    @OnClick(R.id.mop_exchange_value1_container)
    public void value1Clicked() {
        // setProgress clamps to 0..max, so a tap at the top end changes nothing. Any real change
        // fires onProgressChanged and therefore a presenter recalculation. For example, progress 4
        // becomes 5.
        mExchangeSeekBar.setProgress(mExchangeSeekBar.getProgress() + 1);
    }

    @OnClick(R.id.mop_exchange_value2_container)
    public void value2Clicked() {
        // Mirror of value1Clicked: one step down, for example 5 to 4, and never below 0.
        mExchangeSeekBar.setProgress(mExchangeSeekBar.getProgress() - 1);
    }

}
