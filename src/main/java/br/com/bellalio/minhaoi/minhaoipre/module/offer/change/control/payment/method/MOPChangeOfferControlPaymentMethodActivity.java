/*
 * Lets the user choose how to pay for a plan change. Two cards switch between a call-back form
 * (area code plus phone number) and a CPF form, and each form sends its request through the
 * presenter. The offer arrives as an intent extra. Text watchers send each edit to the presenter,
 * which answers through togglePhoneBtnEnabled, while the CPF field asks isCpfValid directly. The
 * outcome of a request comes back as a loading dialog, a move to the success screen, or a result
 * dialog whose OK button reopens the parent change-offer screen.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.payment.method;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.MOPChangeOfferParentActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success.MOPChangeOfferSuccessActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPKeyboardUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Listens for soft keyboard visibility so the overlay and the card elevation can follow it.
 */
public class MOPChangeOfferControlPaymentMethodActivity extends MOPBaseActivity implements MOPChangeOfferControlPaymentMethodContract.View, MOPKeyboardUtil.KeyboardVisibilityListener {

    public static final String EXTRA_OFFER = "EXTRA_OFFER";

    @BindView(R.id.mop_change_offer_control_payment_credit_card) CardView mCreditCardBtnContainer;
    @BindView(R.id.mop_change_offer_control_payment_credit_card_icon) ImageView mCreditCardBtnIcon;
    @BindView(R.id.mop_change_offer_control_payment_credit_card_text) TextView mCreditCardBtnText;

    @BindView(R.id.mop_change_offer_control_payment_slip) CardView mBankSlipCardBtnContainer;
    @BindView(R.id.mop_change_offer_control_payment_slip_icon) ImageView mBankSlipBtnIcon;
    @BindView(R.id.mop_change_offer_control_payment_slip_text) TextView mBankSlipBtnText;

    @BindView(R.id.mop_change_offer_control_payment_clicktocall) CardView mClickToCallContainer;
    @BindView(R.id.mop_change_offer_control_payment_ddd_edittext) EditText mDddEditTextView;
    @BindView(R.id.mop_change_offer_control_payment_phone_edittext) EditText mPhoneEditTextView;
    @BindView(R.id.mop_change_offer_control_payment_call_me_btn) Button mCallMeBtn;

    @BindView(R.id.mop_change_offer_control_payment_cpf) CardView mCpfContainer;
    @BindView(R.id.mop_change_offer_control_payment_cpf_edittext) EditText mCpfEditText;
    @BindView(R.id.mop_change_offer_control_payment_cpf_btn) Button mCpfSendButton;
    @BindView(R.id.mop_change_offer_control_payment_cpf_til) TextInputLayout mCpfTil;

    /**
     * This overlay is shown while the soft keyboard is up and hidden otherwise.
     */
    @BindView(R.id.mop_change_offer_control_payment_overlay) View mOverlay;

    MOPChangeOfferControlPaymentMethodPresenter presenter;

    /**
     * Stays null when the activity is started without extras; callMeBtnClicked calls getOfferCode
     * on it, so it must be present before the call-back button is used.
     */
    MOPOffer mMOPOffer;

    public static void startInstance(Context context, MOPOffer offer) {
        Intent i = new Intent(context, MOPChangeOfferControlPaymentMethodActivity.class);
        i.putExtra(EXTRA_OFFER, offer);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_change_offer_control_payment_method);
        handleButterknife();
        loadExtras();
        setupToolbar(getString(R.string.mop_change_offer_control_payment_method_screen_title));
        setupPresenter();
        setupListeners();
        // The activity registers itself both as the context and as the listener.
        MOPKeyboardUtil.setKeyboardVisibilityListener(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new presenter only when there is none or its view is null; straight after
        // onCreate both are set, so the first resume leaves the presenter as it is.
        if (presenter == null || presenter.getView() == null)
            setupPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding presenter calls are cancelled before the view is detached.
        presenter.cancelCalls();
        presenter.unbindView();
    }

