/*
 * Shows the success screen after an exchange: the result Message arrives as an intent extra, the
 * activity binds its text views, and a presenter fills the description from the message text. The
 * activity is the presenter's view; the presenter keeps that reference until onDestroy unbinds it.
 * onResume rebuilds the pair if the view was cleared. Both the recharge button and the back key
 * lead to the home screen.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange.success;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class MOPExchangeSuccessActivity extends MOPBaseActivity implements
        MOPExchangeSuccessContract.View {

    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    @BindView(R.id.mop_change_voice_data_success_desc_text)
    TextView mDescTextView;
    @BindView(R.id.mop_change_voice_data_success_date_text)
    TextView mDateTextView;
    @BindView(R.id.mop_change_voice_data_success_protocol_text)
    TextView mProtocolTextView;
    @BindView(R.id.mop_change_voice_data_success_footer_text)
    TextView mFooterTextView;

    Message mResponseMessage;

    MOPExchangeSuccessPresenter presenter;

    /**
     * Packs the message under EXTRA_RESULT, where loadExtras reads it back as a Serializable.
     */
    public static void startInstance(Context context, Message exchangeResultMessage) {

        Intent i = new Intent(context, MOPExchangeSuccessActivity.class);

        i.putExtra(EXTRA_RESULT, exchangeResultMessage);

        context.startActivity(i);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mop_activity_change_voice_data_success);

        // The layout must already be set so the annotated views exist to be bound.
        handleButterknife();

        // Runs before presenter.onCreate so the message is in place when the presenter reads its
        // text; with no extras the field stays null.
        loadExtras();

        setupToolbar();

        setupPresenter();

        presenter.onCreate(mResponseMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreates and rebinds the presenter when it was lost or when unbindView cleared its
        // view.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    private void loadExtras() {

        if (getIntent() != null && getIntent().getExtras() != null) {

            mResponseMessage = (Message) getIntent().getExtras().getSerializable(EXTRA_RESULT);
        }
    }

    @Override
    public void setTitle(String message) {
        mDescTextView.setText(message);
    }

    @Override
    public void setProtocol(String protocol) {

        // Fills the placeholder in the string resource, then bolds only the protocol: if the
        // formatted text were "Nº 42", indexOf gives 3 and the span covers 3 to 5. indexOf takes
        // the first match, so the same characters appearing earlier in the template would receive
        // the bold instead.
        String protocolText = String.format(getString(R.string.mop_change_offer_success_protocol), protocol);

        Spannable protocolTextSpannable = new SpannableString(protocolText);
        protocolTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), protocolText.indexOf(protocol),
                protocolText.indexOf(protocol) + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mProtocolTextView.setText(protocolTextSpannable);
    }

    @Override
    public void setDate(String date) {

        // Same bolding as setProtocol, applied to the date inside its own formatted string.
        String dateText = String.format(getString(R.string.mop_change_offer_success_date), date);

        Spannable dateTextSpannable = new SpannableString(dateText);
        dateTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), dateText.indexOf(date),
                dateText.indexOf(date) + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDateTextView.setText(dateTextSpannable);
    }

    @Override
    public void setFooterMessage(String footerMessage) {
        mFooterTextView.setText(footerMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view so any later presenter call does nothing.
        presenter.unbindView();
    }

    private void setupPresenter() {

        // The constructor already stores this view; bindView sets the same reference again.
        presenter = new MOPExchangeSuccessPresenter(this);
        presenter.bindView(this);
    }

    @OnClick(R.id.mop_change_voice_data_success_recharge_btn)
    public void rechargeBtnPressed() {
        presenter.backToStartBtnPressed();
    }

    @Override
    public void navigateToHome() {
        // Reuses the back handling so the button and the back key take one path.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opens home with its clear-top start instead of returning to the previous screen; super
        // is not called.
        MOPHomeActivity.startInstanceClearTopCallHome(mContext);
    }

}
