/*
 * Collects a credit card's number, expiry month, expiry year and security code for a recharge,
 * with optional camera scanning, and enables the submit button only while all four pass
 * validateSubmitButton. newInstance packs the phone number, recharge value and a start-for-result
 * flag into arguments. onCreateView binds the views, then loadArguments picks a State from the
 * flag, then initializeUi installs the watchers and focus listeners that drive validation. On
 * submit the fields become a model CreditCard, which the chosen State either returns to the
 * calling activity or forwards to the recharge summary screen. SimulatedGtmHit events are sent
 * along the way for field blur, validation errors, scanning and submit.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.RechargeSummaryActivity;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.ButtonUtils;
import br.com.bellalio.recarga.util.CardIoUtils;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.CreditCardUtils;
import br.com.bellalio.recarga.util.DateUtils;
import br.com.bellalio.recarga.util.DeviceInfoUtils;
import br.com.bellalio.recarga.util.MaskBuilder;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.Date;

import timber.log.Timber;

public class CreditCardAddFragment extends BaseFragment {

    private static final String ARGS_MSISDN = "ARGS_MSISDN";
    private static final String ARGS_RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";
    private static final String ARGS_START_FOR_RESULT = "ARGS_START_FOR_RESULT";

    /**
     * Decides what happens to the entered card: HAS_RESULT hands it back to the activity and
     * NO_RESULT moves on to the summary screen. Both constants set the same submit label.
     */
    private enum State {
        HAS_RESULT {
            @Override
            void onInitializeUi(@NonNull final CreditCardAddFragment fragment) {
                fragment.submitButton.setText(R.string.label_continue);
            }

            @Override
            void onSubmit(@NonNull final CreditCardAddFragment fragment, @NonNull final br.com.bellalio.recarga.model.CreditCard creditCard) {
                final Intent intent = new Intent();
                // The card goes back under the RETURN_CREDIT_CARD extra with RESULT_OK, and
                // finishing the activity delivers that result.
                intent.putExtra("RETURN_CREDIT_CARD", creditCard);
                fragment.getBaseActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getBaseActivity().finish();
            }
        },
        NO_RESULT {
            @Override
            void onInitializeUi(@NonNull final CreditCardAddFragment fragment) {
                fragment.submitButton.setText(R.string.label_continue);
            }

            @Override
            void onSubmit(@NonNull final CreditCardAddFragment fragment, @NonNull final br.com.bellalio.recarga.model.CreditCard creditCard) {
                // Passes the msisdn and recharge value loaded from arguments, plus the new card.
                // Unlike HAS_RESULT, this does not finish the hosting activity.
                RechargeSummaryActivity.startInstance(fragment.getBaseActivity(), fragment.mMsisdn, fragment.mRechargeValue, creditCard, true);
            }
        };

        @NonNull
        static State newInstance(final boolean startForResult) {
            // true gives HAS_RESULT and false gives NO_RESULT. loadArguments supplies false when
            // the flag is missing.
            return (startForResult) ? HAS_RESULT : NO_RESULT;
        }

        abstract void onInitializeUi(@NonNull final CreditCardAddFragment fragment);

        abstract void onSubmit(@NonNull final CreditCardAddFragment fragment, @NonNull final br.com.bellalio.recarga.model.CreditCard creditCard);
    }

    // region Bind members
    @BindView(R.id.credit_card_brand_image_view)
    ImageView creditCardBrandImageView;
    @BindView(R.id.credit_card_edit_text)
    EditText creditCardEditText;
    @BindView(R.id.expiration_month_edit_text)
    EditText expirationMonthEditText;
    @BindView(R.id.expiration_year_edit_text)
    EditText expirationYearEditText;
    @BindView(R.id.security_code_edit_text)
    EditText securityCodeEditText;
    @BindView(R.id.credit_card_reader_linear_layout)
    View creditCardReaderLinearLayout;
    @BindView(R.id.submit_button)
    Button submitButton;
    // endregion

    // region Members
    private String mMsisdn;
    private RechargeValue mRechargeValue;
    /**
     * Set only in loadArguments, and only when arguments exist. initializeUi and
     * onClickSubmitButton both call into it, so the fragment has to be created through
     * newInstance.
     */
    private State mState;
    // endregion

    public static CreditCardAddFragment newInstance(final String msisdn, final RechargeValue rechargeValue, final boolean startForResult) {
        final CreditCardAddFragment fragment = new CreditCardAddFragment();

        final Bundle args = new Bundle();
        args.putString(ARGS_MSISDN, msisdn);
        args.putSerializable(ARGS_RECHARGE_VALUE, rechargeValue);
        // Stored as a boxed Boolean via putSerializable. loadArguments reads it back with
        // getBoolean under the same key.
        args.putSerializable(ARGS_START_FOR_RESULT, startForResult);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_credit_card_add, container, false);
        ButterKnife.bind(this, view);

        // Order matters here. loadArguments sets mState, which initializeUi uses to label the
        // submit button, and both run after ButterKnife.bind because initializeUi touches the
        // bound views.
        loadArguments();
        initializeUi();

        super.configKeyboardSize(view.getRootView());
        return view;
    }

    /**
     * Recomputes the submit button's enabled state from all four fields. It runs on every text
     * change in any of them, so the error hits below are sent again on each change while a field
     * stays invalid.
     */
    private void validateSubmitButton() {
        final String creditCardNumber = MaskBuilder.unmask(creditCardEditText.getText().toString());

        boolean isCreditCardNumberValid = false;

        // Fewer than 13 characters counts as still typing: no error is shown, the brand icon is
        // hidden, and the number stays invalid. The length comes from MaskBuilder.unmask's result,
        // not from the displayed text.
        if (TextUtils.isEmpty(creditCardNumber) || creditCardNumber.length() < 13) {
            creditCardBrandImageView.setVisibility(View.GONE);
            creditCardEditText.setError(null);
        } else if ((isCreditCardNumberValid = CreditCardUtils.isCreditCardNumberValid(creditCardNumber))) {
            CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCardNumber, creditCardBrandImageView);
        } else {
            creditCardBrandImageView.setVisibility(View.GONE);
            creditCardEditText.setError(getString(R.string.label_credit_card_invalid));
            final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldErrorEventLabel("numero-do-cartao"), "informe-cartao");
            sendGtmSimulatedEvent(simulatedGtmHit);
        }

        final String expirationMonth = expirationMonthEditText.getText().toString();
        final boolean isExpirationMonthValid = !TextUtils.isEmpty(expirationMonth);
        final String expirationYear = expirationYearEditText.getText().toString();
        // The year must be exactly four characters, so a two-digit year such as 30 never enables
        // the button. The month only has to be non-empty here and is range-checked below.
        final boolean isExpirationYearValid = !TextUtils.isEmpty(expirationYear) && expirationYear.length() == 4;

        boolean isExpirationDateValid = false;

        if (isExpirationMonthValid && isExpirationYearValid) {
            final Date now = DateUtils.getNow();
            final int year = Integer.valueOf(expirationYear);
            // Turns the typed month into a 0–11 index. For example, 03 becomes 2, while 00 becomes
            // -1 and 13 becomes 12, both out of range.
            final int month = Integer.valueOf(expirationMonth) - 1;
            final Date date = DateUtils.getDateFrom(year, month);
            // The date passes when the month index is in range and the date is after
            // DateUtils.getNow(), or when it equals now exactly. For example, 03/2030 gives index
            // 2 and passes if getDateFrom(2030, 2) lies after now.
            if ((!(month < 0 || month > 11) && date.after(now)) || date.equals(now)) {
                isExpirationDateValid = true;
                expirationMonthEditText.setError(null);
                expirationYearEditText.setError(null);
            } else {
                // Both date fields are flagged, and one error hit is sent for each of them.
                expirationMonthEditText.setError(getString(R.string.label_date_invalid));
                expirationYearEditText.setError(getString(R.string.label_date_invalid));
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldErrorEventLabel("mes-de-expiracao"), "informe-cartao");
                sendGtmSimulatedEvent(simulatedGtmHit);
                simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldErrorEventLabel("ano-de-expiracao"), "informe-cartao");
                sendGtmSimulatedEvent(simulatedGtmHit);
            }
        }

        final String securityCode = securityCodeEditText.getText().toString();
        // Only exactly three characters are accepted, so a four-character code never enables
        // submit.
        boolean isSecurityValid = !TextUtils.isEmpty(securityCode) && securityCode.length() == 3;

        final boolean isEnabled = (isCreditCardNumberValid && isExpirationDateValid && isSecurityValid);
        // onEditorActionEditTextSecurityCode reads submitButton.isEnabled() to decide whether to
        // submit, so this call also gates keyboard submission.
        ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, isEnabled);
    }

    private void initializeTextWatcher() {
        // One shared watcher serves all four fields, and only its onTextChanged does any work.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Credit Card EditText (and for the Credit Card TextWatcher)
        final TextWatcher maskedWatcher = MaskBuilder.build("####.####.####.####", creditCardEditText, textWatcher);
        // The card field gets the MaskBuilder watcher, which wraps textWatcher, instead of
        // textWatcher itself, so card-number validation runs through the mask watcher.
        creditCardEditText.addTextChangedListener(maskedWatcher);

        // Other EditTexts
        expirationMonthEditText.addTextChangedListener(textWatcher);
        expirationYearEditText.addTextChangedListener(textWatcher);
        securityCodeEditText.addTextChangedListener(textWatcher);
    }

    private void initializeUi() {
        initializeTextWatcher();

        // per default is disabled!
        ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, false);

        // The scan entry point is hidden when DeviceInfoUtils.is64Bits() returns true and shown
        // otherwise, so the camera flow in onClick can only be reached in the second case.
        if (DeviceInfoUtils.is64Bits()) {
            creditCardReaderLinearLayout.setVisibility(View.GONE);
        } else {
            creditCardReaderLinearLayout.setVisibility(View.VISIBLE);
        }

        // Needs mState, which loadArguments sets only when arguments are present.
        mState.onInitializeUi(this);

        creditCardEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each field sends its own hit when it loses focus, whether or not its content is
                // valid.
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldEventLabel("numero-do-cartao"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });

        expirationMonthEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldEventLabel("mes-de-expiracao"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });

        expirationYearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldEventLabel("ano-de-expiracao"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });

        securityCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldEventLabel("cvv"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });

    }

    /**
     * A missing msisdn becomes an empty string, and a missing recharge value leaves mRechargeValue
     * null. With a null Bundle none of the members are set, mState included.
     */
    private void loadArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            mMsisdn = args.getString(ARGS_MSISDN, "");
            Serializable rechargeValue = args.getSerializable(ARGS_RECHARGE_VALUE);
            if (rechargeValue != null)
                mRechargeValue = (RechargeValue) rechargeValue;
            mState = State.newInstance(args.getBoolean(ARGS_START_FOR_RESULT, false));
        }
    }

    // region butterknife clicks
    @OnClick(R.id.credit_card_reader_linear_layout)
    public void onClick(View view) {
        // The camera permission is requested through PermissionValidator with the title, message
        // and denied texts given here. A scan starts only from the granted callback.
        PermissionValidator.with(getContext())
            .setTitle(R.string.permission_camera_title)
                .setMessage(R.string.permission_camera_message)
            .setDeniedMessage(R.string.permission_camera_denied_message)
            .setPermission(Manifest.permission.CAMERA)
            .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                            SimulatedGtmUtils.getProductId(mRechargeValue),
                            SimulatedGtmUtils.getProductName(mRechargeValue),
                            "Meu Oi",
                            "Oi M\u00f3vel",
                            "Recarga Comum",
                            SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                            "Recarga", SimulatedGtmUtils.getClickLabel("ler-o-numero-do-meu-cartao"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                    // The fragment itself is passed in, and its onActivityResult later hands the
                    // result to CardIoUtils for parsing.
                    CardIoUtils.startScan(CreditCardAddFragment.this);
                }
            })
            .setOnPermissionDeniedListener(new OnPermissionDeniedListener() {
                @Override
                public void onPermissionDenied() {

                    // A denied permission is reported with the error click label for the same
                    // action, and no scan starts.
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                            SimulatedGtmUtils.getProductId(mRechargeValue),
                            SimulatedGtmUtils.getProductName(mRechargeValue),
                            "Meu Oi",
                            "Oi M\u00f3vel",
                            "Recarga Comum",
                            SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                            "Recarga", SimulatedGtmUtils.getErrorClickLabel("ler-o-numero-do-meu-cartao"), "informe-cartao");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            })
            .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
            .validate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CardIoUtils checks the request code and calls onSuccess or onCancel. The fragment itself
        // only copies values into the fields.
        CardIoUtils.onActivityResult(requestCode, data, new CardIoUtils.OnScanListener() {
            @Override
            public void onSuccess(@NonNull CreditCard creditCard) {
                Timber.d("CardIoUtils.onSuccess()");
                // Fields are filled only when a number was read. Each setText fires that field's
                // text watchers, so validateSubmitButton runs as if the user had typed the value.
                if (!TextUtils.isEmpty(creditCard.cardNumber)) {
                    creditCardEditText.setText(creditCard.cardNumber);
                    // Month and year are copied only when the scan marks the expiry valid, and the
                    // CVV only when one is present. For example, month 3 is written as "3", not
                    // "03", while year 2030 is written as "2030" and meets the four-character
                    // rule.
                    if (creditCard.isExpiryValid()) {
                        expirationMonthEditText.setText(String.valueOf(creditCard.expiryMonth));
                        expirationYearEditText.setText(String.valueOf(creditCard.expiryYear));
                    }
                    if (creditCard.cvv != null) {
                        securityCodeEditText.setText(creditCard.cvv);
                    }
                }
            }

            @Override
            public void onCancel() {
                Timber.d("CardIoUtils.onCancel()");
                // A cancelled scan is reported with the same error click label that a denied
                // permission uses.
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                        SimulatedGtmUtils.getProductId(mRechargeValue),
                        SimulatedGtmUtils.getProductName(mRechargeValue),
                        "Meu Oi",
                        "Oi M\u00f3vel",
                        "Recarga Comum",
                        SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                        "Recarga", SimulatedGtmUtils.getErrorClickLabel("ler-o-numero-do-meu-cartao"), "informe-cartao");
                sendGtmSimulatedEvent(simulatedGtmHit);
            }
        });
    }

    @OnEditorAction(R.id.security_code_edit_text)
    public boolean onEditorActionEditTextSecurityCode(TextView textView, int actionId, KeyEvent keyEvent) {
        // The Done action is consumed even when submit is disabled, so the keyboard's default Done
        // handling does not run. Submission happens only when the button is enabled.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (submitButton.isEnabled()) {
                onClickSubmitButton();
            }
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.submit_button)
    public void onClickSubmitButton() {
        // Built first because the hit below needs its card number to pick a brand label from the
        // configured credit card label rules.
        final br.com.bellalio.recarga.model.CreditCard creditCard = createCreditCard();
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClickAndOptions(getContext(),
                SimulatedGtmUtils.getProductId(mRechargeValue),
                SimulatedGtmUtils.getProductName(mRechargeValue),
                "Meu Oi",
                "Oi M\u00f3vel",
                "Recarga Comum",
                SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                "Recarga", "3", CreditCardBrandUtils
                        .getCreditCardLabelFromPattern(creditCard.getCardNumber(),
                                ConfigurationCache.getInstance().get().getCreditCardLabelRules()),
                SimulatedGtmUtils.getClickLabel("continuar"), "informe-cartao");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // Runs after the hit is sent, since HAS_RESULT finishes the activity.
        mState.onSubmit(this, creditCard);
    }
    // endregion

    private br.com.bellalio.recarga.model.CreditCard createCreditCard() {
        // Copies the fields as typed, and the card number comes from getText() without
        // MaskBuilder.unmask. Integer.valueOf throws on empty or non-numeric text, so this is
        // meant to run only after validateSubmitButton has enabled submit.
        final br.com.bellalio.recarga.model.CreditCard creditCard = new br.com.bellalio.recarga.model.CreditCard();
        creditCard.setCardNumber(creditCardEditText.getText().toString());
        creditCard.setExpirationMonth(Integer.valueOf(expirationMonthEditText.getText().toString()));
        creditCard.setExpirationYear(Integer.valueOf(expirationYearEditText.getText().toString()));
        creditCard.setCvv(securityCodeEditText.getText().toString());
        return creditCard;
    }

}
