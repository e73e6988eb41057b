/*
 * Runs the SMS-code step of sign-in: the screen gets a phone number and a resend URL from intent
 * extras, starts a 45-second countdown, and lets the user type the code or have it filled from an
 * incoming SMS. Confirming joins number and code, Base64-encodes them into an authorization header
 * and asks RechargeHttpDelegate for home data. On success the parsed HomeBean and one matching
 * cookie go into static holders and the recharge purchase screen opens. Resending goes through a
 * separate inner listener, so its responses get their own error dialogs. Both paths share
 * progressDialog and myTask, so either progress dialog's cancel button cancels whichever task was
 * last handed to a setTask.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.android.spinnercountdown.SpinnerProgress;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.message.v2.ErrorBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;
import br.com.bellalio.oi.recarga.util.Validate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the confirm request, its own retry callback through
 * callback(), and the TextWatcher for the code field.
 */
public class SignInCodeActivity extends BaseActivity implements IActivity, TextWatcher, SimpleHttpResponseStatusListener, ErrorCallbackInterface {

	/**
	 * Intent extra key for the phone number; when it is absent, mMsisdn stays null and the info
	 * texts keep their layout text.
	 */
	public static final String EXTRA_MSISDN = "EXTRA_MSISDN";
	private static final String TAG = "SignInCodeActivity";
	private TextView mTextInfo;
	private TextView mTextNewInfo;
	private EditText mEditCode;
	private TextView mTextResendCode;
	private Button mButtonConfirm;
	private TextView mTextCounter;
	private TextView mTextCounterInfo;
	private ImageView mImgCounterWarning;
	private String mMsisdn;
	private String mUrl;
	/**
	 * Countdown length in milliseconds, also used as the spinner maximum, so progress and
	 * remaining time share one scale.
	 */
	int time = 45000;
	/**
	 * Set once a code from an SMS has been submitted, so later matching messages are ignored;
	 * cleared when the user asks for a resend.
	 */
	private boolean messageReceived = false;

