/*
 * Shows the outcome of a trusted-unblock request and offers the next step. startInstance packs a
 * result object into the launching Intent, together with the product id, product name, return
 * target and return-screen title. onCreate binds the views, reads those extras back and pushes
 * each result field into its view. The result's pending-payments flag decides the buttons: either
 * one (go back) or two (go back and inform new payments). Going back, by button or by the system
 * back key, reopens the saved target if there is one and always finishes this screen.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.success;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockResult;
import br.com.bellalio.minhaoi.module.base.legacy.MOILegacyBaseActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list.MOITrustedUnblockPosListActivity;
import br.com.bellalio.minhaoi.util.MOIBackToLegacyUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MOITrustedUnblockPosSuccessActivity extends MOILegacyBaseActivity {

    /**
     * These extra keys are shared by startInstance and loadExtras. A mismatch would leave the
     * matching field null.
     */
    public static final String EXTRA_TRUSTED_UNBLOCK_RESULT = "EXTRA_TRUSTED_UNBLOCK_RESULT";
    public static final String EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID = "EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID";
    public static final String EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME = "EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_TARGET = "EXTRA_TRUSTED_UNBLOCK_LAST_TARGET";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE = "EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE";

    /**
     * Strings are stored with putSerializable but read back with getString in loadExtras. This
     * works because the stored value is a String.
     */
    public static void startInstance(final Context pContext, final MOITrustedUnblockResult pTrustedUnblockResult, final String pProductId, final String pProductName, final String pLastTarget, final String pLastScreenTitle) {
        final Intent intent = new Intent(pContext, MOITrustedUnblockPosSuccessActivity.class);

        final Bundle extras = new Bundle();

        extras.putSerializable(EXTRA_TRUSTED_UNBLOCK_RESULT, pTrustedUnblockResult);
        extras.putSerializable(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID, pProductId);
        extras.putSerializable(EXTRA_TRUSTED_UNBLOCK_PRODUCT_NAME, pProductName);
        extras.putSerializable(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET, pLastTarget);
        extras.putSerializable(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE, pLastScreenTitle);

        intent.putExtras(extras);

        pContext.startActivity(intent);
    }

    @BindView(R.id.moi_trusted_unblock_pos_success_title)
    TextView mTitle;

    @BindView(R.id.moi_trusted_unblock_pos_success_desc_text)
    TextView mDescTextView;

    @BindView(R.id.moi_trusted_unblock_pos_success_date_text)
    TextView mDateTextView;

    @BindView(R.id.moi_trusted_unblock_pos_success_protocol_text)
    TextView mProtocolTextView;

    @BindView(R.id.moi_trusted_unblock_pos_success_warning_container)
    LinearLayout mWarningContainer;

    @BindView(R.id.moi_trusted_unblock_pos_success_warning_text)
    TextView mWarningText;

    @BindView(R.id.moi_trusted_unblock_pos_success_footer_text)
    TextView mFooterTextView;

    @BindView(R.id.moi_trusted_unblock_pos_success_purple_btn)
    Button mPurpleBtn;

    @BindView(R.id.moi_trusted_unblock_pos_success_white_btn)
    Button mWhiteBtn;

    /**
     * These fields are filled from the launching Intent by loadExtras. Each stays null when its
     * extra is missing.
     */
    MOITrustedUnblockResult mTrustedUnblockResult;

    String mProductId;

    String mProductName;

    String mLastTarget;

    String mLastScreenTitle;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moi_activity_trusted_unblock_pos_success);

        // Views must be bound before any of the setters below touch them.
        ButterKnife.bind(this);

        handleButterknife();

        // The result extra is required, because the lines after this dereference
        // mTrustedUnblockResult without a null check.
        loadExtras();

        setTitle(mTrustedUnblockResult.getTitle());
        setDescription(mTrustedUnblockResult.getMessage());
        setProtocol(mTrustedUnblockResult.getProtocol());
        setDate(mTrustedUnblockResult.getDate());
        setWarning(mTrustedUnblockResult.getWarningText());
        setFooterText(mTrustedUnblockResult.getFooterMessage());
        setButtons(mTrustedUnblockResult.isPendantPayments());
    }

    private void loadExtras() {
        // With no Intent or no extras, every field stays null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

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

    /**
     * Overridden to show the title in the layout's own title view.
     */
    @Override
    public void setTitle(final String pTitle) {
        mTitle.setText(pTitle);
    }

    public void setDescription(final String pMessage) {
        mDescTextView.setText(pMessage);
    }

    public void setProtocol(final String pProtocol) {
        // Bolds the protocol inside the formatted sentence by finding its first occurrence. If the
        // text were "Protocol: 4521", indexOf returns 10 and the span covers 10 to 14. pProtocol
        // must be non-null and must appear in the formatted text; otherwise indexOf gives -1 and
        // setSpan rejects the range.
        final String protocolStr = String.format(getString(R.string.mop_change_offer_success_protocol), pProtocol);
        final Spannable spannable = new SpannableString(protocolStr);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), protocolStr.indexOf(pProtocol), protocolStr.indexOf(pProtocol) + pProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocolTextView.setText(spannable);
        mProtocolTextView.setVisibility(View.VISIBLE);
    }

    public void setDate(final String pDate) {
        // Uses the same bolding scheme as setProtocol, with the same requirement that pDate be
        // non-null and appear in the formatted text.
        final String dateStr = String.format(getString(R.string.mop_change_offer_success_date), pDate);
        final Spannable spannable = new SpannableString(dateStr);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), dateStr.indexOf(pDate), dateStr.indexOf(pDate) + pDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDateTextView.setText(spannable);
        mDateTextView.setVisibility(View.VISIBLE);
    }

    public void setWarning(final String pWarningMessage) {
        // Null and empty both hide the whole warning block, so no stale text is shown.
        if (!TextUtils.isEmpty(pWarningMessage)) {
            mWarningContainer.setVisibility(View.VISIBLE);
            mWarningText.setText(pWarningMessage);
        } else {
            mWarningContainer.setVisibility(View.GONE);
        }
    }

    public void setFooterText(final String pFooterText) {
        // Same rule as setWarning: a null or empty footer hides the view.
        if (!TextUtils.isEmpty(pFooterText)) {
            mFooterTextView.setVisibility(View.VISIBLE);
            mFooterTextView.setText(pFooterText);
        } else {
            mFooterTextView.setVisibility(View.GONE);
        }
    }

    /**
     * With pending payments, the white button goes back and the purple one informs new payments.
     * Without them, only the purple button shows, labelled and acting as go back.
     */
    public void setButtons(final boolean pInformNewPayments) {
        final View.OnClickListener informNewPaymentsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Passes on the product id and return data this screen received. finish then
                // removes this screen, so pressing back from the list does not land here.
                MOITrustedUnblockPosListActivity.startInstance(mContext, mProductId, mLastTarget, mLastScreenTitle);

                finish();
            }
        };

        final View.OnClickListener backToStart = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                backToBegin();
            }
        };

        if (pInformNewPayments) {
            mWhiteBtn.setText(getString(R.string.moi_trusted_unblock_pos_success_back_btn));
            mWhiteBtn.setVisibility(View.VISIBLE);
            mWhiteBtn.setOnClickListener(backToStart);

            mPurpleBtn.setText(getString(R.string.moi_trusted_unblock_pos_success_inform_btn));
            mPurpleBtn.setVisibility(View.VISIBLE);
            mPurpleBtn.setOnClickListener(informNewPaymentsClickListener);
        } else {
            mWhiteBtn.setVisibility(View.GONE);

            mPurpleBtn.setText(getString(R.string.moi_trusted_unblock_pos_success_back_btn));
            mPurpleBtn.setVisibility(View.VISIBLE);
            mPurpleBtn.setOnClickListener(backToStart);
        }
    }

    private void backToBegin() {
        if (!TextUtils.isEmpty(mLastTarget)) {
            if (mLastTarget.contains("native://home")) { //Se o deeplink for alguma coisa na home volta para esse deeplink
                MOIBackToLegacyUtils.callMinhaOiHomeDeeplink(mContext, mLastTarget);
            } else {
                MOIBackToLegacyUtils.callProductScreen(mContext, mLastScreenTitle, mLastTarget);
            }
        }
        // finish runs in every branch, so this screen is always closed after going back.
        finish();
    }

    /**
     * Back does not call super; it follows the same return path as the go-back button.
     */
    @Override
    public void onBackPressed() {
        backToBegin();
    }

}
