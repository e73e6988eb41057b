/*
 * Shows the outcome of an offer change. startInstance passes an OfferMigrateResponse as an intent
 * extra, and onCreate reads it back and hands it to the presenter. The presenter then calls this
 * activity's View setters to fill in the result, description, date, protocol and footer. Each text
 * setter hides its row when given empty text; otherwise it formats the value into a template or
 * string resource and bolds the inserted part. The recharge button goes through the presenter,
 * which shows a loading dialog, runs a recharge request and calls navigateToRecharge on success.
 * Back, by button or system key, opens the home screen.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MOPChangeOfferSuccessActivity extends MOPBaseActivity implements MOPChangeOfferSuccessContract.View {

    /**
     * Key for the response extra: startInstance writes it and loadExtras reads it back.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    @BindView(R.id.mop_offer_success_result_icon)
    ImageView mResultIcon;

    @BindView(R.id.mop_offer_success_result_title)
    TextView mResultTitle;

    @BindView(R.id.mop_offer_success_desc_text)
    TextView mDescTextView;

    @BindView(R.id.mop_offer_success_date_text)
    TextView mDateTextView;

    @BindView(R.id.mop_offer_success_protocol_text)
    TextView mProtocolTextView;

    @BindView(R.id.mop_offer_success_footer_text)
    TextView mFooterTextView;

    MOPChangeOfferSuccessPresenter presenter;

    /**
     * Filled by loadExtras from the launch intent; it stays null when the intent carries no
     * extras.
     */
    OfferMigrateResponse mOfferMigrateResponse;

    /**
     * The response travels as an extra, and loadExtras reads it back with getSerializable.
     */
    public static void startInstance(Context context, OfferMigrateResponse offerMigrateResponse) {
        Intent intent = new Intent(context, MOPChangeOfferSuccessActivity.class);
        intent.putExtra(EXTRA_RESULT, offerMigrateResponse);
        context.startActivity(intent);
    }

    /**
     * Order matters: views are bound before the presenter fills them, and the extra is loaded
     * before presenter.onCreate receives it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_offer_success);
        ButterKnife.bind(this);
        handleButterknife();
        loadExtras();
        setupToolbar();
        setupPresenter();
        presenter.onCreate(mOfferMigrateResponse);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onDestroy clears the presenter's view through unbindView. If no view is bound here, a
        // fresh presenter is created and bound, because rechargeBtnPressed does nothing without a
        // view.
        if (presenter == null || presenter.getView() == null)
            setupPresenter();
    }

    private void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mOfferMigrateResponse = (OfferMigrateResponse) getIntent().getExtras().getSerializable(EXTRA_RESULT);
        }
    }

    @Override
    public void setResult(String resultType) {
        // Only NO_BALANCE changes the header, tinting the icon and title orange and replacing the
        // title text. Any other value, null included, leaves the layout's defaults, and calling
        // equals on the literal keeps a null result from throwing.
        if ("NO_BALANCE".equals(resultType)) {
            mResultIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mResultTitle.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mResultTitle.setText(getString(R.string.mop_change_offer_success_no_balance));
        }
    }

    @Override
    public void setTitle(String title, String offerName, String msisdn) {
        if (TextUtils.isEmpty(title)) {
            mDescTextView.setVisibility(View.GONE);
        } else {
            String desc = String.format(title, offerName, msisdn);
            Spannable spannable = new SpannableString(desc);

            // The contains check skips values the template did not insert, so indexOf cannot
            // return -1 here; only the first occurrence is bolded.
            if (!TextUtils.isEmpty(offerName) && desc.contains(offerName)) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), desc.indexOf(offerName), desc.indexOf(offerName) + offerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(msisdn) && desc.contains(msisdn)) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), desc.indexOf(msisdn), desc.indexOf(msisdn) + msisdn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mDescTextView.setText(spannable);
            mDescTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setProtocol(String protocol) {
        // A null or empty protocol hides the row instead of showing the bare label.
        if (TextUtils.isEmpty(protocol)) {
            mProtocolTextView.setVisibility(View.GONE);
        } else {
            String protocolText = String.format(getString(R.string.mop_change_offer_success_protocol), protocol);
            Spannable spannable = new SpannableString(protocolText);

            // Bolds the first place the protocol appears in the formatted text, normally the spot
            // the resource's placeholder filled.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), protocolText.indexOf(protocol), protocolText.indexOf(protocol) + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mProtocolTextView.setText(spannable);
            mProtocolTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDate(String date) {
        // A null or empty date hides the row.
        if (TextUtils.isEmpty(date)) {
            mDateTextView.setVisibility(View.GONE);
        } else {
            String dateText = String.format(getString(R.string.mop_change_offer_success_date), date);
            Spannable spannable = new SpannableString(dateText);

            // Bolds the first place the date appears in the formatted text, as setProtocol does.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), dateText.indexOf(date), dateText.indexOf(date) + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mDateTextView.setText(spannable);
            mDateTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFooterMessage(String footerMessage) {
        // The footer is shown as given, with no template or bold span.
        if (TextUtils.isEmpty(footerMessage)) {
            mFooterTextView.setVisibility(View.GONE);
        } else {
            mFooterTextView.setText(footerMessage);
            mFooterTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is stored in the inherited mLoadingDialog so hideLoadingDialog can dismiss
        // it. Cancelling the dialog also cancels the pending recharge request through the
        // presenter.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this,
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.cancelCalls();
                    }
                }, false);
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a hide that comes before any show.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending recharge request before the presenter drops its reference to this
        // activity.
        super.onDestroy();
        presenter.cancelCalls();
        presenter.unbindView();
    }

    private void setupPresenter() {
        // The constructor already stores the view, so bindView sets the same reference again.
        presenter = new MOPChangeOfferSuccessPresenter(this);
        presenter.bindView(this);
    }

    @OnClick(R.id.mop_offer_success_recharge_btn)
    public void rechargeBtnPressed() {
        presenter.rechargeBtnPressed(mContext);
    }

    @Override
    public void navigateToRecharge() {
        // The presenter calls this only from the recharge request's success listener.
        NewRechargeWrapper.callRechargeHome(mContext);
    }

    /**
     * Opens the home activity instead of calling super, so the default finish-on-back does not
     * run.
     */
    @Override
    public void onBackPressed() {
        MOPHomeActivity.startInstanceClearTopCallHome(mContext);
    }

    /**
     * Goes to the same destination as the system back key.
     */
    @OnClick(R.id.mop_offer_success_back_btn)
    public void onBackBtnClicked() {
        MOPHomeActivity.startInstanceClearTopCallHome(mContext);
    }
}
