/*
 * Shows the result of a trusted-unblock attempt that is still held up by a blocking bill, and lets
 * the user either pay that bill or leave. startInstance packs the result, product id and name, and
 * the screen to return to into extras. onCreate reads them back through loadExtras and fills the
 * text views from the result and its blocking bill. Confirming payment posts an unblock request
 * for that bill; the callback opens this same screen again if a blocking bill remains, or the
 * success screen if none does, then finishes this one. The leave button and Back both go through
 * backToBegin.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.warn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockResult;
import br.com.bellalio.minhaoi.module.base.legacy.MOILegacyBaseActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.success.MOITrustedUnblockPosSuccessActivity;
import br.com.bellalio.minhaoi.util.MOIBackToLegacyUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MOITrustedUnblockPosWarnActivity extends MOILegacyBaseActivity {

    /**
     * Extra keys shared by startInstance, which writes them, and loadExtras, which reads them; a
     * mismatch between the two silently leaves fields null.
     */
    public static final String EXTRA_TRUSTED_UNBLOCK_RESULT = "EXTRA_TRUSTED_UNBLOCK_RESULT";
    public static final String EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME = "EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME";
    public static final String EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID = "EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_TARGET = "EXTRA_TRUSTED_UNBLOCK_LAST_TARGET";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE = "EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE";
    @BindView(R.id.moi_trusted_unblock_pos_warn_title)
    TextView mTitle;
    @BindView(R.id.moi_trusted_unblock_pos_warn_desc_text)
    TextView mDescTextView;
    @BindView(R.id.moi_trusted_unblock_pos_warn_date_text)
    TextView mDateTextView;
    @BindView(R.id.moi_trusted_unblock_pos_warn_protocol_text)
    TextView mProtocolTextView;
    @BindView(R.id.moi_trusted_unblock_pos_warn_warning_text)
    TextView mWarningText;
    @BindView(R.id.moi_trusted_unblock_pos_warn_value)
    TextView mPaymentValueText;
    @BindView(R.id.moi_trusted_unblock_pos_warn_due_date)
    TextView mDueDateValueText;

    /**
     * Filled only from the intent extra; onCreate and the pay flow read it and its blocking bill
     * directly, so callers must pass a result that carries a blocking bill.
     */
    MOITrustedUnblockResult mTrustedUnblockResult;

    /**
     * Kept so onDestroy and the loading dialog's cancel can abort the request in flight; null
     * until the first payment confirmation.
     */
    private Call<MOITrustedUnblockResult> mTrustedUnblockRequestCall;
    /**
     * These four strings are passed on unchanged to whichever screen opens next; the product id is
     * also sent as the request's msisdn.
     */
    String mProductName;
    String mProductId;
    String mLastTarget;
    String mLastScreenTitle;

    /**
     * Strings are stored with putSerializable but read with getString in loadExtras, which works
     * because a String is both serializable and read back as a String.
     */
    public static void startInstance(Context context, MOITrustedUnblockResult result, String productId, String productName, String lastTarget, String screenTitle) {
        Intent intent = new Intent(context, MOITrustedUnblockPosWarnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TRUSTED_UNBLOCK_RESULT, result);
        bundle.putSerializable(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID, productId);
        bundle.putSerializable(EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME, productName);
        bundle.putSerializable(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET, lastTarget);
        bundle.putSerializable(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE, screenTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_trusted_unblock_pos_warn);
        // Binding must come before the setters below, since they write to the bound TextViews,
        // which are null until bound.
        ButterKnife.bind(this);
        handleButterknife();

        // Must run before the setters, which all read mTrustedUnblockResult.
        loadExtras();

        setTitle(mTrustedUnblockResult.getTitle());
        setDescription(mTrustedUnblockResult.getMessage());
        setProtocol(mTrustedUnblockResult.getProtocol());
        setDate(mTrustedUnblockResult.getDate());
        setWarning(mTrustedUnblockResult.getWarningText());
        // Value and due date come from the blocking bill; the same bill later supplies the month
        // for the dialog and the billing id for the request.
        setPayment(mTrustedUnblockResult.getBlockingBill().getValue(),
                mTrustedUnblockResult.getBlockingBill().getDueDate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling makes the callback's isCanceled checks skip dialog and navigation work after
        // the screen is gone.
        MOIRetrofitUtils.executeCancel(mTrustedUnblockRequestCall);
    }

    private void loadExtras() {

        // Each field is set only when its key is present, so a missing extra leaves that field
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_RESULT)) {
                mTrustedUnblockResult = (MOITrustedUnblockResult) getIntent().getExtras().getSerializable(EXTRA_TRUSTED_UNBLOCK_RESULT);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME)) {
                mProductName = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID)) {
                mProductId = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET)) {
                mLastTarget = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE)) {
                mLastScreenTitle = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setDescription(String description) {
        mDescTextView.setText(description);
    }

    /**
     * Fills the protocol into a string resource and bolds the first occurrence of the protocol in
     * the result; e.g. text "Protocol: 123" with protocol "123" gives indexOf 10 and a bold span
     * from 10 to 13. The protocol must be non-null and must appear in the formatted text, or the
     * span range is invalid.
     */
    public void setProtocol(String protocol) {
        String protocolText = String.format(getString(R.string.mop_change_offer_success_protocol), protocol);
        Spannable protocolSpannable = new SpannableString(protocolText);
        protocolSpannable.setSpan(new StyleSpan(Typeface.BOLD),
                protocolText.indexOf(protocol), protocolText.indexOf(protocol) + protocol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocolTextView.setText(protocolSpannable);
        // The view is made visible only once its text is set.
        mProtocolTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Same bolding scheme as setProtocol, applied to the date.
     */
    public void setDate(String date) {
        String dateText = String.format(getString(R.string.mop_change_offer_success_date), date);
        Spannable dateSpannable = new SpannableString(dateText);
        dateSpannable.setSpan(new StyleSpan(Typeface.BOLD),
                dateText.indexOf(date), dateText.indexOf(date) + date.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDateTextView.setText(dateSpannable);
        mDateTextView.setVisibility(View.VISIBLE);
    }

    public void setWarning(String warning) {
        mWarningText.setText(warning);
    }

    public void setPayment(String value, String dueDate) {
        mPaymentValueText.setText(value);
        mDueDateValueText.setText(dueDate);
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.moi_trusted_unblock_pos_warn_pay_btn, R.id.moi_trusted_unblock_pos_warn_white_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moi_trusted_unblock_pos_warn_pay_btn:
                // The message embeds the blocking bill as "month (value)", e.g. month "03" and
                // value "10.00" give "03 (10.00)"; only the confirm button has a callback, which
                // starts the request.
                MOPDialogUtils.showChooseOptionDialog(mContext,
                        getString(R.string.moi_trusted_unblock_pos_confirm_dialog_title),
                        String.format(getString(R.string.moi_trusted_unblock_pos_confirm_dialog_message),
                                String.format("%1$s (%2$s)", mTrustedUnblockResult.getBlockingBill().getMonth(),
                                        mTrustedUnblockResult.getBlockingBill().getValue())),
                        getString(R.string.moi_trusted_unblock_pos_confirm_dialog_confirm_btn),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                requestTrustedUnblock();
                            }
                        },
                        getString(R.string.moi_trusted_unblock_pos_confirm_dialog_cancel_btn),
                        null);
                break;
            case R.id.moi_trusted_unblock_pos_warn_white_btn:
                backToBegin();
                break;
        }
    }

    /**
     * A null or empty last target skips navigation and only finishes this screen.
     */
    private void backToBegin() {
        if (!TextUtils.isEmpty(mLastTarget)) {
            // Deeplink targets go back through the home deeplink, others open the product screen
            if (mLastTarget.contains("minhaoi://")) {
                MOIBackToLegacyUtils.callMinhaOiHomeDeeplink(mContext, mLastTarget);
            } else {
                MOIBackToLegacyUtils.callProductScreen(mContext, mLastScreenTitle, mLastTarget);
            }
        }

        // Runs on every path, so leaving always removes this screen.
        finish();
    }

    /**
     * Back takes the same route as the leave button, not a plain finish.
     */
    @Override
    public void onBackPressed() {
        backToBegin();
    }

    private void requestTrustedUnblock() {
        // Cancelling the loading dialog aborts the call, and the callback then does nothing
        // because the call reports cancelled.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MOIRetrofitUtils.executeCancel(mTrustedUnblockRequestCall);
                    }
                });

        // Only one billing id is sent: that of the blocking bill shown on this screen.
        MOITrustedUnblockRequest unblockRequest = new MOITrustedUnblockRequest();

        unblockRequest.setMsisdn(mProductId);
        ArrayList<String> unblockBillings = new ArrayList<>();
        unblockBillings.add(mTrustedUnblockResult.getBlockingBill().getBillingId());
        unblockRequest.setBillingIds(unblockBillings);

        // The call is stored before enqueue so the cancel paths can reach it while it runs.
        mTrustedUnblockRequestCall = new MOILegacyRestFactory(mContext).getServices()
                .postTrustedUnblock(unblockRequest);
        mTrustedUnblockRequestCall.enqueue(new TrustedUmblockRequestCallback());
    }

    /**
     * Every method first checks isCanceled, which is how onDestroy and the dialog cancel suppress
     * its UI work.
     */
    private class TrustedUmblockRequestCallback extends RestCallback<MOITrustedUnblockResult> {

        @Override
        public void onSuccess(Call<MOITrustedUnblockResult> call, Response<MOITrustedUnblockResult> response) {
            if (!call.isCanceled()) {

                mLoadingDialog.dismiss();

                MOITrustedUnblockResult result = response.body();
                // If the server still reports a blocking bill, a fresh warn screen opens with the
                // new result; otherwise the success screen opens. Both get the same id, name and
                // return target.
                if (result.getBlockingBill() != null) {
                    MOITrustedUnblockPosWarnActivity.startInstance(mContext, result, mProductId, mProductName, mLastTarget, mLastScreenTitle);
                } else {
                    MOITrustedUnblockPosSuccessActivity.startInstance(mContext, result, mProductId, mProductName, mLastTarget, mLastScreenTitle);
                }

                // Finished so the stale warning does not stay on the back stack under the new
                // screen.
                finish();
            }
        }

        @Override
        public void onError(Call<MOITrustedUnblockResult> call, Response<MOITrustedUnblockResult> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();

                // Error responses go to the shared handler, and the screen stays open so the user
                // can try again.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOITrustedUnblockResult> call, Throwable t) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();

                // Transport failures also leave the screen open after the shared handler runs.
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