	private CountDownTimer mCountDownTimer;
	private ProgressDialog progressDialog;
	/**
	 * Request last passed to either setTask; the cancel listeners of both progress dialogs cancel
	 * it.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
	private AlertDialog mAlertDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Components must load before listeners, because loadListeners uses the views found in
		// loadComponents.
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_sign_in_code);
		loadComponents();
		loadListeners();

		Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so the activity expects to be started with
		// extras.
		if (extras.containsKey(EXTRA_MSISDN)) {
			mMsisdn = extras.getString(EXTRA_MSISDN);
			mTextInfo.setText(Html.fromHtml(getString(R.string.OiRecharge_signInCode_textInfo, UIFormatterUtils.getMsisdnFormatted(mMsisdn))));
			mTextNewInfo.setText(Html.fromHtml(getString(R.string.OiRecharge_signInCode_textInfo2, UIFormatterUtils.getMsisdnFormatted(mMsisdn))));
		}
		// The resend URL is kept so executeActionResend and onBackPressed can pass it on.
		if (extras.containsKey("EXTRA_REQUEST_SMS_AUTH_URL")) {
			mUrl = extras.getString("EXTRA_REQUEST_SMS_AUTH_URL");
		}
	}

	@Override
	public void loadComponents() {

		mTextInfo = findTextViewById(R.id.screenSignInCode_textInfo);
		mTextNewInfo = findTextViewById(R.id.textInfo);
		mEditCode = findEditTextById(R.id.screenSignInCode_editCode);
		mButtonConfirm = findButtonById(R.id.screenSignInCode_buttonConfirm);
		mTextResendCode = findTextViewById(R.id.screenSignInCode_textResendCode);
		final SpinnerProgress pinProgress1 = (SpinnerProgress) findViewById(R.id.spinnerCountdown1);
		mTextCounter = findTextViewById(R.id.textCounter);
		mTextCounterInfo = findTextViewById(R.id.counterInfo);
		mImgCounterWarning = (ImageView)findViewById(R.id.counterWarning);

		pinProgress1.setMax(time);

		// The timer ticks at a 1 ms interval and starts as soon as the components load, before the
		// extras are read.
		mCountDownTimer = new CountDownTimer(time, 1) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Elapsed time drives the spinner and remaining whole seconds drive the label:
				// with 30500 ms left, progress is 14500 and the label shows 30.
				float p = time - millisUntilFinished;
				pinProgress1.setProgress((int) p);
				mTextCounter.setText(millisUntilFinished / 1000 + "");
			}

			@Override
			public void onFinish() {
				pinProgress1.setProgress(time);
				// The timeout warning and resend link appear only if the field is still empty; a
				// typed or auto-filled code suppresses them.
				if (mEditCode.getText().toString().isEmpty()) {
					mTextCounter.setText("");
					mImgCounterWarning.setVisibility(View.VISIBLE);
					mTextCounterInfo.setText("Tempo esgotado.");
					mTextResendCode.setVisibility(View.VISIBLE);
				}
			}
		}.start();
	}

	@Override
	public void loadListeners() {

		mButtonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(
			        View v) {
				executeAction();
			}
		});
		mTextResendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(
			        View v) {
				// Resend resets the SMS guard, clears the field and restarts the same timer from
				// its full 45 seconds.
				executeActionResend();
				messageReceived = false;
				mEditCode.setText("");
				mTextCounterInfo.setText("Aguardando SMS");
				mTextResendCode.setVisibility(View.GONE);
				mImgCounterWarning.setVisibility(View.GONE);
				mCountDownTimer.start();
			}
		});
		mEditCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(
			        TextView v,
			        int actionId,
			        KeyEvent event) {
				// The keyboard's Go action submits only when the code passes the same check that
				// enables the button; returning false lets default handling continue.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					if (enableConfirmButton()) {
						executeAction();
					}
				}
				return false;
			}
		});
		mEditCode.addTextChangedListener(this);
	}

	public void executeAction() {

		// The token is the phone number and the code joined by a colon, for example
		// 21999990000:123456, then Base64-encoded and placed after the Sms scheme word in the
		// header.
		String msisdnToken = mMsisdn + ":" + mEditCode.getText();
		try {
			msisdnToken = Base64.encodeBytes(msisdnToken.getBytes(), 1).trim();
			Map<String, String> specificHeaders = new HashMap<String, String>();
			specificHeaders.put("X-MIP-Authorization", " Sms " + msisdnToken);
			// The activity itself gets this request's callbacks, so onSuccess and onGenericError
			// below handle the confirm result.
			new RechargeHttpDelegate(this, mContext).loadHomeData(new HashMap<String, String>(), specificHeaders);
			// The dialog opens after the request is started; if the user cancels it, myTask is
			// cancelled when it is set and not already cancelled.
			progressDialog = ProgressDialog.show(this, "", getString(R.string.OiRecharge_msg_dialogSending), true, true, new DialogInterface.OnCancelListener() {
				public void onCancel(
				        DialogInterface dialog) {
					if ((myTask != null) && (myTask.isCancelled() == false)) {
						myTask.cancel(true);
					}
				}
			});
		}
		catch (IOException e) {
			// Only an encoding IOException is caught; in that case no request is sent and no
			// dialog is shown.
			LogUtil.error(TAG, "Erro ao tentar fazer o encode dos dados para Base64!");
		}
	}

	public void executeActionResend() {

		// Uses the inner listener rather than this, so resend responses reach its onSuccess and
		// onGenericError instead of the sign-in handlers.
		new RechargeHttpDelegate(mSimpleHttpResponseStatusListener, mContext).requestSmsAuth(mUrl, mMsisdn);
		progressDialog = ProgressDialog.show(mContext, "", getString(R.string.OiRecharge_msg_dialogSending), true, true, new DialogInterface.OnCancelListener() {
			public void onCancel(
			        DialogInterface dialog) {
				if ((myTask != null) && (myTask.isCancelled() == false)) {
					myTask.cancel(true);
				}
			}
		});
	}

	@Override
	public void callback() {
		// onError receives this as its callback, so a retry from the error handling sends the
		// confirm request again.
		executeAction();
	}

	/** {@inheritDoc} */
	@Override
	public void onSuccess(Object object) {

		progressDialog.dismiss();
		HttpData httpData = (HttpData) object;
		HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);

