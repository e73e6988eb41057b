/*
 * Shows a recharge confirmation screen. It reads the phone number, recharge value, optional card
 * and a new-card flag from the fragment arguments, fills the summary views, and enables submit
 * only while every input is present and the CVV is exactly 3 characters. Submitting first asks for
 * the phone-state permission and, once that is granted, the accounts permission. Only the second
 * grant reaches this fragment's onPermissionGranted, which re-checks the inputs, shows a progress
 * dialog and enqueues the recharge call. The card can be swapped from the cached card list or
 * through an add-card activity whose result comes back to onActivityResult. The pending call is
 * kept so onDestroy can cancel it, and each user step sends a SimulatedGtmHit event.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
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
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.RechargeAggregation;
import br.com.bellalio.recarga.model.aggregation.RechargeSuccessAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.CreditCardAddActivity;
import br.com.bellalio.recarga.ui.activity.RechargeSuccessActivity;
import br.com.bellalio.recarga.ui.dialog.CreditCardSpinnerDialog;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleAlertDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.ButtonUtils;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.KeyboardUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.recarga.util.contact.ContactUtils;
import br.com.bellalio.recarga.util.contact.Msisdn;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements both permission listener interfaces so it can be the final granted and denied target
 * of the permission chain started in onSubmitButtonClick.
 */
public class RechargeSummaryFragment extends BaseFragment implements OnPermissionGrantedListener, OnPermissionDeniedListener {

    /**
     * A result reaches the card branch of onActivityResult only when it arrives with this request
     * code.
     */
    private static final int CREDIT_CARD_REQUEST_CODE = 715;

    /**
     * Bundle keys shared by newInstance, which writes them, and loadArguments, which reads them;
     * renaming one side without the other silently loses the value.
     */
    private static final String ARGS_MSISDN = "ARGS_MSISDN";
    private static final String ARGS_RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";
    private static final String ARGS_CREDIT_CARD = "ARGS_CREDIT_CARD";
    private static final String ARGS_NEW_CREDIT_CARD = "ARGS_NEW_CREDIT_CARD";
    /**
     * Extra key read from the result Intent in onActivityResult to get the newly added card.
     */
    private static final String KEY_RETURN_CREDIT_CARD = "RETURN_CREDIT_CARD";

    @BindView(R.id.edittext_phone_number)
    TextView phoneNumberTextView;

    @BindView(R.id.edittext_recharge_value)
    TextView rechargeValueTextView;

    @BindView(R.id.edittext_recharge_validity)
    TextView rechargeValidityTextView;

    @BindView(R.id.textview_credit_card_for_payment_header)
    TextView creditCardForPaymentHeaderTextView;

    @BindView(R.id.textview_credit_card_for_payment)
    TextView creditCardForPaymentTextView;

    @BindView(R.id.imageview_credit_card_brand)
    ImageView creditCardBrandImageView;

    @BindView(R.id.edittext_cvv)
    EditText cvvTextView;

    @BindView(R.id.button_submit)
    Button submitButton;

    private DefaultProgressDialog mProgressDialog;
    private String mMsisdn;
    private RechargeValue mRechargeValue;
    /**
     * Card currently chosen for payment. It is null until one comes from the arguments, the picker
     * or the add-card result, and the submit button stays disabled while it is null.
     * setCreditCardForPayment replaces it and makeRequest writes the typed CVV into it.
     */
    private CreditCard mCreditCard;
    /**
     * Card list read from CreditCardCache when the view is created; the picker dialog shows it and
     * onItemClick indexes it by position.
     */
    private ArrayList<CreditCard> mCreditCards;
    /**
     * True when the card arrived as a newly entered one, so the full number is shown instead of
     * only the last four digits.
     */
    private boolean mNewCreditCard;
    /**
     * Last recharge call enqueued, kept so onDestroy can cancel it; null until the first request
     * is sent.
     */
    private Call<RechargeSuccessAggregation> mRechargeRestCall;

    /**
     * The card is put in the bundle only when non-null, so loadArguments finds no card key and
     * mCreditCard stays null.
     */
    public static BaseFragment newInstance(String msisdn, RechargeValue rechargeValue, CreditCard creditCard, boolean newCreditCard) {
        RechargeSummaryFragment fragment = new RechargeSummaryFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARGS_MSISDN, msisdn);
        bundle.putSerializable(ARGS_RECHARGE_VALUE, rechargeValue);
        if (creditCard != null) {
            bundle.putSerializable(ARGS_CREDIT_CARD, creditCard);
        }
        bundle.putBoolean(ARGS_NEW_CREDIT_CARD, newCreditCard);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(br.com.bellalio.recarga.R.layout.fragment_recharge_summary, container, false);
        ButterKnife.bind(this, view);

