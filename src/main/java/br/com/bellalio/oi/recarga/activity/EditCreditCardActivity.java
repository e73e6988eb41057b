/*
 * Screen for replacing one of the user's saved credit cards with new card details. The user picks
 * a saved card from one spinner and a brand from a second, then types the number and picks an
 * expiry month and year. The confirm button enables only when all four inputs pass local checks.
 * Confirming finds the chosen saved card in the home data and builds the new card. A registered
 * user's change is sent as an edit request; otherwise the new card is validated remotely. HTTP
 * results arrive through the listener callbacks, where success updates the local card list and
 * closes the screen.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.android.framework.util.VersionUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.filter.FilterCreditCard;
import br.com.bellalio.oi.recarga.filter.FilterCreditCardDinners;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;
import br.com.bellalio.oi.recarga.util.Validate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Acts as its own listener for date picks, HTTP results, text edits and spinner selections, so the
 * callbacks below share the fields that hold the current cards and dialogs.
 */
public class EditCreditCardActivity extends BaseActivity implements IActivity, DatePickerDialog.OnDateSetListener, HttpResponseStatusListener, TextWatcher, AdapterView.OnItemSelectedListener, ErrorCallbackInterface {

	/**
	 * Separator used to split a saved-card spinner entry into brand label and last digits in
	 * executeAction.
	 */
	private static final String SPLIT_WORD = "final";
	protected static final String TAG = EditCreditCardActivity.class.getSimpleName();

	/**
	 * Reflective field names for the day picker inside a DatePicker; which one applies depends on
	 * the platform version.
	 */
	public static String DAY_PICKER_AFTER_API_11 = "mDaySpinner";

	public static String DAY_PICKER_BEFORE_API_10 = "mDayPicker";

	private Button mButtonConfirm;

	/**
	 * Brand spinner entries; index 0 is the "select brand" prompt, so the list indices match
	 * spinner positions.
	 */
	private List<String> mCreditCardFlags;

	/**
	 * Saved-card spinner entries; index 0 is the "select card" prompt, and index i is the
	 * formatted form of saved card i - 1.
	 */
	private List<String> mCreditCardType;

	private EditText mEditCardNumber;

	private EditText mEditExpireDate;

	private AlertDialog mAlertDialog;

	/**
	 * Card built from the form on each confirm; onSuccess passes it to the local data update.
	 */
	private CreditCardBean mNewCreditCard;

	/**
	 * Saved card matching the spinner choice, or null when no match was found on the last confirm.
	 */
	private CreditCardBean mOldCard;

	private Spinner mSpinnerCard;

	private Spinner mSpinnerCardType;

	private ProgressDialog progressDialog;
	
	/**
	 * Running request registered through setTask; cancelling the progress dialog cancels it.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_edit_card);
		configActionBar();
		loadComponents();
		loadListeners();
	}

	/**
	 * Applies the edit to the locally held card list only after the server accepts it, then closes
	 * the screen.
	 */
	@Override
	public void onSuccess(Object object) {
		HomeBeanDataUtil.editCreditCard(mNewCreditCard, mOldCard);
		this.progressDialog.dismiss();
		finish();
	}
	
