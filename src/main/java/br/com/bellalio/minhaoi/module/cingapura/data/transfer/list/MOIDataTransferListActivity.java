/*
 * Shows the lines returned for a main number and plan as a selectable list, lets the user pick
 * exactly two, and opens the transfer screen with the first pick as origin and the second as
 * destination. Every onResume calls requestDataTransferList. That call switches to the loading
 * view and enqueues a request. Its callback then either stores the body, refills the texts and
 * list and reveals the content, or shows the error view with a message. Each success also restarts
 * a five-minute timer that offers a refresh dialog, and onPause removes the pending timer. The
 * two-item rule is checked twice: onItemSelected rejects a third pick, and the confirm click
 * checks the count and per-item error messages before navigating.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.model.MOIDataTransfer;
import br.com.bellalio.minhaoi.model.MOIDataTransferFranchise;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.transfer.MOIDataTransferActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIDataTransferListActivity extends MOIBaseActivity implements MOIDataTransferAdapter.OnItemSelected {

    //region Variables
    public String mMainMsisdn;
    public String mPlanNumbers;
    /**
     * The current request, replaced on each requestDataTransferList call and handed to
     * MOIRetrofitUtils.executeCancel in onDestroy.
     */
    public Call<MOIDataTransfer> mDataTransferCall;
    public MOIDataTransferAdapter mAdapter;
    /**
     * The last successful response body. It is null until the first success, and loadDataTransfer
     * does nothing while it is null.
     */
    public MOIDataTransfer mDataTransfer;
    /**
     * The moment of the last successful response. The refresh dialog shows it as HH:mm, and it
     * starts as the construction time.
     */
    public Date mDataTransferUpdated = new Date();
    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread, where the dialog has
     * to be shown.
     */
    public final Handler mRefreshTimerHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable instance is kept so that removeCallbacks can match exactly the one that was
     * posted.
     */
    public final Runnable mRefreshRunnable = this::showRefreshDialog;
    public String mRenewalDate;

    /**
     * These view fields are assigned by MOIDataTransferListActivity_ViewBinding, which looks each
     * one up by id.
     */
    @BindView(R.id.moi_data_transfer_root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.moi_data_transfer_last_transfer)
    TextView mlastTransfer;
    @BindView(R.id.moi_data_transfer_title)
    TextView mTransferTitle;
    @BindView(R.id.moi_data_transfer_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.moi_data_transfer_refresh_time)
    RelativeTimeTextView mRefreshTime;
    @BindView(R.id.moi_data_transfer_refresh_button)
    TextView mRefreshButton;
    @BindView(R.id.moi_data_transfer_confirm_btn)
    Button mConfirmButton;
    //endregion

    /** start the activity */
    public static void startInstance(Context context, String mainMsisdn, String planNumbers, String renewalDate) {
        // Uses the same extra keys that loadExtras reads, and all three values are passed as
        // strings.
        Intent intent = new Intent(context, MOIDataTransferListActivity.class);
        intent.putExtra("EXTRA_MAIN_MSISDN", mainMsisdn);
        intent.putExtra("EXTRA_PLAN_NUMBERS", planNumbers);
        intent.putExtra("EXTRA_RENEWAL_DATE", renewalDate);
        context.startActivity(intent);
    }

    /**
     * Same extras as startInstance, but FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
     * existing instance in the task instead of stacking another copy on top.
     */
    public static void startInstanceClearTop(Context context, String mainMainMsisdn, String planNumbers, String renewalDate) {
        Intent intent = new Intent(context, MOIDataTransferListActivity.class);
        intent.putExtra("EXTRA_MAIN_MSISDN", mainMainMsisdn);
        intent.putExtra("EXTRA_PLAN_NUMBERS", planNumbers);
        intent.putExtra("EXTRA_RENEWAL_DATE", renewalDate);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_data_transfer_list);
        handleButterknife();
        setupToolbar(getString(R.string.moi_data_transfer_screen_title));
        // Must run before any request, because requestDataTransferList sends mMainMsisdn and
        // mPlanNumbers. The request itself only starts in onResume.
        loadExtras();
        fillTexts();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsWrapper.screenView(mContext, getString(R.string.cingapura_analytics_screen_data_transfer));
        // Refetches each time the screen returns to the foreground. A successful response rebuilds
        // mAdapter, so earlier selections are dropped.
        requestDataTransferList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending refresh prompt. It is armed again only by the next successful
        // response.
        cancelRefreshDialogHandler();
    }

    public final void loadExtras() {
        // All three fields are read only when EXTRA_MAIN_MSISDN is present. Any field whose extra
        // is absent stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent() != null && getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                    mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
                }
                if (getIntent().hasExtra("EXTRA_PLAN_NUMBERS")) {
                    mPlanNumbers = getIntent().getStringExtra("EXTRA_PLAN_NUMBERS");
                }
                if (getIntent().hasExtra("EXTRA_RENEWAL_DATE")) {
                    mRenewalDate = getIntent().getStringExtra("EXTRA_RENEWAL_DATE");
                }
            }
        }
    }

    //region Activity Lifecycle
    @Override
    public void onDestroy() {
        // The callbacks skip all work once call.isCanceled() is true, so a late response after
        // this point does not touch the views.
        MOIRetrofitUtils.executeCancel(mDataTransferCall);
        super.onDestroy();
    }
    //endregion

    //region OnClicks
    @OnClick(R.id.moi_data_transfer_confirm_btn)
    public void distributeBtnClicked() {
        AnalyticsWrapper.event(mContext, getString(R.string.cingapura_analytics_screen_data_transfer), getString(R.string.cingapura_analytics_screen_data_transfer), String.format(getString(R.string.cingapura_analytics_event_btn), mConfirmButton.getText()), getString(R.string.analytics_event_label_click));
        // With fewer than two selections, a warning is shown. Otherwise the first selected item
        // with a non-empty error message is reported and the loop stops, so only one snackbar
        // appears.
        boolean isValidSelectedItems = true;

        if (mAdapter.getSelectedItems().size() < 2) {
            showErrorSnackbar(getString(R.string.moi_transfer_less_than_2_selected_warning));
            isValidSelectedItems = false;
        } else {
            for (MOIDataTransferFranchise franchise : mAdapter.getSelectedItems()) {
                if (!TextUtils.isEmpty(franchise.getErrorMessage())) {
                    isValidSelectedItems = false;
                    showErrorSnackbar(franchise.getErrorMessage());
                    break;
                }
            }
        }

        if (isValidSelectedItems) {
            // Adapter order sets the direction: element 0 becomes the origin and element 1 the
            // destination. The response's max is forwarded to the transfer screen.
            MOIDataTransferFranchise origin = mAdapter.getSelectedItems().get(0);
            MOIDataTransferFranchise destination = mAdapter.getSelectedItems().get(1);
            MOIDataTransferActivity.startInstance(mContext, mMainMsisdn, mPlanNumbers, origin, destination, mRenewalDate, mDataTransfer.getMax());
        }
    }

    @OnClick(R.id.moi_data_transfer_refresh_button)
    public void refreshScreenBtnClicked() {
        AnalyticsWrapper.event(mContext, getString(R.string.cingapura_analytics_screen_data_transfer), getString(R.string.cingapura_analytics_screen_data_transfer), String.format(getString(R.string.cingapura_analytics_event_link), mRefreshButton.getText()), getString(R.string.analytics_event_label_click));
        // Runs the same request as onResume, including the loading view and the timer reset on
        // success.
        requestDataTransferList();
    }
    //endregion

    //region Methods
    public final void fillTexts() {
        // Lists the words of the title label that changeFonts draws in the medium font; here that
        // is only the word "duas".
        ArrayList<String> strs = new ArrayList<>();
        strs.add("duas");
        MOPTextUtils.changeFonts(mTransferTitle, getString(R.string.moi_data_transfer_select_label), strs, mContext, "fonts/SimplonBP-Medium.ttf");
    }

    public final void loadDataTransfer() {
        // A null body stored by onSuccess leaves the texts and list untouched, although
        // showSuccessView still reveals the content.
        if (mDataTransfer != null) {
            setTexts();
            setRecyclerview();
            // The relative-time view is referenced to the current clock, which is taken right
            // after the response arrived.
            setLastRefreshTime(new Date().getTime());
        }
    }

    public final void setTexts() {
        // Hides the last-transfer line when that text is null or empty, because TextUtils.isEmpty
        // treats both the same way.
        if (!TextUtils.isEmpty(mDataTransfer.getLastTransfer())) {
            mlastTransfer.setText(mDataTransfer.getLastTransfer());
            mlastTransfer.setVisibility(View.VISIBLE);
        } else {
            mlastTransfer.setVisibility(View.GONE);
        }
    }

    public final void setRecyclerview() {
        if (mDataTransfer != null && mDataTransfer.getFranchises() != null) {
            String[] colors = getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            for (MOIDataDistributionFranchise franchise : mDataTransfer.getFranchises()) {
                // Colours cycle by list position. With 3 colours, items 0 to 4 get indexes 0, 1,
                // 2, 0, 1.
                int position = (mDataTransfer.getFranchises().indexOf(franchise)) % colors.length;
                franchise.setColor(colors[position]);
            }

            // The new adapter replaces the old one, so the confirm button is reset to disabled
            // until onItemSelected sees two picks.
            mAdapter = new MOIDataTransferAdapter(mContext, mDataTransfer.getFranchises(), this);
            mRecyclerview.setAdapter(mAdapter);

            //Aditional setup
            mConfirmButton.setEnabled(false);

            //define layout manager
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerview.setLayoutManager(linearLayoutManager);
        }
    }
    //endregion

    //region Request
    public final void requestDataTransferList() {
        // Hides the content root until one of the callbacks shows either the success view or the
        // error view.
        showLoadingView();
        MOILegacyRestFactory restFactory = new MOILegacyRestFactory(mContext);
        mDataTransferCall = restFactory.getServices().getDataTransfer(mMainMsisdn, mPlanNumbers);
        mDataTransferCall.enqueue(new MOIDataTransferCallback());
    }

    /**
     * An inner class, so its callbacks can write the activity's fields and views directly. The
     * private constructor means only this activity creates it.
     */
    public class MOIDataTransferCallback extends RestCallback<MOIDataTransfer> {
        private MOIDataTransferCallback() {
        }

        @Override
        public void onSuccess(Call<MOIDataTransfer> call, Response<MOIDataTransfer> response) {
            // Responses for cancelled calls are ignored. The order is: store the body and
            // timestamp, rebuild the screen, reveal it, then restart the five-minute timer.
            if (!call.isCanceled()) {
                mDataTransfer = response.body();
                mDataTransferUpdated = new Date();
                loadDataTransfer();
                showSuccessView();
                MOIDataTransferListActivity.this.resetRunnable();
            }
        }

        @Override
        public void onError(Call<MOIDataTransfer> call, Response<MOIDataTransfer> response) {
            // Responses that handleSessionExpired handles (it returns true) get no error view
            // here.
            if (!call.isCanceled() && !MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                // A contentLength of 0 skips parsing, but -1 (length unknown) still tries it. Any
                // exception while reading or parsing falls back to the generic message.
                if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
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
        }

        @Override
        public void onFailure(Call<MOIDataTransfer> call, Throwable t) {
            if (!call.isCanceled() && !call.isCanceled()) {
                // Only a socket timeout maps to the no-connection message; every other throwable
                // gets the generic one.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }

    public void setLastRefreshTime(long millis) {
        // The view shows its text relative to this reference, given in milliseconds since the
        // epoch.
        mRefreshTime.setReferenceTime(millis);
    }
    //endregion

    //region Listener Adepter
    @Override
    public void onItemSelected(int index) {
        // With zero or one selection, confirm is disabled. A third selection shows a warning and
        // the item at index is deselected. With exactly two, confirm stays enabled only if at
        // least one of them is above the minimum balance.
        if (mAdapter.getSelectedItems().size() <= 1) {
            mConfirmButton.setEnabled(false);
        } else if (mAdapter.getSelectedItems().size() > 2) {
            showErrorSnackbar(getString(R.string.moi_transfer_more_than_2_selected_warning));
            mAdapter.deselectItem(index);
        } else if (mAdapter.getSelectedItems().size() == 2) {
            mConfirmButton.setEnabled(true);
            MOIDataDistributionFranchise origem = mAdapter.getSelectedItems().get(0);
            MOIDataDistributionFranchise destino = mAdapter.getSelectedItems().get(1);

            // Example: with no minimum from the server the floor is 0.01. Amounts of 0.01 and 0.0
            // are both at or below it, so confirm is disabled; 0.02 on either side enables it.
            float minimum = 0.01f;
            if (mDataTransfer.getMinimumBalance() != null) {
                minimum = mDataTransfer.getMinimumBalance();
            }

            if (origem.getAmount() <= minimum && destino.getAmount() <= minimum) {
                if (mDataTransfer.getErrorMessage() != null) {
                    showErrorSnackbar(mDataTransfer.getErrorMessage());
                }
                mConfirmButton.setEnabled(false);
            } else {
                mConfirmButton.setEnabled(true);
            }
        }
    }
    //endregion

    //region Methods
    @Override
    public void errorRetryBtnPressed() {
        // Retry from the error view repeats the full request cycle.
        requestDataTransferList();
    }

    public void showErrorSnackbar(String message) {
        // Every warning snackbar logs the same cannot-transfer analytics event, whatever its
        // message.
        AnalyticsWrapper.event(mContext, getString(R.string.cingapura_analytics_screen_data_transfer), getString(R.string.cingapura_analytics_screen_data_transfer), getString(R.string.cingapura_analytics_event_alert_cant_transfer), getString(R.string.analytics_event_label_see));
        TSnackbar snackbar = TSnackbar.make(mRootLayout, message, TSnackbar.LENGTH_LONG);

        snackbar.setIconLeft(R.drawable.mop_ic_warning, 24);
        // Converts 12dp to pixels for the current density; for example, a density of 2.0 gives 24
        // px.
        float iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        snackbar.setIconPadding(Math.round(iconPadding));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Index 0 of getCompoundDrawables is the left slot. It is tinted white with SRC_ATOP to
        // match the white text.
        Drawable drawable = DrawableCompat.wrap(textView.getCompoundDrawables()[0]);
        DrawableCompat.setTint(drawable, Color.WHITE);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);

        // The typeface is loaded from assets again on every call.
        Typeface fontFamily = Typeface.createFromAsset(getAssets(), "fonts/SimplonBP-Medium.ttf");
        textView.setTypeface(fontFamily);
        snackbar.show();
    }

    public void showSuccessView() {
        // After each of these three methods, exactly one of the content root, the loading view and
        // the error view is visible.
        mRootLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.GONE);
    }

    public void showErrorView(String message) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.GONE);
        // Only the text changes; the error layout itself comes from the base activity.
        mErrorView.mErrorTextView.setText(message);
    }
    //endregion

    //region Auto Refresh
    public final void resetRunnable() {
        // Cancelling first keeps at most one prompt pending, so repeated successes restart the
        // countdown instead of stacking dialogs.
        cancelRefreshDialogHandler();
        mRefreshTimerHandler.postDelayed(mRefreshRunnable, TimeUnit.MINUTES.toMillis(5));
    }

    public final void cancelRefreshDialogHandler() {
        if (mRefreshTimerHandler != null && mRefreshRunnable != null) {
            mRefreshTimerHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    public final void showRefreshDialog() {
        // The delayed runnable may fire while the activity is finishing, and in that case no
        // dialog is shown.
        if (!isFinishing() && !isDestroyed()) {
            // Formats in 24-hour form; for example, a load at 2:05 PM shows 14:05.
            String date = DateFormat.format("HH:mm", mDataTransferUpdated).toString();
            DialogUtils.showDialog(
                    mContext,
                    getString(R.string.moi_data_transfer_refresh_dialog_title),
                    getString(R.string.moi_data_transfer_refresh_dialog_message, date),
                    getString(R.string.moi_data_transfer_refresh_dialog_refresh),
                    (dialog, which) -> MOIDataTransferListActivity.this.requestDataTransferList());
        }
    }
    //endregion
}
