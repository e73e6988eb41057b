/*
 * Asks the user for a CPF and requests a subscription to the offer passed in the launch intent.
 * onCreate binds views, reads the offer, titles the toolbar, creates the presenter and then
 * attaches the input listeners, which call the presenter. The send button is enabled only while
 * the presenter accepts the typed CPF. The button or the keyboard's Go action starts the request,
 * and the presenter reports back through the loading dialog and navigateToResult.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.bankslip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success.MOPChangeOfferSuccessActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MOPChangeOfferControlBankSlipActivity extends MOPBaseActivity implements MOPChangeOfferControlBankSlipContract.View {

    MOPChangeOfferControlBankSlipPresenter presenter;
    /**
     * Key under which startInstance stores the offer as a Serializable and loadExtras reads it
     * back.
     */
    public static final String EXTRA_OFFER = "EXTRA_OFFER";
    MOPOffer mOffer;

    public static void startInstance(Context context, MOPOffer offer) {
        Intent in = new Intent(context, MOPChangeOfferControlBankSlipActivity.class);
        in.putExtra(EXTRA_OFFER, offer);
        context.startActivity(in);
    }

    @BindView(R.id.mop_change_offer_control_bank_slip_cpf_til)
    TextInputLayout mCpfTil;
    @BindView(R.id.mop_change_offer_control_bank_slip_cpf_edittext)
    EditText mCpfEditText;
    @BindView(R.id.mop_change_offer_control_bank_slip_cpf_btn)
    Button mCpfSendButton;

    /**
     * Leaves mOffer null when there are no extras; the presenter reads the offer code from it when
     * sending, so the screen expects the extra to be present.
     */
    private void loadExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                    mOffer = (MOPOffer) getIntent().getExtras().getSerializable(EXTRA_OFFER);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_bank_slip);
        ButterKnife.bind(this);
        handleButterknife();
        loadExtras();
        setupToolbar(mOffer != null && !TextUtils.isEmpty(mOffer.getOfferName()) ? mOffer.getOfferName() :
                getString(R.string.mop_clicktocall_screen_title));
        setupPresenter();
        setupListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the view lets late network callbacks see a null view and skip touching this
        // destroyed screen.
        presenter.unbindView();
    }

    private void setupPresenter() {
        presenter = new MOPChangeOfferControlBankSlipPresenter(this);
        presenter.bindView(this);
    }

    private void setupListeners() {
        // Formats digits as they are typed: eleven digits such as 12345678909 become
        // 123.456.789-09, fourteen characters in all.
        final MaskEditTextChangedListener maskCPF = new MaskEditTextChangedListener("###.###.###-##", mCpfEditText);
        mCpfEditText.addTextChangedListener(maskCPF);
        mCpfEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 14 characters is a fully masked CPF
                if (mCpfEditText.getText().length() == 14 && !presenter.isCpfValid(mCpfEditText.getText().toString())) {
                    mCpfTil.setErrorEnabled(true);
                    mCpfTil.setError("Cpf inválido");
                } else {
                    mCpfTil.setErrorEnabled(false);
                    mCpfTil.setError(null);
                }
                // Enabling is recomputed on every change, so deleting a digit from a valid CPF
                // disables the button again.
                mCpfSendButton.setEnabled(presenter.isCpfValid(mCpfEditText.getText().toString()));
            }
        });
        mCpfEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true only when a request was sent, so the Go key with an invalid CPF
                // falls through to the default editor handling; other actions are never consumed.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (mCpfSendButton.isEnabled()) {
                        presenter.requestControleSubscription(mContext, mOffer, mCpfEditText.getText().toString());
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // Stores the dialog so hideLoadingDialog can dismiss it; if the user cancels it, the
        // pending call is cancelled and the presenter's callbacks then ignore the result.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(
                mContext,
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        presenter.cancelCalls();
                    }
                });
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * Clicks arrive through the binding's debounced listener, and the button is enabled only while
     * the CPF is valid.
     */
    @OnClick(R.id.mop_change_offer_control_bank_slip_cpf_btn)
    public void sendCpfBtnPressed() {
        presenter.requestControleSubscription(mContext, mOffer, mCpfEditText.getText().toString());
    }

    @Override
    public void navigateToResult(OfferMigrateResponse offerMigrateResponse) {
        // Opens the success screen with the response; this screen is not finished here and stays
        // on the back stack.
        MOPChangeOfferSuccessActivity.startInstance(mContext, offerMigrateResponse);
    }

}