	/**
	 * Clears the card stored on the recharge data before showing the error, so a failed card is
	 * not kept for later use.
	 */
	@Override
	public void onError(Object object) {
		RechargeBeanDataUtil.getRechargeBean().creditCard = null;
		this.progressDialog.dismiss();
		processErrorResponse(object);
	}
	
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		this.myTask = task;
	}
	
	/**
	 * Shows a local error whose only button also closes the screen; the progress dialog is checked
	 * before dismissal because this can run before it is shown.
	 */
	private void processLocalErroResponse(int errorMsgResource) {
		String errorMsg = getResources().getString(errorMsgResource);
		RechargeBeanDataUtil.getRechargeBean().creditCard = null;
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		mAlertDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), errorMsg, getString(R.string.OiRecharge_button_correct), false,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAlertDialog.dismiss();
						EditCreditCardActivity.this.finish();
					}
				});
	}

	/**
	 * Errors that parse to a valid message of type "USER" show the server's description and keep
	 * the screen open for correction; null responses and any other error go to the shared base
	 * handler.
	 */
	private void processErrorResponse(Object object) {
		if (object != null) {
			HttpData httpData = (HttpData) object;
			MessageBean messageBean = JsonUtil.parseMessageBeanV2(httpData.data);
			if (Validate.messageError(messageBean) && messageBean.type.equals("USER")) {
				mAlertDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), messageBean.error.description, getString(R.string.OiRecharge_button_correct), false,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
			}
			else {
				super.onError(this, object, true);
			}
		}
		else {
			super.onError(this, object, true);
		}
	}

	@Override
	public void loadComponents() {
		mSpinnerCardType = findSpinnerById(R.id.screenEditCard_spinnerCardFlag);
		mSpinnerCard = findSpinnerById(R.id.screenEditCard_spinnerCard);
		mEditCardNumber = findEditTextById(R.id.screenEditCard_editCardNumber);
		mEditExpireDate = findEditTextById(R.id.screenEditCard_editExpireDate);
		mButtonConfirm = findButtonById(R.id.screenEditCard_buttonConfirm);
		// Focus starts on the saved-card spinner, the first choice the user has to make.
		mSpinnerCard.requestFocusFromTouch();
	}

	/**
	 * Builds both spinner adapters and wires the listeners; the prompt entries are added first so
	 * position 0 always means "nothing chosen".
	 */
	@Override
	public void loadListeners() {
		List<CreditCardBean> creditCardList = HomeBeanDataUtil.getCreditCardList();
		this.mCreditCardType = new ArrayList<String>();
		this.mCreditCardType.add(getString(R.string.OiRecharge_editCard_label_selectCard));
		for (CreditCardBean creditCard : creditCardList) {
			this.mCreditCardType.add(UIFormatterUtils.formatCreditCardToView(creditCard));
		}

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCreditCardType);

		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.mSpinnerCard.setAdapter(arrayAdapter);

		// Returning false lets the touch still reach the field while the month/year dialog opens.
		this.mEditExpireDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(0);
				return false;
			}
		});

		this.mCreditCardFlags = new ArrayList<String>();
		this.mCreditCardFlags.add(getString(R.string.OiRecharge_addCard_label_selectFlag));
		// Brand entries are the values of the label map, in its key iteration order.
		Map<String, String> creditCardKeysAndValuesMap = UIFormatterUtils.CARD_LABEL_MAP;
		for (String key : creditCardKeysAndValuesMap.keySet()) {
			mCreditCardFlags.add(creditCardKeysAndValuesMap.get(key));
		}

		ArrayAdapter<String> arrayAdapterFlags = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCreditCardFlags);
		arrayAdapterFlags.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.mSpinnerCardType.setAdapter(arrayAdapterFlags);

		mEditExpireDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(0);
				return false;
			}
		});

		mButtonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeAction(mCreditCardType, mCreditCardFlags);
			}
		});

		mEditCardNumber.addTextChangedListener(this);
		mEditExpireDate.addTextChangedListener(this);
		mSpinnerCard.setOnItemSelectedListener(this);
		mSpinnerCardType.setOnItemSelectedListener(this);
	}
	
	/**
	 * Reads the form, resolves which saved card is being replaced, and picks the request by login
	 * state; a progress dialog is shown only when a request was actually started.
	 */
	public void executeAction(List<String> creditCardType, List<String> creditCardFlags) {
		mNewCreditCard = new CreditCardBean();

		String newCardNumber = mEditCardNumber.getText().toString();
		// Spaces are stripped so only the digits are stored.
		mNewCreditCard.cardNumber = newCardNumber.trim().replaceAll(" ", "");
		mNewCreditCard.endCardNumber = mNewCreditCard.getEndCardNumber();

		// The MM/YY text from onDateSet is stored as MMYY.
		mNewCreditCard.expirationdate = mEditExpireDate.getText().toString().replace("/", "");
		// Spinner positions index straight into the lists; confirm is enabled only when both
		// positions are non-zero, so the prompt entry is never read here.
		mNewCreditCard.cardLabel = creditCardFlags.get(mSpinnerCardType.getSelectedItemPosition()).toUpperCase();

		// For an entry such as "VISA final 1234", splitting on the separator gives "VISA " and "
		// 1234", which trim to label "VISA" and end number "1234".
		String oldCardLabel = creditCardType.get(mSpinnerCard.getSelectedItemPosition()).split(SPLIT_WORD)[0].trim().toUpperCase();
		String oldCardEndNumber = creditCardType.get(mSpinnerCard.getSelectedItemPosition()).split(SPLIT_WORD)[1].trim();

		this.mOldCard = null;
		List<CreditCardBean> creditCardList = HomeBeanDataUtil.getCreditCardList();
		// The saved card is matched on both brand label and last digits; the first match wins.
		for (CreditCardBean card : creditCardList) {
			if (oldCardLabel.equals(card.cardLabel) && oldCardEndNumber.equals(card.endCardNumber)) {
				this.mOldCard = new CreditCardBean();
				this.mOldCard = card;
				break;
			}
		}

		// Cleared on each path that shows a local error instead of sending a request, so the two
		// dialogs never stack.
		boolean printProgressDialog = true;
		
		if (this.mOldCard == null) {
			processLocalErroResponse(R.string.OiRecharge_edit_card_card_not_fount);
		} else {
			try {

				if (HomeBeanDataUtil.isRegisteredUser()) {
					// USUÁRIO LOGADO..
					new RechargeHttpDelegate(this, mContext).editCreditCard(mNewCreditCard, mOldCard);
				} else {
					// USUÁRIO NÃO LOGADO..
					if (this.mOldCard.endCardNumber.equals(mNewCreditCard.endCardNumber) && this.mOldCard.cardLabel.equals(mNewCreditCard.cardLabel)) {
						// For an unregistered user, keeping the same brand and last digits counts
						// as the card already existing, and nothing is sent.
						printProgressDialog = false;
						processLocalErroResponse(R.string.OiRecharge_edit_card_card_already_exist);
					} else {
						new RechargeHttpDelegate(this, mContext).validateCreditCard(mNewCreditCard);
					}
				}

			} catch (HomeDataNotFoundException e) {
				printProgressDialog = false;
				processLocalErroResponse(R.string.OiRecharge_msg_dialogGenericError);
			}
			// Shown after the request starts; it is cancelable, and cancelling stops the
			// registered task if it is still running.
			if (printProgressDialog) {
				this.progressDialog = ProgressDialog.show(this, "", getString(R.string.OiRecharge_msg_dialogSending), true, true, new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						if (myTask != null && !myTask.isCancelled()) {
							myTask.cancel(true);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Re-runs the whole confirm flow, re-reading the current field values.
	 */
	@Override
	public void callback() {
		executeAction(this.mCreditCardType, this.mCreditCardFlags);
	}
	
	/**
	 * Builds a month/year picker that opens on the current month, with day fixed at 1.
	 */
	public DatePickerDialog createDialogWithoutDateField() {
		Calendar c = Calendar.getInstance();

		DatePickerDialog dpd = new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
		dpd.setTitle(getString(R.string.OiRecharge_edit_card_title_actionBar));

		String dayPickerString = DAY_PICKER_BEFORE_API_10;
		if (VersionUtil.isAndroid_3()) {
			dayPickerString = DAY_PICKER_AFTER_API_11;
		}

		// Hide the day field through reflection so only month and year can be picked
		try {
			// Only the dialog's own declared fields are searched, so the lookup depends on the
			// field name matching the platform's DatePickerDialog.
			Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);

					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
					if(VersionUtil.isAndroid_3()){
						// On 3.0 and later the current time is the minimum, so past months cannot
						// be chosen.
						datePicker.setMinDate(c.getTimeInMillis());
					}

					// The day view is looked up among the picker's declared fields under the
					// version-specific name and hidden with GONE; any exception leaves the day
					// field visible and the dialog still returned.
					Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();

					for (Field datePickerField : datePickerFields) {
						if (dayPickerString.equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}

			}
		} catch (Exception e) {
		}
		return dpd;

	}

	/**
	 * Formats the pick as MM/YY: the zero-based month is shifted and zero-padded, so month 0
	 * becomes "01" and month 10 stays "11", and the year keeps its digits after the first two.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String month = String.valueOf(monthOfYear + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		mEditExpireDate.setText(month + "/" + String.valueOf(year).substring(2));
	}

	/**
	 * The id is ignored, so the single showDialog(0) id always gets this picker.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return createDialogWithoutDateField();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Both text fields share this listener, so every edit to either one re-evaluates the confirm
	 * button.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.mButtonConfirm.setEnabled(enableConfirmButton());
	}

	/**
	 * All four checks must pass; position 0 of either spinner is the prompt and fails the spinner
	 * checks.
	 */
	private boolean enableConfirmButton() {
		return (editCardNumberIsValid() && editExpireDateIsValid() && spinnerCardTypeIsValid() && spinnerCardIsValid());
	}

	/**
	 * Needs more than 15 characters of raw field text, spaces included.
	 */
	private boolean editCardNumberIsValid() {
		return (!TextUtils.isEmpty(mEditCardNumber.getText()) && mEditCardNumber.getText().length() > 15);
	}

	private boolean editExpireDateIsValid() {
		return !TextUtils.isEmpty(mEditExpireDate.getText());
	}

	private boolean spinnerCardIsValid() {
		return mSpinnerCard.getSelectedItemPosition() != 0;
	}

	private boolean spinnerCardTypeIsValid() {
		return mSpinnerCardType.getSelectedItemPosition() != 0;
	}

	/**
	 * Choosing the saved-card prompt disables the brand spinner and resets it to its prompt; any
	 * real card re-enables it.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.screenEditCard_spinnerCard) {
			if(position == 0){
				this.mSpinnerCardType.setEnabled(false);
				this.mSpinnerCardType.setSelection(0, true);
			}else{
				this.mSpinnerCardType.setEnabled(true);
			}
		} else if (parent.getId() == R.id.screenEditCard_spinnerCardFlag) {
			// A brand change also re-evaluates the confirm button, since the spinner check is part
			// of it.
			mButtonConfirm.setEnabled(enableConfirmButton());
			String cardLabel = (String) mSpinnerCardType.getSelectedItem();
			Map<String, String> creditCardKeysAndValuesMap = UIFormatterUtils.CARD_LABEL_MAP;
			// Each known brand enables the number field with its own input filter, moves focus
			// there and clears any previous number; Diners uses a separate filter from the others.
			if (cardLabel.equals(creditCardKeysAndValuesMap.get("DINERS"))) {
				this.mEditCardNumber.setEnabled(true);
				this.mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCardDinners() });
				this.mEditCardNumber.requestFocus();
				this.mEditCardNumber.setText("");
			} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("MASTERCARD"))) {
				this.mEditCardNumber.setEnabled(true);
				this.mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
				this.mEditCardNumber.requestFocus();
				this.mEditCardNumber.setText("");
			} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("VISA"))) {
				this.mEditCardNumber.setEnabled(true);
				this.mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
				this.mEditCardNumber.requestFocus();
				this.mEditCardNumber.setText("");
			}else if (cardLabel.equals(creditCardKeysAndValuesMap.get("ELO"))) {
				this.mEditCardNumber.setEnabled(true);
				this.mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
				this.mEditCardNumber.requestFocus();
				this.mEditCardNumber.setText("");
			} else {
				this.mEditCardNumber.setEnabled(false);
				this.mEditCardNumber.setText("");
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	@Override
	public void onRedirect(Object object) {
		
	}
	/**
	 * Client, server and generic errors all take the same path as onError.
	 */
	@Override
	public void onClientError(Object object) {
		onError(object);
	}
	@Override
	public void onServerError(Object object) {
		onError(object);
	}
	@Override
	public void onGenericError(Object object) {
		onError(object);
	}
}
