/*
 * Builds a ScheduledRecharge from a phone number, a credit card, a day of the month and a recharge
 * value, then sends it to the server. onCreateView reads the fragment arguments and the caches,
 * then pre-fills the form. Each picker (card dialog, day spinner, value spinner, contact picker,
 * card-add screen) updates both the screen and the shared mScheduledRecharge model. Submitting
 * first asks for READ_PHONE_STATE and then for GET_ACCOUNTS. Only when the second permission is
 * granted does onPermissionGranted copy the phone number into the model, validate it and enqueue
 * the request. The request callback updates the customer cache and closes the activity on success.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.RechargeValueCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.CreditCardAddActivity;
import br.com.bellalio.recarga.ui.dialog.CreditCardSpinnerDialog;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleAlertDialog;
import br.com.bellalio.recarga.ui.dialog.SpinnerDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.CreditCardUtils;
import br.com.bellalio.recarga.util.PhoneMaskBuilder;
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

import java.io.Serializable;
import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The fragment is its own permission listener so that the second, nested permission request
 * reports back here, and onPermissionGranted becomes the real submit path.
 */
public class ScheduledRechargeAddFragment extends BaseFragment implements OnPermissionGrantedListener, OnPermissionDeniedListener {

  /**
   * Created in initializeUi, shown just before the request is enqueued, and dismissed in every
   * request callback and on permission denial.
   */
  private DefaultProgressDialog mProgressDialog;

  /**
   * Phone number from the arguments, used only to pre-fill the field; the model's msisdn is read
   * from the field at submit time.
   */
  private String mMsisdn;
  private RechargeValue mRechargeValue;
  /**
   * Card from the arguments, possibly replaced in loadArguments by a card with the same last four
   * digits.
   */
  private CreditCard mCreditCard;
  /**
   * Cards from CreditCardCache; positions reported by the card dialog index into this list.
   */
  private ArrayList<CreditCard> mCreditCards;
  /**
   * Model being filled in; created fresh in onCreateView before anything writes to it, with each
   * picker setting one property.
   */
  private ScheduledRecharge mScheduledRecharge;
  /**
   * Kept so onDestroy can cancel a request that is still pending; it stays null until a submit
   * reaches makeRequest.
   */
  private Call<Customer> mScheduledRechargeCall;

  /**
   * Day choices as strings, built by loadRechargeDate from the configured range.
   */
  private ArrayList<String> mRechargeDates;
  /**
   * Index into mRechargeDates, used as the spinner's initial selection; it starts at 0, which is
   * the first day in the range.
   */
  private int mRechargeDatePosition;
  private ArrayList<RechargeValue> mRechargeValues;
  /**
   * Index into mRechargeValues; indexOf gives -1 when the argument value is not in the cached
   * list.
   */
  private int mRechargeValuePosition;

  @BindView(R.id.phone_number_edit_text)
  EditText phoneNumberEditText;

  @BindView(R.id.credit_card_for_payment_header_text_view)
  TextView creditCardForPaymentHeaderTextView;

  @BindView(R.id.credit_card_for_payment)
  TextView creditCardForPaymentTextView;

  @BindView(R.id.credit_card_brand_image_view)
  ImageView creditCardBrandImageView;

  @BindView(R.id.recharge_date_header_text_view)
  TextView rechargeDateHeaderTextView;

  @BindView(R.id.recharge_date_value_text_view)
  TextView rechargeDateValueTextView;

  @BindView(R.id.recharge_value_header_text_view)
  TextView rechargeValueHeaderTextView;

  @BindView(R.id.recharge_value_text_view)
  TextView rechargeValueTextView;

  @BindView(R.id.recharge_validity_text_view)
  TextView rechargeValidityTextView;

  @BindView(R.id.submit_button)
  Button submitButton;

  /**
   * No arguments are set, so loadArguments leaves every field null and the form starts empty.
   */
  public static ScheduledRechargeAddFragment newInstance() {
    return new ScheduledRechargeAddFragment();
  }

