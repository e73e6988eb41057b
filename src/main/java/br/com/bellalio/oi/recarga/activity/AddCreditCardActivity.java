/*
 * Collects a credit card's brand, expiry month and year, and number on one screen, and submits the
 * card over HTTP. The brand spinner lists a prompt entry followed by the labels from
 * UIFormatterUtils.CARD_LABEL_MAP. Picking a brand swaps the number field's input filter and
 * clears the field. Every text change or selection decides again whether the confirm button is
 * enabled. Confirming builds a CreditCardBean and stores it in the shared recharge bean, then
 * calls addCreditCard for a registered user or validateCreditCard otherwise, under a cancellable
 * progress dialog. The listener callbacks either save the card to the home data and close the
 * screen, or clear the stored card and show an error.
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
import br.com.bellalio.oi.recarga.filter.FilterCreditCard;
import br.com.bellalio.oi.recarga.filter.FilterCreditCardDinners;
import br.com.bellalio.oi.recarga.filter.FilterCreditCardHipercard;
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

public class AddCreditCardActivity extends BaseActivity implements IActivity,
		DatePickerDialog.OnDateSetListener, HttpResponseStatusListener, TextWatcher,
		AdapterView.OnItemSelectedListener, ErrorCallbackInterface {

	protected static final String TAG = "AddCreditCardActivity";
	/**
	 * Spinner entries: index 0 is the prompt label and the rest are brand labels in the map's
	 * iteration order; executeAction reads the label back by the spinner's selected position.
	 */
	private List<String> mCreditCardType;
	private Spinner mSpinnerCardType;
	private EditText mEditCardNumber;
	private EditText mEditExpireDate;
	private Button mButtonConfirm;	
	private AlertDialog mAlertDialog;	
	private ProgressDialog progressDialog;
	/**
	 * Request task handed in through setTask; the progress dialog's cancel listener cancels it.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
	/**
	 * Names of private day-field members in the platform DatePicker, looked up by reflection: the
	 * first when VersionUtil.isAndroid_3() holds, the second otherwise.
	 */
	public static String DAY_PICKER_AFTER_API_11 = "mDaySpinner";
	public static String DAY_PICKER_BEFORE_API_10 = "mDayPicker";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_add_card);
		
		configActionBar();
		// Views must be bound before loadListeners, which attaches the adapter and listeners to
		// them.
		loadComponents();
		loadListeners();
	}	

	@Override
	public void onSuccess(Object object) {
		// On success, the card that executeAction left in the recharge bean is saved to the home
		// data before the screen closes.
		HomeBeanDataUtil.insertCreditCard(RechargeBeanDataUtil.getRechargeBean().creditCard);		
		progressDialog.dismiss();
		finish();
	}

	@Override
	public void onError(Object object) {
		// Drops the card stored by executeAction and dismisses the progress dialog before any
		// error is shown.
		RechargeBeanDataUtil.getRechargeBean().creditCard = null;
		progressDialog.dismiss();
		
		processErrorResponse(object);
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		myTask = task;
	}
	
	/**
	 * Only a response whose body parses to a valid message error of type "USER" gets a dialog with
	 * the server's description and a single button that dismisses it; any other body, or a null
	 * response, goes to the base class's error handling with the flag set to true.
	 */
	private void processErrorResponse(Object object) {
		MessageBean messageBean;
		
		if (object != null) {
			HttpData httpData = (HttpData) object;
						
			messageBean = JsonUtil.parseMessageBeanV2(httpData.data);
			// Validate.messageError is evaluated first, so messageBean.type is read only once that
			// check passes.
			if (Validate.messageError(messageBean) && messageBean.type.equals("USER")){
				
				mAlertDialog = DialogUtil.showAlertDialog(this,
						getString(R.string.OiRecharge_dialog_label_atention), messageBean.error.description,
						getString(R.string.OiRecharge_button_correct), false,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogo, int id) {
								mAlertDialog.dismiss();
							}
						});
				
			} else {
				super.onError(this, object, true);
			}
		}else{
			super.onError(this, object, true);
		}	
	}

	@Override
	public void loadComponents() {
		mSpinnerCardType = findSpinnerById(R.id.screenAddCard_spinnerCardFlag);
		mEditCardNumber = findEditTextById(R.id.screenAddCard_editCardNumber);
		mEditExpireDate = findEditTextById(R.id.screenAddCard_editExpireDate);
		mButtonConfirm = findButtonById(R.id.screenAddCard_buttonConfirm);
		mSpinnerCardType.requestFocusFromTouch();
	}

	@Override
	public void loadListeners() {
		// The prompt sits at index 0, which is why spinnerCardTypeIsValid treats position 0 as no
		// brand chosen.
		mCreditCardType = new ArrayList<String>();
		mCreditCardType.add(getString(R.string.OiRecharge_addCard_label_selectFlag));
		Map<String, String> creditCardKeysAndValuesMap = UIFormatterUtils.CARD_LABEL_MAP;		
		for (String key : creditCardKeysAndValuesMap.keySet()) {
			mCreditCardType.add(creditCardKeysAndValuesMap.get(key));
		}
		
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCreditCardType);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerCardType.setAdapter(arrayAdapter);
		
		// Any touch on the expiry field opens dialog 0; returning false leaves the event to the
		// field's own handling.
		mEditExpireDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				showDialog(0);				
				return false;
			}
		});
		
		mButtonConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				executeAction(mCreditCardType);
								
			}		
			
		});
				
		// Both text fields and the spinner report to this activity, so every edit or selection
		// recomputes the confirm button state.
		mEditCardNumber.addTextChangedListener(this);
		mEditExpireDate.addTextChangedListener(this);
		mSpinnerCardType.setOnItemSelectedListener(this);
	}
	
	/**
	 * Example: a number typed as "1234 5678 9012 3456" is stored as "1234567890123456", and an
	 * expiry of "05/27" is stored as "0527". The label is the upper-cased spinner entry at the
	 * selected position, and getEndCardNumber is called only after cardNumber and cardLabel are
	 * set.
	 */
	public void executeAction(List<String> creditCardType) {		
		String cardNumber = mEditCardNumber.getText().toString();
			
		CreditCardBean creditCard = new CreditCardBean();		
		creditCard.cardNumber = cardNumber.trim().replaceAll(" ", "");
		creditCard.cardLabel = creditCardType.get(mSpinnerCardType.getSelectedItemPosition()).toUpperCase();
		creditCard.endCardNumber = creditCard.getEndCardNumber();
		creditCard.expirationdate = mEditExpireDate.getText().toString().replace("/", "");
		
		// Stored before the request starts, so onSuccess can save this card and onError can clear
		// it.
		RechargeBeanDataUtil.getRechargeBean().creditCard = creditCard;		
		
		if(HomeBeanDataUtil.isRegisteredUser()){			
			new RechargeHttpDelegate(this, mContext).addCreditCard(creditCard);
		}else{
			new RechargeHttpDelegate(this, mContext).validateCreditCard(creditCard);
		}
		
		// The dialog is shown after the request is started and can be cancelled; cancelling stops
		// myTask if one was set and it is not already cancelled.
		progressDialog = ProgressDialog.show(AddCreditCardActivity.this, "",
				getString(R.string.OiRecharge_msg_dialogSending), true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (myTask != null && !myTask.isCancelled()) {
							myTask.cancel(true);
						}
					}
				});
	}

	@Override
	public void callback() {
		executeAction(mCreditCardType);
	}
	
	/**
	 * Builds a month/year picker that opens on the current year and month with the day fixed to 1.
	 * It reaches the dialog's private mDatePicker by reflection and, where isAndroid_3 holds, sets
	 * the earliest selectable date to now. It then hides the day view, found by the
	 * version-specific field name. Any exception leaves the dialog as built up to that point.
	 */
	public DatePickerDialog createDialogWithoutDateField() {
		
		Calendar c = Calendar.getInstance();
		DatePickerDialog dpd = new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
		dpd.setTitle(getString(R.string.OiRecharge_addCard_label_cardExpireDate));
		
		String dayPickerString = DAY_PICKER_BEFORE_API_10;
		if(VersionUtil.isAndroid_3()) {
			dayPickerString = DAY_PICKER_AFTER_API_11;
		}
		
		// Hides the day field of the platform DatePicker through reflection
		try {			
			Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
									
					if(VersionUtil.isAndroid_3()) {			
						// The minimum is the current instant, so earlier months cannot be picked.
						datePicker.setMinDate(c.getTimeInMillis());
					}
					
					// Searches fields declared on the field's declared type, DatePicker, not on a
					// runtime subclass.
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
		}
		catch(Exception ex){
			
		}
		
		return dpd;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so it is shifted up by one and zero-padded, and the year
		// keeps its last two digits; month 4 of 2027 becomes "05/27".
		String month = String.valueOf(monthOfYear + 1);
		if (month.length() == 1) {		
			month = "0" + month;
		}
		mEditExpireDate.setText(month + "/" + String.valueOf(year).substring(2));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id yields the expiry picker; the id is not checked.
		return createDialogWithoutDateField();
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mButtonConfirm.setEnabled(enableConfirmButton());
	}
	
	private boolean enableConfirmButton() {
		return (editCardNumberIsValid() && editExpireDateIsValid() && spinnerCardTypeIsValid()) ? true : false;
	}
	
	private boolean editCardNumberIsValid() {
		// Requires more than 15 characters, counting everything in the field, including any
		// separators an input filter inserts.
		return (! TextUtils.isEmpty(mEditCardNumber.getText()) && mEditCardNumber.getText().length() > 15) ? true : false;
	}
	
	private boolean editExpireDateIsValid() {
		return (! TextUtils.isEmpty(mEditExpireDate.getText())) ? true : false;
	}
	
	private boolean spinnerCardTypeIsValid() {
		return (mSpinnerCardType.getSelectedItemPosition() != 0 );
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mButtonConfirm.setEnabled(enableConfirmButton());
					
		// Recognised brands get their own filter, focus and an emptied field: DINERS and HIPERCARD
		// have dedicated filters, while MASTERCARD, VISA and ELO share FilterCreditCard. The match
		// is on the map's label values, so it depends on the text stored under each key.
		String cardLabel = (String) mSpinnerCardType.getSelectedItem();
		Map<String, String> creditCardKeysAndValuesMap = UIFormatterUtils.CARD_LABEL_MAP;
		
		if (cardLabel.equals(creditCardKeysAndValuesMap.get("DINERS"))) {
			mEditCardNumber.setEnabled(true);
			mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCardDinners() });
			mEditCardNumber.requestFocus();
			mEditCardNumber.setText("");
			
		} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("MASTERCARD"))) {
			mEditCardNumber.setEnabled(true);
			mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
			mEditCardNumber.requestFocus();
			mEditCardNumber.setText("");
			
		} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("VISA"))) {
			mEditCardNumber.setEnabled(true);
			mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
			mEditCardNumber.requestFocus();
			mEditCardNumber.setText("");
			
		} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("ELO"))) {
			mEditCardNumber.setEnabled(true);
			mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCard() });
			mEditCardNumber.requestFocus();
			mEditCardNumber.setText("");
			
		} else if (cardLabel.equals(creditCardKeysAndValuesMap.get("HIPERCARD"))) {
			mEditCardNumber.setEnabled(true);
			mEditCardNumber.setFilters(new InputFilter[] { new FilterCreditCardHipercard() });
			mEditCardNumber.requestFocus();
			mEditCardNumber.setText("");
			
		} else { 
			// no known card brand selected
			mEditCardNumber.setEnabled(false);
			// Clearing the text triggers onTextChanged, which disables the confirm button again.
			mEditCardNumber.setText("");
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {		
		
	}

	@Override
	public void onRedirect(Object result) {}

	@Override
	public void onClientError(Object object) {
		// Client, server and generic failures all go through onError, so each one clears the
		// stored card and dismisses the progress dialog.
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