		List<Cookie> cookieList = CookieManager.getCookies(mContext);
		// Scans every stored cookie; a cookie with the fixed name is saved as name=value, and if
		// several match, the last one wins.
		for (Cookie cookie : cookieList) {
			if (cookie.getName().contentEquals("9e559ea6-232b-4d48-b24b-d51718fe5e6d")) {
				GenericDataUtil.cookieValue = cookie.getName() + "=" + cookie.getValue();
			}
		}
		// Results go into the static holders before the next screen starts, and finish removes
		// this screen from the back stack.
		HomeBeanDataUtil.homeBean = homeBean;
		ActivityActionsUtils.startBuyRechargeActivity(this);
		finish();
	}

	/** {@inheritDoc} */
	@Override
	public void onGenericError(Object object) {

		progressDialog.dismiss();
		processErrorResponse(object);
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {

		myTask = asyncTask;
	}

	private void processErrorResponse(Object object) {

		if (object != null) {
			HttpData httpData = (HttpData) object;
			// 400 and 401 get fixed messages about the code. Any other status is parsed as a v2
			// message and shown only if it validates as an error of type USER; otherwise onError
			// handles it with this as the retry callback.
			if (httpData.statusCode == 400) {
				mAlertDialog = DialogUtil.showAlertDialog(this,
				        getString(R.string.OiRecharge_dialog_label_atention),
				        getString(R.string.OiRecharge_msg_dialogErrorSmsCode_400),
				        getString(R.string.OiRecharge_button_correct),
				        false,
				        new android.content.DialogInterface.OnClickListener() {
					        public void onClick(
					                DialogInterface dialog,
					                int which) {
						        mAlertDialog.dismiss();
					        }
				        });
			}
			else if (httpData.statusCode == 401) {
				mAlertDialog = DialogUtil.showAlertDialog(this,
				        getString(R.string.OiRecharge_dialog_label_atention),
				        getString(R.string.OiRecharge_msg_dialogErrorSmsCode_401),
				        getString(R.string.OiRecharge_button_correct),
				        false,
				        new android.content.DialogInterface.OnClickListener() {
					        public void onClick(
					                DialogInterface dialog,
					                int which) {
						        mAlertDialog.dismiss();
					        }
				        });
			}
			else {
				MessageBean messageBean = JsonUtil.parseMessageBeanV2(httpData.data);
				if (Validate.messageError(messageBean) && (messageBean.type.equals("USER"))) {
					mAlertDialog = DialogUtil.showAlertDialog(this,
					        getString(R.string.OiRecharge_dialog_label_atention),
					        messageBean.error.description,
					        getString(R.string.OiRecharge_button_correct),
					        false,
					        new android.content.DialogInterface.OnClickListener() {
						        public void onClick(
						                DialogInterface dialog,
						                int which) {
							        mAlertDialog.dismiss();
						        }
					        });
				}
				else {
					super.onError(this, object, true);
				}
			}
		}
		else {
			// A null response also goes to onError.
			super.onError(this, object, true);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void afterTextChanged(Editable s) {
	}

	/** {@inheritDoc} */
	@Override
	public void beforeTextChanged(
	        CharSequence s,
	        int start,
	        int count,
	        int after) {
	}

	/** {@inheritDoc} */
	@Override
	public void onTextChanged(
	        CharSequence s,
	        int start,
	        int before,
	        int count) {

		// Re-evaluated on every edit, so the button follows the current length.
		mButtonConfirm.setEnabled(enableConfirmButton());
	}

	/**
	 * Checks whether the entered code is valid (at least 6 characters).
	 *
	 * @return <code>true</code> if it is valid
	 */

	private boolean editCodeIsValid() {

		// Any characters count: 12345 is rejected, while 123456 or anything longer is accepted;
		// there is no upper bound here.
		return (!TextUtils.isEmpty(mEditCode.getText())) && (mEditCode.getText().toString().length() >= 6);
	}

	private boolean enableConfirmButton() {

		return editCodeIsValid();
	}

	@Override
	protected void onResume() {
		// Listening covers only the visible period, registered on resume and unregistered on
		// pause, so an SMS that arrives while paused is not read.
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(SmsReceiver, filter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(SmsReceiver);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so its callbacks don't touch views after the activity is destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	private BroadcastReceiver SmsReceiver = new BroadcastReceiver() {
		// Holds the joined body of the broadcast being handled; it is reset on each receive.
		String messageBody = "";

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			SmsMessage[] msgs = null;
			String str = "";
			String from = "";
			if (bundle != null) {
				// A multipart SMS arrives as several PDUs; their bodies are joined in order, while
				// from keeps the address of the last part.
				Object[] pdus = (Object[]) bundle.get("pdus");
				msgs = new SmsMessage[pdus.length];
				messageBody = "";
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					from = msgs[i].getOriginatingAddress();
					str += "SMS from " + msgs[i].getOriginatingAddress();
					str += " :";
					str += "\n";
					messageBody += msgs[i].getMessageBody().toString();
				}
				LogUtil.debug("olhar aqui", str);

				// Only the two listed sender addresses are processed.
				if (from.equals("+1000") || from.equals("+2007")){
					try {
						// Skipped once a code has already been submitted in this waiting period.
						if ((messageBody != null && messageBody.length() > 0) && !SignInCodeActivity.this.messageReceived) {

							//Parse SMS
							if(messageBody.contains(":")){
								// The code is the text between the first and second colon, trimmed
								// and with dots removed, so "Codigo: 123.456" gives 123456.
								// Integer.valueOf is only a numeric check; a non-number throws and
								// is logged below.
								String[] message = messageBody.split(":");
								// throws if the code is not numeric
								Integer.valueOf(message[1].trim().replace(".", ""));

								// Filling the field also runs onTextChanged. The timer stops
								// before the request is sent, so the timeout state cannot appear
								// while it runs.
								mEditCode.setText(message[1].trim().replace(".", ""));
								mCountDownTimer.cancel();
								mTextCounter.setText("");
								executeAction();
								SignInCodeActivity.this.messageReceived = true;

								Toast.makeText(context, getString(R.string.OiRecharge_signInCode_toastMsg)
										, Toast.LENGTH_LONG).show();
								// abortBroadcast stops delivery to lower-priority receivers, which
								// applies only to ordered broadcasts.
								abortBroadcast();
							} else {
								// the whole message is taken as the code; throws if not numeric
								Integer.valueOf(messageBody);

								// Without a colon, the whole body must parse as an integer, so
								// surrounding text or whitespace makes it fail.
								mEditCode.setText(messageBody);
								mCountDownTimer.cancel();
								mTextCounter.setText("");
								executeAction();
								SignInCodeActivity.this.messageReceived = true;

								Toast.makeText(context, getString(R.string.OiRecharge_signInCode_toastMsg)
										, Toast.LENGTH_LONG).show();
								abortBroadcast();
							}
						}

					} catch (Exception e) {
						LogUtil.debug(TAG,"C\u00f3digo recebido via SMS inv\u00e1lido.");
					}
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Back returns to SignInSmsActivity explicitly, hands the resend URL back and finishes
		// this screen, rather than relying on the back stack.
		Intent i = new Intent(getApplicationContext(), SignInSmsActivity.class);
		i.putExtra("EXTRA_REQUEST_SMS_AUTH_URL", mUrl);
		startActivity(i);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	/**
	 * Handles only responses to the resend request; it shares progressDialog, myTask and
	 * mAlertDialog with the activity.
	 */
	private SimpleHttpResponseStatusListener mSimpleHttpResponseStatusListener = new SimpleHttpResponseStatusListener() {

		// Retry callback for resend failures, which sends the SMS request again.
		private ErrorCallbackInterface mErrorCallbackInterface = new ErrorCallbackInterface() {

			@Override
			public void callback() {
				executeActionResend();
			}
		};

		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {

			SignInCodeActivity.this.myTask =  asyncTask;

		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onSuccess(Object object) {

			// A successful resend only closes the dialog, because the click handler already reset
			// the timer and the views.
			progressDialog.dismiss();

		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onGenericError(Object object) {

			progressDialog.dismiss();
			if(object != null){
				HttpData httpData = (HttpData) object;
				if(httpData.statusCode == 400){
					mAlertDialog = DialogUtil.showAlertDialog(SignInCodeActivity.this,
							getString(R.string.OiRecharge_dialog_label_atention),
							getString(R.string.OiRecharge_msg_dialogErrorSmsResend_400),
							getString(R.string.OiRecharge_button_correct),
							false,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									mAlertDialog.dismiss();
								}
							});
				} else if(httpData.statusCode == 401){

					// On 401, the error code in the body is read as milliseconds and shown in
					// whole seconds: a code of 30000 gives "30 segundos", and exactly 1 uses the
					// singular form.
					int seconds = getSeconds(httpData.data);
					String s = " segundos";
					if (seconds == 1){
						s = " segundo";
					}

					String message = getString(R.string.OiRecharge_msg_dialogErrorSmsResend_401, seconds + s);

					mAlertDialog = DialogUtil.showAlertDialog(SignInCodeActivity.this,
							getString(R.string.OiRecharge_dialog_label_atention),
							message,
							getString(R.string.OiRecharge_button_correct),
							false,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									mAlertDialog.dismiss();
								}
							});
				} else {
					MessageBean messageBean = JsonUtil.parseMessageBeanV2(httpData.data);
					if (Validate.messageError(messageBean) && (messageBean.type.equals("USER"))) {
						mAlertDialog = DialogUtil.showAlertDialog(SignInCodeActivity.this,
								getString(R.string.OiRecharge_dialog_label_atention),
								messageBean.error.description,
								getString(R.string.OiRecharge_button_correct),
								false,
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										mAlertDialog.dismiss();
									}
								});
					}
					else {
						// Unrecognized errors go to the activity's onError with the resend retry
						// callback.
						onInternalError(mErrorCallbackInterface, object, true);
					}
				}
			} else {
				onInternalError(mErrorCallbackInterface, object, true);
			}


		}

		public int getSeconds(String data) {

			int segs = 0;

			try {

				LogUtil.debug(TAG, "data: " + data);

				JSONObject json = new JSONObject(data);

				 ErrorBean errorBean = new ErrorBean(json.getJSONObject("error"));

				// The result of the division is truncated, so a code of 1500 gives 1. A body that
				// can't be parsed leaves 0.
				segs = (int)(errorBean.code / 1000);

			} catch (JSONException e) {
				// unparseable body: fall back to 0 seconds
			}

			return segs;

		}

		private void onInternalError(ErrorCallbackInterface errorCallbackInterface, Object object, boolean finish) {

			// Calls the enclosing activity's onError with the given callback and finish flag.
			SignInCodeActivity.this.onError(errorCallbackInterface, object, finish);

		}
	};

}