  /**
   * Stores the three values under the keys that loadArguments reads back; the value and the card
   * travel as Serializable objects.
   */
  public static BaseFragment newInstance(String msisdn, RechargeValue rechargeValue, CreditCard creditCard) {
    ScheduledRechargeAddFragment fragment = new ScheduledRechargeAddFragment();
    Bundle args = new Bundle();
    args.putString("ARGS_MSISDN", msisdn);
    args.putSerializable("ARGS_RECHARGE_VALUE", rechargeValue);
    args.putSerializable("ARGS_CREDIT_CARD", creditCard);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(br.com.bellalio.recarga.R.layout.fragment_scheduled_recharge_add, container, false);
    ButterKnife.bind(this, view);
    // The order matters: the model must exist before initializeUi calls setRechargeValue and
    // setCreditCardForPayment, and loadArguments must run before loadCache, which looks up the
    // argument value's position.
    mScheduledRecharge = new ScheduledRecharge();
    loadArguments();
    loadCache();
    initializeUi();
    // Sends an analytics screen-view hit for this form.
    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenView(getContext(), "Nova Recarga Programada");
    sendGtmSimulatedEvent(simulatedGtmHit);
    super.configKeyboardSize(view.getRootView());
    return view;
  }

  /**
   * getArguments is null when the no-argument newInstance was used; every field then keeps its
   * null default.
   */
  private void loadArguments() {
    Bundle extras = getArguments();
    if (extras != null) {
      mMsisdn = extras.getString("ARGS_MSISDN");
      mRechargeValue = (RechargeValue) extras.getSerializable("ARGS_RECHARGE_VALUE");
      mCreditCard = (CreditCard) extras.getSerializable("ARGS_CREDIT_CARD");
      // A card that CreditCardUtils reports as new is swapped for the result of the
      // last-four-digits lookup; initializeUi skips the card if that result is null.
      if (CreditCardUtils.isNewCreditCard(mCreditCard)) {
        mCreditCard = CreditCardUtils.findCreditCardWithTheSame4LastDigits(mCreditCard);
      }
    }
  }

