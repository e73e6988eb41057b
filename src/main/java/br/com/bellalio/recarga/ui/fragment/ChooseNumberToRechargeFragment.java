/*
 * Lets the user pick which phone number receives the recharge described by the RechargeValue
 * argument. The choices are the cached customer's own number, one of the customer's other cached
 * numbers, or a number typed in or picked from contacts. Every choice first sends an analytics hit
 * and then goes through startNextActivity. That method opens the card-add screen when no credit
 * card is cached, and the recharge summary with the first cached card otherwise. The other-number
 * rows and the typed-number form are built only on the first tap of the other-numbers row, which
 * is also when the three unbound view fields get set.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.CreditCardAddActivity;
import br.com.bellalio.recarga.ui.activity.RechargeSummaryActivity;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.MaskBuilder;
import br.com.bellalio.recarga.util.PhoneMaskBuilder;
import br.com.bellalio.recarga.util.PhoneUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.recarga.util.contact.ContactUtils;
import br.com.bellalio.recarga.util.contact.Msisdn;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class ChooseNumberToRechargeFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the RechargeValue and loadArguments reads it back.
     */
    private static final String ARGS_RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";

    @BindView(R.id.textview_msisdn)
    TextView msisdnTextView;
    @BindView(R.id.view_divider)
    View dividerView;
    @BindView(R.id.textview_other_numbers)
    TextView otherNumbersTextView;
    @BindView(R.id.linearlayout_other_numbers_container)
    LinearLayout otherNumbersContainerLinearLayout;
    /**
     * These three are not bound by ButterKnife; showAddOtherNumber assigns them when the form is
     * built, so they are null until the other-numbers section is expanded.
     */
    EditText phoneNumberEditText;
    TextView continueTextView;
    LinearLayout continueLinearLayout;

    /**
     * Set by loadArguments and null without arguments; sendCheckoutStep calls getValue on it
     * during onCreateView, so the fragment has to be created through newInstance.
     */
    private RechargeValue mRechargeValue;

    /**
     * Create a new instance of this fragment.
     */
    public static ChooseNumberToRechargeFragment newInstance(RechargeValue rechargeValue) {
        ChooseNumberToRechargeFragment fragment = new ChooseNumberToRechargeFragment();

        Bundle args = new Bundle();
        // Stored as a Serializable argument so the value is restored when Android recreates the
        // fragment from its arguments.
        args.putSerializable(ARGS_RECHARGE_VALUE, rechargeValue);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_number_to_recharge, container, false);
        ButterKnife.bind(this, view);
        // loadArguments must run before sendCheckoutStep, which reads mRechargeValue; initializeUi
        // needs only the bound msisdnTextView and the cached customer.
        loadArguments();
        initializeUi();
        super.configKeyboardSize(view.getRootView());

        sendCheckoutStep();

        return view;
    }

    /**
     * Send the checkout step screen view.
     */
    private void sendCheckoutStep() {
        final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenViewWithCheckoutStep(getContext(),
                "Qual N\u00famero Oi",
                SimulatedGtmUtils.getProductId(mRechargeValue),
                SimulatedGtmUtils.getProductName(mRechargeValue),
                "Meu Oi", "Oi M\u00f3vel", "Recarga Comum",
                "1", "2", mRechargeValue.getValue());
        sendGtmSimulatedEvent(simulatedGtmHit);
    }

    /**
     * Initialize the UI.
     */
    private void initializeUi() {
        // Shows the cached customer's number formatted as a phone, so a customer must already be
        // in CustomerCache.
        msisdnTextView.setText(StringFormatUtils.toPhone(CustomerCache.getInstance().get().getMsisdn()));
    }

    @OnClick(R.id.linearlayout_msisdn)
    public void onClickMsisdnLinearLayout() {
        final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClickAndOptions(getContext(),
                SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue),
                "Meu Oi", "Oi M\u00f3vel", "Recarga Comum",
                SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                "Recarga", "2",
                "Meu Oi",
                SimulatedGtmUtils.getClickLabel("meu-oi"),
                "qual-numero-oi");
        sendGtmSimulatedEvent(simulatedGtmHit);

        String msisdn = StringFormatUtils.unmaskPhoneNumber(CustomerCache.getInstance().get().getMsisdn());

        startNextActivity(msisdn);
    }

    /**
     * Routes on CreditCardCache: an empty list opens CreditCardAddActivity; otherwise
     * RechargeSummaryActivity opens with the first cached card (index 0) and false as its last
     * argument. Either way the number first passes through MaskBuilder.unmask.
     */
    private void startNextActivity(String msisdn) {
        if (CreditCardCache.getInstance().get().isEmpty()) {
            CreditCardAddActivity.startInstance(getContext(), MaskBuilder.unmask(msisdn), mRechargeValue);
        } else {
            RechargeSummaryActivity.startInstance(getBaseActivity(), MaskBuilder.unmask(msisdn), mRechargeValue,
                    CreditCardCache.getInstance().get().get(0), false);
        }
    }

    @OnClick(R.id.linearlayout_other_numbers)
    public void onClickOtherNumbersLinearLayout() {
        if (otherNumbersContainerLinearLayout.getVisibility() == View.GONE) { // Only expands while still hidden
            final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                    SimulatedGtmUtils.getClickLabel("mostrar-outros-numeros-oi"),
                    "qual-numero-oi");
            sendGtmSimulatedEvent(simulatedGtmHit);

            // Hides the divider and darkens the label to show the expanded state; nothing here
            // collapses it again, so the rows and the form are added only once.
            dividerView.setVisibility(View.GONE);
            // The other numbers come from the cached customer, and the list is iterated without a
            // null check.
            showOtherNumbers(CustomerCache.getInstance().get().getOtherNumbers());
            showAddOtherNumber();
            otherNumbersTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.recarga_black));
        }
    }

    /**
     * Show the customer's other numbers.
     *
     * @param otherNumbers the other numbers.
     */
    private void showOtherNumbers(final ArrayList<String> otherNumbers) {
        otherNumbersContainerLinearLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates one row per number; an empty list adds no rows, but showAddOtherNumber still
        // appends the form after them.
        for (final String msisdn : otherNumbers) {
            View v = inflater.inflate(R.layout.list_item_other_number, otherNumbersContainerLinearLayout, false);
            TextView phone = (TextView) v.findViewById(R.id.textview_phone_number);
            phone.setText(StringFormatUtils.toPhone(msisdn));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClickAndOptions(getContext(),
                            SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue),
                            "Outro n\u00famero Oi", "Oi M\u00f3vel", "Recarga Comum",
                            SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                            "Recarga", "2",
                            "Outro n\u00famero Oi", SimulatedGtmUtils.getClickLabel("outro-numero-oi-" + otherNumbers.indexOf(msisdn)),
                            "qual-numero-oi");
                    sendGtmSimulatedEvent(simulatedGtmHit);

                    startNextActivity(msisdn);
                }
            });
            otherNumbersContainerLinearLayout.addView(v);
        }
    }

    /**
     * Show the other number form.
     */
    private void showAddOtherNumber() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.include_add_other_number, otherNumbersContainerLinearLayout, false);
        // phoneNumberEditText must be assigned before getPhoneNumberTextWatcher runs, because that
        // method passes the field to PhoneMaskBuilder.build.
        phoneNumberEditText = (EditText) view.findViewById(R.id.edittext_phone_number);
        phoneNumberEditText.addTextChangedListener(getPhoneNumberTextWatcher());

        ImageView contactsImageView = (ImageView) view.findViewById(R.id.imageview_contacts);
        contactsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                        SimulatedGtmUtils.getClickLabel("buscar-agenda"),
                        "qual-numero-oi");
                sendGtmSimulatedEvent(simulatedGtmHit);

                ContactUtils.startContacts(ChooseNumberToRechargeFragment.this);
            }
        });

        continueTextView = (TextView) view.findViewById(R.id.textview_continue);
        continueLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_continue);
        // Called only after both continue views are assigned, since enableContinueButton uses
        // them; the form starts in the disabled style.
        enableContinueButton(false);

        continueLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNumberEditText.getText().toString();

                // enableContinueButton only restyles the button and this click listener stays
                // attached, so this check is what actually stops an invalid number from going on.
                if (!PhoneUtils.isValidPhone(phone)) {
                    return;
                }
                CustomerCache.getInstance().get();

                final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClickAndOptions(getContext(),
                        SimulatedGtmUtils.getProductId(mRechargeValue), SimulatedGtmUtils.getProductName(mRechargeValue),
                        "Outro n\u00famero Oi", "Oi M\u00f3vel", "Recarga Comum",
                        SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue),
                        "Recarga", "2",
                        "Outro n\u00famero Oi", SimulatedGtmUtils.getClickLabel("continuar-outro-numero-oi"),
                        "qual-numero-oi");
                sendGtmSimulatedEvent(simulatedGtmHit);
                // Re-reads the field and strips the mask before handing the number on.
                phone = MaskBuilder.unmask(phoneNumberEditText.getText().toString());
                startNextActivity(phone);
            }
        });
        phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the field sends a text-field analytics event, whatever the field
                    // contains.
                    final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                            SimulatedGtmUtils.getTextFieldEventLabel("telefone"),
                            "qual-numero-oi");
                    sendGtmSimulatedEvent(simulatedGtmHit);
                }
            }
        });
        // Added last, so the form sits below the other-number rows in the container.
        otherNumbersContainerLinearLayout.addView(view);
    }

    private TextWatcher getPhoneNumberTextWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks validity on every text change, so the button style follows the current
                // input.
                enableContinueButton(PhoneUtils.isValidPhone(s.toString()));
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Not used
            }
        };
        // The watcher registered on the field is the one PhoneMaskBuilder.build returns for this
        // field and the inner watcher.
        return PhoneMaskBuilder.build(phoneNumberEditText, watcher);
    }

    /**
     * Enable or disable the "Continue" button.
     *
     * @param isEnabled the enabled state.
     */
    private void enableContinueButton(final boolean isEnabled) {
        // The background is set on an inner container found inside continueLinearLayout, while the
        // colour is set on continueTextView.
        View innerContainer = continueLinearLayout.findViewById(R.id.linearlayout_continue_inner);
        if (isEnabled) {
            continueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.recarga_color_primary));
            innerContainer.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_secondary_button_background));
        } else {
            continueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_color_primary_25));
            innerContainer.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_secondary_button_background_disabled));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ContactUtils receives the result codes and the listener; when it reports a picked
        // contact, that contact's number with area code fills the form.
        ContactUtils.onActivityResult(getBaseActivity(), resultCode, requestCode, data, new ContactUtils.OnContactPickedListener() {
            @Override
            public void onContactPicked(Msisdn msisdn) {
                populatePhoneNumberEditText(msisdn.getMsisdnWithDdd());
            }
        });
    }

    /**
     * Fill the input with the chosen number from contacts.
     *
     * @param msisdn the msisdn.
     */
    private void populatePhoneNumberEditText(String msisdn) {
        // Ignores null or empty numbers and the case where the form was never built, since
        // phoneNumberEditText is set only in showAddOtherNumber.
        if (msisdn != null && !TextUtils.isEmpty(msisdn) && phoneNumberEditText != null) {
            phoneNumberEditText.setText(StringFormatUtils.unmaskPhoneNumber(msisdn));
            // Moves the cursor to the end of the inserted text.
            phoneNumberEditText.setSelection(phoneNumberEditText.getText().length());
        }
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Missing arguments leave mRechargeValue null.
        if (args != null) {
            mRechargeValue = (RechargeValue) args.getSerializable(ARGS_RECHARGE_VALUE);
        }
    }
}