    private void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Returns null when the extras bundle lacks the key.
            mMOPOffer = (MOPOffer) getIntent().getExtras().getSerializable(EXTRA_OFFER);
        }
    }

    private void setupPresenter() {
        this.presenter = new MOPChangeOfferControlPaymentMethodPresenter(this);
        presenter.bindView(this);
    }

    public void setupListeners() {
        // The mask inserts the separators as digits are typed, so a full CPF of 11 digits becomes
        // 14 characters, which is the length the next watcher checks.
        MaskEditTextChangedListener maskCPF = new MaskEditTextChangedListener("###.###.###-##", mCpfEditText);
        mCpfEditText.addTextChangedListener(maskCPF);
        // This watcher is added after the mask, so it sees the text after the mask has formatted
        // it.
        mCpfEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error is shown only once the field holds all 14 characters and is invalid.
                // Shorter input, for example the 10 characters of a partly typed number, clears
                // any error, so the user is not flagged while still typing.
                if (mCpfEditText.getText().length() == 14 && !presenter.isCpfValid(mCpfEditText.getText().toString())) {
                    mCpfTil.setErrorEnabled(true);
                    mCpfTil.setError("Cpf inválido");
                } else {
                    mCpfTil.setErrorEnabled(false);
                    mCpfTil.setError(null);
                }
                // The enabled state of the send button is recomputed on every edit, whatever the
                // length, so it follows isCpfValid alone.
                mCpfSendButton.setEnabled(presenter.isCpfValid(mCpfEditText.getText().toString()));
            }
        });

        mCpfEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's GO action submits only when the send button is enabled, so both
                // paths are gated by the same check. Otherwise it returns false and lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (mCpfSendButton.isEnabled()) {
                        presenter.requestControleSubscription(mContext, mMOPOffer, mCpfEditText.getText().toString());
                        handled = true;
                    }
                }
                return handled;
            }
        });

        mDddEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the two-digit area code is complete, focus jumps to the phone field.
                if (mDddEditTextView.getText().length() == 2) {
                    mPhoneEditTextView.requestFocus();
                }
                // Each edit to either field sends both values to the presenter, which enables or
                // disables the call button through togglePhoneBtnEnabled.
                presenter.validatePhone(mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
            }
        });

        mPhoneEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the phone field is emptied, focus returns to the area-code field, so
                // backspacing carries on from one field into the other.
                if (mPhoneEditTextView.getText().length() == 0) {
                    mDddEditTextView.requestFocus();
                }
                presenter.validatePhone(mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
            }
        });
    }

    @Override
    public void togglePhoneBtnEnabled(boolean enabled) {
        mCallMeBtn.setEnabled(enabled);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        if (keyboardVisible) {
            mOverlay.setVisibility(View.VISIBLE);
            // setElevation exists only from API 21, so older devices keep the cards' elevation
            // unchanged while the overlay toggles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mCreditCardBtnContainer.setElevation(0);
                mBankSlipCardBtnContainer.setElevation(0);
            }
        } else {
            mOverlay.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Restores a 4dp elevation converted to pixels for this screen; at a density of
                // 2.0 that is 8 px.
                mCreditCardBtnContainer.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
                mBankSlipCardBtnContainer.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            }
        }
    }

    @OnClick(R.id.mop_change_offer_control_payment_credit_card)
    public void creditCardBtnClicked(View v) {
        // The flag passed to toggleActivatedBtn is true when a card's form is hidden. After this
        // click the credit-card card gets the accent background with white text and icon, and the
        // bank-slip card gets the white background with accent text and icon.
        mClickToCallContainer.setVisibility(View.VISIBLE);
        mCpfContainer.setVisibility(View.GONE);
        toggleActivatedBtn(mCreditCardBtnContainer, mCreditCardBtnText, mCreditCardBtnIcon, mClickToCallContainer.getVisibility() != View.VISIBLE);
        toggleActivatedBtn(mBankSlipCardBtnContainer, mBankSlipBtnText, mBankSlipBtnIcon, mCpfContainer.getVisibility() != View.VISIBLE);
    }

    @OnClick(R.id.mop_change_offer_control_payment_slip)
    public void bankSlipBtnClicked(View v) {
        // Mirrors creditCardBtnClicked: the CPF form is shown, so the bank-slip card takes the
        // accent (selected) style and the credit-card card takes the white style.
        mCpfContainer.setVisibility(View.VISIBLE);
        mClickToCallContainer.setVisibility(View.GONE);
        toggleActivatedBtn(mBankSlipCardBtnContainer, mBankSlipBtnText, mBankSlipBtnIcon, mCpfContainer.getVisibility() != View.VISIBLE);
        toggleActivatedBtn(mCreditCardBtnContainer, mCreditCardBtnText, mCreditCardBtnIcon, mClickToCallContainer.getVisibility() != View.VISIBLE);
    }

    @OnClick(R.id.mop_change_offer_control_payment_call_me_btn)
    public void callMeBtnClicked(View v) {
        // Sends the offer code and the raw text of both fields. The button is usable only after
        // validatePhone has enabled it through togglePhoneBtnEnabled.
        presenter.requestCall(mContext, mMOPOffer.getOfferCode(), mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
    }

    @OnClick(R.id.mop_change_offer_control_payment_cpf_btn)
    public void MigrateBtnClicked(View v) {
        // Same request as the keyboard GO action; the button is enabled only while isCpfValid
        // accepts the current text.
        presenter.requestControleSubscription(mContext, mMOPOffer, mCpfEditText.getText().toString());
    }

    /**
     * true gives a white background with accent-coloured text and icon, and false swaps the two
     * colours. The icon is tinted with a colour filter, not replaced.
     */
    private void toggleActivatedBtn(CardView background, TextView text, ImageView icon, boolean enabled) {
        if (enabled) {
            background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mop_color_white_text));
            text.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
            icon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        } else {
            background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
            text.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_white_text));
            icon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_white_text));
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is kept in the inherited mLoadingDialog so hideLoadingDialog can dismiss it.
        // If the user cancels the dialog, the presenter's pending calls are cancelled.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancelCalls();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a hide that arrives before any dialog has been shown.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void navigateToResult(OfferMigrateResponse offerMigrateResponse) {
        MOPChangeOfferSuccessActivity.startInstance(mContext, offerMigrateResponse);
    }

    @Override
    public void showResultDialog(String title, String message) {
        MOPDialogUtils.showDialog(mContext, title, message, "OK", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Pressing OK reopens the parent change-offer screen through its clear-top
                // starter, whatever the title and message said.
                MOPChangeOfferParentActivity.startInstanceClearTop(mContext);
            }
        });
    }
}