  private void initializeUi() {
    mProgressDialog = new DefaultProgressDialog(getContext());
    // The mask watcher is attached before setText, so a pre-filled number is formatted by the mask
    // as well.
    phoneNumberEditText.addTextChangedListener(PhoneMaskBuilder.build(phoneNumberEditText));
    if (mMsisdn != null) {
      phoneNumberEditText.setText(mMsisdn);
    }
    if (mRechargeValue != null) {
      setRechargeValue(mRechargeValue);
    }
    if (mCreditCard != null) {
      // The card is shown by its last four digits when it has them, otherwise by its full number.
      setCreditCardForPayment(mCreditCard, !TextUtils.isEmpty(mCreditCard.getLast4Digits()));
    }
    // Losing focus on the phone field sends an analytics event for that field.
    phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
          SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getTextFieldEventLabel("numero-oi"), "nova-recarga-programada");
          sendGtmSimulatedEvent(simulatedGtmHit);
        }
      }
    });
  }

  /**
   * The caches are read here, not loaded, so they must already hold data when the form opens.
   */
  private void loadCache() {
    mRechargeValues = RechargeValueCache.getInstance().get();
    if (mRechargeValue != null) {
      mRechargeValuePosition = mRechargeValues.indexOf(mRechargeValue);
    }
    mCreditCards = CreditCardCache.getInstance().get();
    ConfigurationAggregation configs = ConfigurationCache.getInstance().get();
    // The day range comes from configuration, defaulting to 1 and 28; Integer.valueOf throws
    // NumberFormatException if the parameter is not a whole number.
    int minDay = Integer.valueOf(configs.getParameterValueByKey("SCHEDULED_RECHARGE_MIN_DAY", "1"));
    int maxDay = Integer.valueOf(configs.getParameterValueByKey("SCHEDULED_RECHARGE_MAX_DAY", "28"));
    mRechargeDates = loadRechargeDate(minDay, maxDay);
  }

  /**
   * Inclusive range: for example, 1 and 28 give the 28 strings "1" to "28", while a minimum above
   * the maximum gives an empty list.
   */
  private ArrayList<String> loadRechargeDate(int minDay, int maxDay) {
    ArrayList<String> items = new ArrayList<>();
    for (int i = minDay; i <= maxDay; i++) {
      items.add(String.valueOf(i));
    }
    return items;
  }

  /*
  * Event
  * */

  @OnClick(R.id.image_view)
  public void onClickImageView(View v) {
    // Logs the click, then opens the contact picker; the chosen contact comes back through
    // onActivityResult.
    final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("selecionar-contato"), "nova-recarga-programada");
    sendGtmSimulatedEvent(simulatedGtmHit);
    ContactUtils.startContacts(this);
  }

  @OnClick(R.id.credit_card_for_payment_constraint_layout)
  public void onClickCreditCardLast4NumbersLinearLayout(View v) {
    // The dialog lists mCreditCards, with callbacks for cancel, add-new and item selection.
    CreditCardSpinnerDialog dialog = new CreditCardSpinnerDialog(getContext(), mCreditCards, new CreditCardSpinnerDialog.CreditCardSpinnerDialogListener() {
      @Override
      public void onClickCancelButton(CreditCardSpinnerDialog d, View v) {
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("cancelar"), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);
        d.dismiss();
      }

      @Override
      public void onClickAddCreditCard(CreditCardSpinnerDialog d, View v) {
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("adicionar-novo-cartao"), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);
        // The field text, still masked, is handed to the card-add screen, which returns the new
        // card under RETURN_CREDIT_CARD to onActivityResult.
        String msisdn = phoneNumberEditText.getText().toString();
        CreditCardAddActivity.startForResultFragmentInstance(ScheduledRechargeAddFragment.this, msisdn);
        d.dismiss();
      }

      @Override
      public void onItemClick(CreditCardSpinnerDialog d, View view, int position, CreditCard creditCard) {
        final SimulatedGtmHit simulatedGtmHitCard = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("cartao" + String.valueOf(position) + "-" + creditCard.getLabel()), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHitCard);
        // The card is taken from mCreditCards by position rather than from the callback argument
        // and is shown by its last four digits only.
        setCreditCardForPayment(mCreditCards.get(position), true);
        d.dismiss();
        SimulatedGtmHit simulatedGtmHitOption = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("cartao-escolheu-opcao" + String.valueOf(position)), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHitOption);
      }
    });
    dialog.show();
  }

  /**
   * Shows the chosen card and stores it in the model; only4LastNumbers chooses between showing the
   * last four digits and showing the full number.
   */
  private void setCreditCardForPayment(CreditCard creditCard, boolean only4LastNumbers) {
    creditCardForPaymentHeaderTextView.setVisibility(View.VISIBLE);
    creditCardForPaymentTextView.setVisibility(View.VISIBLE);
    creditCardForPaymentTextView.setTextColor(ContextCompat.getColor(getContext(), br.com.bellalio.recarga.R.color.recarga_color_primary));
    if (only4LastNumbers) {
      creditCardForPaymentTextView.setText(getString(br.com.bellalio.recarga.R.string.label_credit_card_last_4_numbers, creditCard.getLast4Digits()));
      CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCard, creditCardBrandImageView);
    } else {
      creditCardForPaymentTextView.setText(creditCard.getCardNumber());
      CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCard.getCardNumber(), creditCardBrandImageView);
    }
    // Strips formatting from the card number on the very object stored in the model, so the passed
    // card itself is changed.
    creditCard.setCardNumber(StringFormatUtils.getOnlyNumbers(creditCard.getCardNumber()));
    mScheduledRecharge.setCreditCard(creditCard);
    // Refreshes the brand icon from the card after the number has been reduced to digits; this
    // final call decides the icon that stays on screen.
    CreditCardBrandUtils.updateCreditCardBrand(getContext(), creditCard, creditCardBrandImageView);
  }

  @OnClick(R.id.recharge_date_constraint_layout)
  public void onClickRechargeDateLinearLayout(View v) {
    // The spinner opens on the previously chosen day, or on the first day in the range on the
    // first open.
    final SpinnerDialog dialog = new SpinnerDialog(getContext(), mRechargeDatePosition);
    dialog.show(br.com.bellalio.recarga.R.string.label_recharge_date, mRechargeDates, new SpinnerDialog.OnPositiveClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int whichButton, int position) {
        mRechargeDatePosition = position;
        rechargeDateHeaderTextView.setVisibility(View.VISIBLE);
        rechargeDateValueTextView.setTextColor(ContextCompat.getColor(getContext(), br.com.bellalio.recarga.R.color.recarga_color_primary));
        rechargeDateValueTextView.setText(getString(br.com.bellalio.recarga.R.string.label_scheduled_recharge_payday, mRechargeDates.get(position)));
        // The day is parsed back from its string; until a day is picked the model's day stays 0,
        // which isValidSubmitButton rejects.
        mScheduledRecharge.setDay(Integer.valueOf(mRechargeDates.get(position)));
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("data-recarga-escolheu-" + mRechargeDates.get(position)), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);
      }
    });
  }

  @OnClick(R.id.recharge_value_linear_layout)
  public void onClickRechargeValueLinearLayout(View v) {
    // Labels are built in list order, so a spinner position maps directly to the same index in
    // mRechargeValues.
    ArrayList<String> items = new ArrayList<>();
    for (RechargeValue rechargeValue : mRechargeValues) {
      items.add(rechargeValue.getValue());
    }
    SpinnerDialog dialog = new SpinnerDialog(getContext(), mRechargeValuePosition);
    dialog.show(br.com.bellalio.recarga.R.string.label_recharge_value, items, new SpinnerDialog.OnPositiveClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int whichButton, int position) {
        final SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("valor-recarga-escolheu-" + mRechargeValues.get(position).getValue() + "reais"), "nova-recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);
        mRechargeValuePosition = position;
        ScheduledRechargeAddFragment.this.setRechargeValue(mRechargeValues.get(mRechargeValuePosition));
      }
    });

  }

  /**
   * Shows the amount and its validity period and stores the value in the model; it is used both
   * for a value from the arguments and for one picked in the spinner.
   */
  private void setRechargeValue(RechargeValue rechargeValue) {
    rechargeValueHeaderTextView.setVisibility(View.VISIBLE);
    rechargeValueTextView.setText(getString(br.com.bellalio.recarga.R.string.label_money_value, rechargeValue.getValue()));
    rechargeValueTextView.setTextColor(ContextCompat.getColor(getContext(), br.com.bellalio.recarga.R.color.recarga_color_primary));
    rechargeValidityTextView.setText(getString(br.com.bellalio.recarga.R.string.label_recharge_validity, rechargeValue.getValidity()));
    rechargeValidityTextView.setTextColor(ContextCompat.getColor(getContext(), br.com.bellalio.recarga.R.color.recarga_color_primary));
    rechargeValidityTextView.setVisibility(View.VISIBLE);
    mScheduledRecharge.setRechargeValue(rechargeValue);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to ContactUtils first, which calls the listener when the result yields a
    // picked contact.
    ContactUtils.onActivityResult(getActivity(), resultCode, requestCode, data, new ContactUtils.OnContactPickedListener() {
      @Override
      public void onContactPicked(Msisdn msisdn) {
        ScheduledRechargeAddFragment.this.populatePhoneNumberEditText(msisdn.getMsisdnWithDdd());
      }
    });
    // A card created in the add-card screen comes back in the result and is shown with its full
    // number, not just the last four digits.
    if (resultCode == Activity.RESULT_OK && requestCode == CreditCardAddActivity.REQUEST_CODE_FOR_RESULT) {
      Bundle bundle = data.getExtras();
      Serializable serializableCreditCard = bundle.getSerializable("RETURN_CREDIT_CARD");
      if (serializableCreditCard != null) {
        this.setCreditCardForPayment((CreditCard) serializableCreditCard, false);
      }
    }
  }

  private void populatePhoneNumberEditText(String msisdn) {
    // Does nothing for a null or empty number, or when the field is not bound.
    if (msisdn != null && !TextUtils.isEmpty(msisdn) && phoneNumberEditText != null) {
      // The unmasked number is set so the mask watcher can reformat it, and then the cursor is
      // placed at the end of the text.
      phoneNumberEditText.setText(StringFormatUtils.unmaskPhoneNumber(msisdn));
      phoneNumberEditText.setSelection(phoneNumberEditText.getText().length());
    }
  }

  /**
   * All four model properties must be filled: a non-empty msisdn, a card, a day above 0 and a
   * value. For example, a form with no day picked still has day 0 and fails.
   */
  private boolean isValidSubmitButton() {
    return
        !TextUtils.isEmpty(mScheduledRecharge.getMsisdn()) &&
            mScheduledRecharge.getCreditCard() != null &&
            mScheduledRecharge.getDay() > 0 &&
            mScheduledRecharge.getRechargeValue() != null;
  }

  /*
  * Submit
  * */

  @OnClick(R.id.submit_button)
  public void onSubmitButtonClick() {
    // Nothing is sent here; the empty denied listener means that refusing READ_PHONE_STATE ends
    // the submit silently.
    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("programar-recarga"), "nova-recarga-programada");
    sendGtmSimulatedEvent(simulatedGtmHit);
    PermissionValidator.with(ScheduledRechargeAddFragment.this.getContext())
        .setTitle(br.com.bellalio.recarga.R.string.permission_read_phone_state_title)
        .setMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_message)
        .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_denied_message)
        .setPermission(Manifest.permission.READ_PHONE_STATE)
        .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
          @Override
          public void onPermissionGranted() {
            // se conseguiu a permissão anterior, tenta pegar a segunda
            PermissionValidator.with(ScheduledRechargeAddFragment.this.getContext())
                .setTitle(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_title)
                .setMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_message)
                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_denied_message)
                .setPermission(Manifest.permission.GET_ACCOUNTS)
                .setOnPermissionGrantedListener(ScheduledRechargeAddFragment.this)
                .setOnPermissionDeniedListener(ScheduledRechargeAddFragment.this)
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
          }
        })
        .setOnPermissionDeniedListener(new OnPermissionDeniedListener() {
          @Override
          public void onPermissionDenied() {
          }
        })
        .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
        .validate();
  }

  @Override
  public void onPermissionGranted() {
    // The phone number is taken from the field at submit time, so edits made after pre-filling are
    // the ones sent.
    mScheduledRecharge.setMsisdn(PhoneMaskBuilder.unmask(phoneNumberEditText.getText().toString()));
    if (isValidSubmitButton()) {
      mProgressDialog.show();
      makeRequest(mScheduledRecharge);
    } else {
      // A failed check shows a validation alert, and no request is made.
      SimpleAlertDialog dialog = new SimpleAlertDialog(getContext());
      dialog.show(getString(br.com.bellalio.recarga.R.string.dialog_validation_title), getString(br.com.bellalio.recarga.R.string.dialog_validation_message));
    }
  }

  @Override
  public void onPermissionDenied() {
    // Called when GET_ACCOUNTS is refused; no request is sent on this path.
    mProgressDialog.dismiss();
  }

  /*
  * Request
  * */

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels any pending submit so its callbacks do not run against a destroyed fragment.
    RetrofitUtils.executeCancel(mScheduledRechargeCall);
  }

  private void makeRequest(ScheduledRecharge scheduledRecharge) {
    // The request path uses the msisdn of the customer in CustomerCache, while the phone to
    // recharge travels inside the model; each submit overwrites the stored call.
    mScheduledRechargeCall = new RestFactory(getContext()).getScheduleRest().add(CustomerCache.getInstance().get().getMsisdn(), scheduledRecharge);
    mScheduledRechargeCall.enqueue(new ScheduledRechargeCall());
  }

  /**
   * The three overrides below each dismiss the progress dialog shown by onPermissionGranted before
   * showing their own dialog.
   */
  private class ScheduledRechargeCall extends RestCallback<Customer> {
    @Override
    public void onSuccess(Response<Customer> response, Retrofit retrofit) {
      // An empty body leaves the cached customer unchanged, but success is still reported.
      if (response.body() != null) {
        CustomerCache.getInstance().set(response.body());
      }
      mProgressDialog.dismiss();
      SimpleAlertDialog dialog = new SimpleAlertDialog(getContext());
      dialog.show(getString(br.com.bellalio.recarga.R.string.dialog_success_schedule_recharge_title), getString(br.com.bellalio.recarga.R.string.dialog_success_schedule_recharge_message), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Confirming the success dialog closes the hosting activity, which ends the form.
          getBaseActivity().finish();
        }
      });
    }

    @Override
    public void onError(Response<Customer> response, Retrofit retrofit) {
      mProgressDialog.dismiss();
      // The server's error body is passed to the shared helper that builds the error dialog.
      AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
    }

    @Override
    public void onFailure(Throwable t) {
      mProgressDialog.dismiss();
      // A transport failure is always shown as the no-connection dialog, whatever the Throwable
      // is.
      AlertDialogUtils.showNoInternetErrorDialog(getContext());
    }
  }
}
