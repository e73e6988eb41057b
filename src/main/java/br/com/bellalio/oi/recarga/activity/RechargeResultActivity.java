/*
 * Shows the outcome of a recharge, switching between a success and an error header by the
 * "rechargeResult" extra and filling the message from the shared RechargeBean. A flag read from
 * the saved state or the intent decides what the confirm and back buttons do: either just finish,
 * or go back to the buy screen with CLEAR_TOP. On the confirm path, home data is first reloaded
 * through RechargeHttpDelegate under a cancellable progress dialog. The delegate answers through
 * the HttpResponseStatusListener methods, whose error variants all lead to onError, which follows
 * a 302 redirect with the returned cookie or hands the error to the base class.
 */
package br.com.bellalio.oi.recarga.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class RechargeResultActivity extends BaseActivity implements IActivity, HttpResponseStatusListener, ErrorCallbackInterface {

	private TextView mTextResult;
	private TextView mTextResultDetail;
	private Button mButtonConfirm;
	private String infoCode;
	private String mDetailMessage;
	private ProgressDialog progressDialog;
	private LinearLayout mLayoutHeaderSuccess;
	private LinearLayout mLayoutHeaderError;
	private View mViewSerrilhadoSuccess;
	private View mViewSerrilhadoError;
	
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;	
	
	/**
	 * Stays false when neither the saved state nor the intent carries the key.
	 */
	private Boolean mFromSelfRechargeClient = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_recharge_result);

		// On recreation the saved state wins, so the value stored in onSaveInstanceState is kept;
		// the intent is only read on first creation.
		if(savedInstanceState != null){
			if (savedInstanceState.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID")) {
				mFromSelfRechargeClient = savedInstanceState.getBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID");
			}
		}else{
			Bundle extras = getIntent().getExtras();
			
			if (extras != null && !extras.isEmpty()) {
				if (extras.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID")) {
					mFromSelfRechargeClient = extras.getBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID");
				}
			}
		}

		configActionBar();

		// loadComponents must run before loadListeners, since the listener is attached to
		// mButtonConfirm, which is null until it is looked up here.
		loadComponents();
		loadListeners();
	}

	@Override
	public void loadComponents() {

		// Both values are null when the extra is absent; updateScreen calls equals on infoCode, so
		// the intent is expected to carry rechargeResult.
		infoCode = getStringExtra(getIntent(), "rechargeResult");
		mDetailMessage = getStringExtra(getIntent(), "detailMessage");

		mLayoutHeaderSuccess = (LinearLayout) findViewById(R.id.screenRechargeResult_layoutHeaderSuccess);
		mLayoutHeaderError = (LinearLayout) findViewById(R.id.screenRechargeResult_layoutHeaderError);

		mViewSerrilhadoSuccess = findViewById(R.id.screenRechargeResult_serrilhadoSuccess);
		mViewSerrilhadoError = findViewById(R.id.screenRechargeResult_serrilhadoError);

		mTextResult = findTextViewById(R.id.screenRechargeResult_textResult);
		mTextResultDetail = findTextViewById(R.id.screenRechargeResult_textResultDetail);
		
		mButtonConfirm = (Button) findViewById(R.id.screenRechargeResult_buttonConfirm);
	}

	/**
	 * Atualiza tela
	 */
	public void updateScreen() {
		
		// The bean comes from a static holder filled by another screen; when it or its card is
		// null, the result text keeps whatever the layout gives it.
		RechargeBean dto = RechargeBeanDataUtil.getRechargeBean();

		// Only the exact string "SUCCESS" shows the success header; any other code shows the error
		// layout.
		if (infoCode.equals("SUCCESS")) {
			mLayoutHeaderSuccess.setVisibility(LinearLayout.VISIBLE);
			mViewSerrilhadoSuccess.setVisibility(View.VISIBLE);
			mLayoutHeaderError.setVisibility(LinearLayout.GONE);
			mViewSerrilhadoError.setVisibility(View.GONE);
			mTextResultDetail.setVisibility(View.GONE);

			if (dto != null && dto.creditCard != null) {
				// amountValue goes through Double.valueOf, so it must be a numeric string; for
				// example "20" becomes 20.0 before it is formatted with the R$ prefix.
				mTextResult.setText(Html.fromHtml(
					getString(R.string.OiRecharge_rechargeResult_textSuccess, 
						UIFormatterUtils.formatCurrency(Double.valueOf(dto.amountValue), "R$"), 
						UIFormatterUtils.getMsisdnFormatted(dto.prePaid), 
						dto.creditCard.cardLabel, 
						dto.creditCard.endCardNumber
					)
				));
			}
		} else {
			mLayoutHeaderSuccess.setVisibility(LinearLayout.GONE);
			mViewSerrilhadoSuccess.setVisibility(View.GONE);
			mLayoutHeaderError.setVisibility(LinearLayout.VISIBLE);
			mViewSerrilhadoError.setVisibility(View.VISIBLE);
			
			//Exibir mensagem detalhada do erro
			if (mDetailMessage != null && mDetailMessage.length() > 0) {
				mTextResultDetail.setVisibility(View.VISIBLE);
				mTextResultDetail.setText(mDetailMessage);
			}

			if (dto != null && dto.creditCard != null) {
				mTextResult.setText(Html.fromHtml(
					getString(R.string.OiRecharge_rechargeResult_textError, 
						UIFormatterUtils.formatCurrency(Double.valueOf(dto.amountValue), "R$"), 
						UIFormatterUtils.getMsisdnFormatted(dto.prePaid), 
						dto.creditCard.cardLabel, 
						dto.creditCard.endCardNumber
					)
				));
			}
		}
	}

	@Override
	public void loadListeners() {
		mButtonConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The self-recharge flow just closes; otherwise home data is reloaded and
				// onSuccess opens the buy screen.
				if(mFromSelfRechargeClient){
					finish();
				}else{
					executeAction();
				}
			}
		});
	}

	/**
	 * Returns null rather than failing when the intent is null or lacks the key.
	 */
	private String getStringExtra(Intent intent, String keyExtra) {
		String value = null;
		if (intent != null && intent.hasExtra(keyExtra)) {
			value = intent.getStringExtra(keyExtra);
		}
		return value;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreate reapplies the bean values each time the screen
		// returns to the front.
		updateScreen();
	}
	
	public void executeAction() {

		// The request starts before the dialog is shown; the cancel listener can only stop it once
		// the delegate has passed the task in through setTask, and before that myTask is null and
		// nothing is cancelled.
		new RechargeHttpDelegate(this, mContext).loadHomeData(false);
		
		// Indeterminate and cancelable; cancelling it stops the running task with interruption.
		this.progressDialog = ProgressDialog.show(this, "", this
			.getString(R.string.OiRecharge_msg_dialogLoading), true, true,
			new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(final DialogInterface dialog) {
					if (myTask != null && !myTask.isCancelled()) {
						myTask.cancel(true);
					}
				}
			});		
	}
	
	@Override
	public void onSuccess(Object result) {
		
		HttpData httpData = (HttpData) result;
		
		// The parsed data replaces the static HomeBeanDataUtil.homeBean, which other screens read.
		HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
		
		HomeBeanDataUtil.homeBean = homeBean;
		
		Map<String, Integer> activityflags = new HashMap<String, Integer>();
		
		// CLEAR_TOP brings the buy screen forward and closes the activities above it.
		activityflags.put("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ActivityActionsUtils.startBuyRechargeActivity(this, activityflags);
		
		// The dialog is closed here, before finish, because this activity owns it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		
		finish();
		
	}
	
	@Override
	public void onError(Object result) {

		HttpData httpData = (HttpData) result;

		if(httpData != null) {
			// A 302 is treated as a redirect: the Set-Cookie value is stored globally in
			// GenericDataUtil and sent back as Cookie when the Location URL is loaded, and the
			// dialog stays open while that second request runs.
			if(httpData.statusCode == 302) {
				
				String location = httpData.getHeaderValue("Location");
				
				Map<String, String> headers = new HashMap<String, String>();
				
				GenericDataUtil.cookieValue = httpData.getHeaderValue("Set-Cookie");
				headers.put("Cookie", GenericDataUtil.cookieValue);
				
				new RechargeHttpDelegate(this, mContext).loadSplashHomeData(location, headers);
				
			} else {
				// progressDialog is expected to be set, because executeAction shows it before any
				// response can arrive.
				progressDialog.dismiss();
				// Passing this as the ErrorCallbackInterface lets the base class retry through
				// callback, which reruns executeAction.
				super.onError(this, result, true);
			}
		} else {
			progressDialog.dismiss();
			super.onError(this, result, true);
		}
		
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		myTask = task;
	}
	
	@Override
	public void callback() {
		executeAction();
	}
	
	@Override
	public void onBackPressed() {
		// Default back handling runs first; outside the self-recharge flow the buy screen is then
		// started with CLEAR_TOP without reloading home data, unlike the confirm button.
		super.onBackPressed();
		
		if(mFromSelfRechargeClient){
			finish();
		}else{
			Map<String, Integer> activityflags = new HashMap<String, Integer>();
			
			activityflags.put("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			ActivityActionsUtils.startBuyRechargeActivity(this, activityflags);
		}
	}

	/**
	 * Redirect, client, server and generic errors all share onError, which handles status 302 on
	 * its own.
	 */
	@Override
	public void onRedirect(Object result) {
		onError(result);
	}

	@Override
	public void onClientError(Object result) {
		onError(result);
	}

	@Override
	public void onServerError(Object result) {
		onError(result);
	}

	@Override
	public void onGenericError(Object result) {
		onError(result);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Starts as false and is only set from getBoolean, which returns a primitive, so this
		// check passes whenever the value is written.
		if(mFromSelfRechargeClient != null)
			outState.putBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", mFromSelfRechargeClient);
			
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Coming back from the self-recharge request closes this screen too; other request codes
		// are only passed to super.
		if(RechargeActivity.REQUEST_CODE_SELF_RECHARGE == requestCode){
			finish();
		}
	}
	
}