        // Cache and arguments must be loaded before initializeUi, which reads mMsisdn,
        // mRechargeValue, mCreditCard and mCreditCards.
        loadCache();
        loadArguments();

        initializeUi();
        super.configKeyboardSize(view.getRootView());

        // Built after loadArguments because the product id, name and value all come from
        // mRechargeValue.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenViewWithCheckoutStep(getContext(), "Confirme sua Recarga",
                SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue), "App Exemplo",
                "Operadora Exemplo", "Recarga Comum", "1", "4", mRechargeValue.getValue());
        sendGtmSimulatedEvent(simulatedGtmHit);

        return view;
    }

    /**
     * Carrega os dados passados por parâmetro para o fragment.
     */
    private void loadArguments() {
        // The recharge value read here must be non-null, because initializeUi and the screen event
        // in onCreateView call its getters without a check.
        Bundle extras = getArguments();
        if (extras != null) {
            mMsisdn = extras.getString(ARGS_MSISDN);
            mRechargeValue = (RechargeValue) extras.getSerializable(ARGS_RECHARGE_VALUE);
            // The card key exists only when newInstance was given a non-null card.
            if (extras.containsKey(ARGS_CREDIT_CARD)) {
                mCreditCard = (CreditCard) extras.getSerializable(ARGS_CREDIT_CARD);
            }
            mNewCreditCard = extras.getBoolean(ARGS_NEW_CREDIT_CARD);
        }
    }

    private void loadCache() {
        mCreditCards = CreditCardCache.getInstance().get();
    }

    private void initializeUi() {
        mProgressDialog = new DefaultProgressDialog(getContext());

        // Número de telefone
        phoneNumberTextView.setText(StringFormatUtils.toPhone(mMsisdn));

        /** Resumo dos itens da Recarga **/
        rechargeValueTextView.setText(getString(br.com.bellalio.recarga.R.string.label_money_value, mRechargeValue.getValue()));
        rechargeValidityTextView.setText(getString(br.com.bellalio.recarga.R.string.label_recharge_validity, mRechargeValue.getValidity()));

        // Seta o cartão de crédito
        if (mCreditCard != null) {
            // A card passed in as new shows its full number; any other card shows only its last
            // four digits.
            setCreditCardForPayment(mCreditCard, !mNewCreditCard);
        }

        // Validar o botão de submit
        cvvTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This initial check is needed because any CVV set by setCreditCardForPayment above was
        // written before the watcher existed and triggered no check.
        validateSubmitButton();

        // Sends a field event each time the CVV field loses focus, not when it gains it.
        cvvTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                            SimulatedGtmUtils.getTextFieldEventLabel("codigo-de-seguranca"), "confirme-recarga");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });
    }

    /**
     * Seta o cartão de crédito para o pagamento.
     *
     * @param creditCard            objeto do cartão de crédito
     * @param only4LastNumbers      usa só os quatro últimos números do cartão no texto ou não
     */
    private void setCreditCardForPayment(CreditCard creditCard, boolean only4LastNumbers) {
        // Shows the payment header and card line, styles the card text, and then fills it in one
        // of two ways depending on only4LastNumbers.
        creditCardForPaymentHeaderTextView.setVisibility(View.VISIBLE);

        creditCardForPaymentTextView.setVisibility(View.VISIBLE);
        creditCardForPaymentTextView.setTextColor(ContextCompat.getColor(getContext(), br.com.bellalio.recarga.R.color.recarga_color_primary));
        if (only4LastNumbers) {
            // Saved-card path: the text shows the card's last four digits, and the brand icon is
            // resolved from the card object.
            creditCardForPaymentTextView.setText(getString(br.com.bellalio.recarga.R.string.label_credit_card_last_4_numbers, creditCard.getLast4Digits()));

            // Muda o ícone da bandeira do cartão de crédito
            CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCard, creditCardBrandImageView);
        } else {
            // New-card path: the number is shown as it is stored, possibly still masked, and the
            // brand icon is derived from that number string.
            creditCardForPaymentTextView.setText(creditCard.getCardNumber());

            // Muda o ícone da bandeira do cartão de crédito
            CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCard.getCardNumber(), creditCardBrandImageView);
        }
        // Copies a stored CVV into the field; a null or empty CVV leaves whatever the user already
        // typed.
        if (creditCard.getCvv() != null && !TextUtils.isEmpty(creditCard.getCvv())) {
            cvvTextView.setText(creditCard.getCvv());
        }

        // Strips non-digits only after the number was displayed, so "1234 5678" is shown with
        // spaces but held as "12345678". This changes the passed object itself, which for picker
        // selections is the element inside mCreditCards.
        creditCard.setCardNumber(StringFormatUtils.getOnlyNumbers(creditCard.getCardNumber()));
        mCreditCard = creditCard;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending recharge call so its callback does not run after the fragment is gone.
        RetrofitUtils.executeCancel(mRechargeRestCall);
    }

    /**
     * Ativa ou desativa o botão de Submit.
     */
    private void validateSubmitButton() {
        // Called once during setup and on every CVV text change.
        ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, isValidSubmitButton());
    }

    private boolean isValidSubmitButton() {
        // Needs phone, value and card, plus a CVV of exactly 3 characters: "12" or "1234" keep the
        // button off. onPermissionGranted reuses this as the final gate before sending.
        return !TextUtils.isEmpty(mMsisdn) && mRechargeValue != null && mCreditCard != null &&
                !cvvTextView.getText().toString().isEmpty() && cvvTextView.getText().toString().length() == 3;
    }

    @OnEditorAction(R.id.edittext_cvv)
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Pressing Done on the keyboard submits like the button, even if the button is disabled.
        // Returning true consumes the action; any other action returns false and is left to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitButtonClick();
            return true;
        }

        return false;
    }

    @OnClick(R.id.button_submit)
    public void onSubmitButtonClick() {
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue), "App Exemplo",
                "Operadora Exemplo", "Recarga Comum", SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue), "Recarga",
                SimulatedGtmUtils.getClickLabel("confirme-recarga"), "confirme-recarga");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // Two-step permission chain: READ_PHONE_STATE first, and only on its grant is GET_ACCOUNTS
        // requested. A denial at either step goes to onPermissionDenied.
        PermissionValidator.with(getContext())
                .setTitle(br.com.bellalio.recarga.R.string.permission_read_phone_state_title)
                .setMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_message)
                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Step 2.1 - Efetua validações antes da chamada à rest
                        PermissionValidator.with(getContext())
                                .setTitle(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_title)
                                .setMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(RechargeSummaryFragment.this)
                                .setOnPermissionDeniedListener(RechargeSummaryFragment.this)
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();
                    }
                })
                .setOnPermissionDeniedListener(this)
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }

    @Override
    public void onPermissionGranted() {
        // This is the real gate, because the keyboard Done path reaches here without the button's
        // enabled state being checked.
        if (isValidSubmitButton()) {
            // The dialog stays up until one of RechargeRestCallback's three outcomes dismisses it.
            mProgressDialog.show();

            makeRequest();
        } else {
            SimpleAlertDialog dialog = new SimpleAlertDialog(getContext());
            dialog.show(getString(br.com.bellalio.recarga.R.string.dialog_validation_title), getString(br.com.bellalio.recarga.R.string.dialog_validation_message));
        }
    }

    @Override
    public void onPermissionDenied() {
        // A denial at either permission step ends the flow here and no request is sent.
        mProgressDialog.dismiss();
    }

    /**
     * Step 1.1: Botão para mudar as informações do cartão de crédito selecionado para o pagamento.
     */
    @OnClick(R.id.linearlayout_credit_card_last_4_numbers)
    public void creditCardLast4NumbersEditText(View view) {
        // Sends the change-card click event, then opens the card picker.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(getContext(),
                SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue), "App Exemplo",
                "Operadora Exemplo", "Recarga Comum", SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue), "Recarga",
                SimulatedGtmUtils.getClickLabel("alterar-cartao"), "confirme-recarga");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // The picker has three outcomes. Cancel just closes it. Add opens the add-card activity,
        // whose card comes back through onActivityResult. Picking an item applies that card as a
        // saved card, showing only its last four digits.
        CreditCardSpinnerDialog dialog = new CreditCardSpinnerDialog(getContext(), mCreditCards, new CreditCardSpinnerDialog.CreditCardSpinnerDialogListener() {
            @Override
            public void onClickCancelButton(CreditCardSpinnerDialog creditCardSpinnerDialog, View view) {
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("cancelar"), "confirme-recarga");
                sendGtmSimulatedEvent(simulatedGtmHit);
                creditCardSpinnerDialog.dismiss();
            }

            @Override
            public void onClickAddCreditCard(CreditCardSpinnerDialog creditCardSpinnerDialog, View view) {
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                        SimulatedGtmUtils.getClickLabel("adicionar-cartao"), "confirme-recarga");
                sendGtmSimulatedEvent(simulatedGtmHit);

                CreditCardAddActivity.startForResultFragmentInstance(RechargeSummaryFragment.this, mMsisdn);
                creditCardSpinnerDialog.dismiss();
            }

            @Override
            public void onItemClick(CreditCardSpinnerDialog creditCardSpinnerDialog, View view, int position, CreditCard creditCard) {
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                        SimulatedGtmUtils.getClickLabel("alterar-cartao"), "confirme-recarga");
                sendGtmSimulatedEvent(simulatedGtmHit);

                // The card is taken from mCreditCards by position, not from the creditCard
                // argument, so position must index the same list given to the dialog.
                setCreditCardForPayment(mCreditCards.get(position), true);
                creditCardSpinnerDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Step 3.1: Retorno da Activity de Contatos e escolhe do Cartão de Crédito.
     *
     * @param requestCode código da Activity que foi chamada
     * @param resultCode resultado com status da Activity chamada
     * @param data objeto contendo todos os dados retornados da activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Step 3.2 - Retorno da Activity de Contatos
        ContactUtils.onActivityResult(getActivity(), resultCode, requestCode, data, new ContactUtils.OnContactPickedListener() {
            @Override
            public void onContactPicked(Msisdn msisdn) {
                // Only the displayed phone text changes here; makeRequest still sends mMsisdn.
                populatePhoneNumberTextView(msisdn.getMsisdnWithDdd());
            }
        });

        // Step 3.1 - Retorno da Activity de adicionar Cartão de Crédito
        if (resultCode == Activity.RESULT_OK && requestCode == CREDIT_CARD_REQUEST_CODE) {
            // Reached only for an OK result with CREDIT_CARD_REQUEST_CODE. The returned card is
            // shown with its full number (only4LastNumbers false) and becomes mCreditCard.
            Serializable serializableCreditCard = data.getExtras().getSerializable(KEY_RETURN_CREDIT_CARD);
            if (serializableCreditCard != null) {
                setCreditCardForPayment((CreditCard) serializableCreditCard, false);
            }
        }
    }

    /**
     * Preenche o campo de telefone com o texto passado por parâmetro.
     *
     * @param phone telefone com ou sem máscara
     */
    private void populatePhoneNumberTextView(String phone) {
        // A null or empty phone, or a view already unbound, leaves the field unchanged.
        if (phone != null && !TextUtils.isEmpty(phone) && phoneNumberTextView != null) {
            phoneNumberTextView.setText(StringFormatUtils.unmaskPhoneNumber(phone));
        }
    }

    /**
     * Envia a requisição de recarga para a rest.
     */
    private void makeRequest() {
        // Request body carries the number being recharged, the current card with the typed CVV,
        // and the recharge value.
        RechargeAggregation agg = new RechargeAggregation();
        agg.setMsisdn(mMsisdn);

        String cvv = cvvTextView.getText().toString();
        // An empty CVV keeps whatever CVV the card object already held.
        if (!TextUtils.isEmpty(cvv)) {
            mCreditCard.setCvv(cvv);
        }
        agg.setCreditCard(mCreditCard);

        agg.setRechargeValue(mRechargeValue);

        // The path argument is the cached customer's msisdn, while the body carries mMsisdn; the
        // two can differ. The call is stored so onDestroy can cancel it.
        mRechargeRestCall = new RestFactory(getContext()).getRechargeRest().add(CustomerCache.getInstance().get().getMsisdn(), agg);
        mRechargeRestCall.enqueue(new RechargeRestCallback());
    }

    /** Calbacks de Requests para a rest **/

    /**
     * Callback da request à rest de recarga.
     */
    private class RechargeRestCallback extends RestCallback<RechargeSuccessAggregation> {

        /**
         * Updates the cached home data only when the response includes it, then closes the dialog
         * and keyboard and opens the success screen with the same summary values and the server
         * message.
         */
        @Override
        public void onSuccess(Response<RechargeSuccessAggregation> response, Retrofit retrofit) {
            // Update Home
            if (response.body().getHome() != null) {
                HomeCache.getInstance().set(response.body().getHome());
            }

            mProgressDialog.dismiss();
            KeyboardUtils.closeKeyboard(getContext());
            RechargeSuccessActivity.startInstance(getBaseActivity(), mMsisdn, mRechargeValue, mCreditCard, response.body().getMessage());
        }

        @Override
        public void onError(Response<RechargeSuccessAggregation> response, Retrofit retrofit) {
            // Server error response: the error body is passed to the alert helper for display.
            mProgressDialog.dismiss();
            AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t) {
            // Transport failure with no response is reported as a no-internet dialog.
            mProgressDialog.dismiss();
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

}
