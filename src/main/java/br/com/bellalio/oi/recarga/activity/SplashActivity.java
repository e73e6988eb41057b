/*
 * Shows a fullscreen splash and at once requests the home data, passing a logout flag read from
 * the launching intent. A successful response is parsed into the shared HomeBeanDataUtil.homeBean
 * before the buy-recharge screen opens and this one finishes. Failures arrive through several
 * listener callbacks that all funnel into onError, which picks an error screen from the HTTP
 * status code. A 302 reaching onRedirect whose headers pass Validate.rechargeHeader is followed
 * once, with the received Set-Cookie value sent back as the Cookie header. The task handed over
 * through setTask is kept so onDestroy can cancel it.
 */
package br.com.bellalio.oi.recarga.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.LogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.ServerURLsUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class SplashActivity extends BaseActivity implements HttpResponseStatusListener, ErrorCallbackInterface {

	protected String TAG = SplashActivity.class.getSimpleName();
	
	/** For working Splash */
	protected boolean _active = true;
	protected int _splashTime = 2000;

	/** For control screen resolution */
	private int width;
	/**
	 * Filled from the display metrics in onCreate.
	 */
	private int height;
	
	private EditText mEditMsisdn;
	private Button mButtonMsisdn;
	
	
	/** Progress Components */
	private View mProgressView;
	
	/** Async Task */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
	
	/** Whether the home data is loaded after a logout */
	private boolean isLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The base class receives the splash layout id along with the saved state.
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_splash);
		
		// Hides the status bar so the splash takes the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		/** Base screen */
		mProgressView = findViewById(R.id.screenSplash_layoutLoad);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int dpiClassification = dm.densityDpi;

		float xDpi = dm.xdpi;
		float yDpi = dm.ydpi;
		width = dm.widthPixels;
		height = dm.heightPixels;

		LogUtil.debug("", ">>>>>>>>>>>>>> dpiClassification: "	+ dpiClassification);
		LogUtil.debug("", ">>>>>>>>>>>>>> dm.density: " + dm.density);
		LogUtil.debug("", ">>>>>>>>>>>>>> dm.scaledDensity: "+ dm.scaledDensity);

		LogUtil.debug("", ">>>>>>>>>>>>>> xDpi: " + xDpi);
		LogUtil.debug("", ">>>>>>>>>>>>>> yDpi: " + yDpi);

		LogUtil.debug("", ">>>>>>>>>>>>>> width: " + width);
		LogUtil.debug("", ">>>>>>>>>>>>>> height: " + height);

		// isLogout is false when there are no extras or the "arg:isLogout" key is absent, so a
		// plain launch loads home data as a normal start.
		final Bundle extras = getIntent().getExtras();

		if (extras != null && extras.containsKey("arg:isLogout")) {
			this.isLogout = extras.getBoolean("arg:isLogout");
		} else {
			this.isLogout = false;
		}
		
		
	}
	
	/**
	 * Views are looked up here, after onCreate has set the layout, and the home-data request
	 * starts only at the end, once the button listener is attached.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		//Init components
		mEditMsisdn = findEditTextById(R.id.screenSplash_editMsisdn);
		mButtonMsisdn = findButtonById(R.id.screenSplash_btnOk);
		
		//Set listeners
		mButtonMsisdn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//Get or Set MSISDN for request
				if(mEditMsisdn != null && 
						mEditMsisdn.getText().toString().length() >= 10){
					
						// Only input of at least 10 characters is accepted; "1234567890" becomes
						// the MSISDN header "551234567890". The value goes into the static
						// defaultHeaders map, so it outlives this screen.
						ServerURLsUtil.defaultHeaders.put("MSISDN", 
								"55"+mEditMsisdn.getText().toString());
					
					
					//Hide Soft Keyboard
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    	// Closing the keyboard and hiding the input group happen before the request,
			    	// so the progress view is not covered.
			    	mgr.hideSoftInputFromWindow(mButtonMsisdn.getWindowToken(), 0);
			    	
			    	//Hide EditText MSISDN
			    	findViewById(R.id.screenSplash_groupMsisdn).setVisibility(View.GONE);
			    	
			    	//Load home data
			    	executeAction();
			    	
				}
				
			}
		});
		
		//Config default componentes
		mEditMsisdn.setVisibility(View.GONE);
		// Both input controls start hidden; nothing in this class makes them visible again.
		mButtonMsisdn.setVisibility(View.GONE);
		

		//Load home data
		executeAction();
	}
	
	@Override
	public void onSuccess(Object object) {

		// get response
		HttpData httpData = (HttpData) object;

		// parse data if necessary
		HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
		HomeBeanDataUtil.homeBean = homeBean;

		ActivityActionsUtils.startBuyRechargeActivity(this);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		myTask = task;
	}
	
	/**
	 * The progress view is hidden first because every branch below leaves this screen. A null
	 * response, 400, 500 and any unlisted code open the out-of-service screen, while 302 and -1001
	 * open the no-connection screen.
	 */
	@Override
	public void onError(Object object) {
		//Dismmiss progress
		dismissProgressLoad();
				 
		if (object != null) {
			HttpData httpData = (HttpData) object;
			int statusCode = httpData.statusCode;
			
			switch (statusCode) {

			case 302:
				ActivityActionsUtils.startNoConnectionActivity(this);
				finish();
				break;
			case 400:
				ActivityActionsUtils.startOutServiceActivity(this);
				finish();
				break;
			case 401:
				
				Map<String, String> headers = httpData.headers;
				String sms_auth_url;
				
				// Only a 401 carrying the X-MIP-Challenge header starts the SMS sign-in, with the
				// header value passed as the auth URL; without that header the splash just
				// finishes.
				if(headers.containsKey("X-MIP-Challenge")) {

					 sms_auth_url = headers.get("X-MIP-Challenge");
					
					// Now should start Activity of Sign by SMS
					Intent i = new Intent(getApplicationContext(),
							SignInSmsActivity.class);
					i.putExtra("EXTRA_REQUEST_SMS_AUTH_URL",
							sms_auth_url);
					startActivity(i);
					
				}
				
				finish();
				
				break;
			case 500:
				ActivityActionsUtils.startOutServiceActivity(this);
				finish();
				break;
			case -1001:
				ActivityActionsUtils.startNoConnectionActivity(this);
				finish();
				break;
			default:
				ActivityActionsUtils.startOutServiceActivity(this);
				finish();
				break;
			}
			
		}else{
			ActivityActionsUtils.startOutServiceActivity(this);
			finish();
		}

	}

	/**
	 * Retry hook from ErrorCallbackInterface; it reissues the same home-data request.
	 */
	@Override
	public void callback() {
		executeAction();
		
	}
	
	/**
	 * A new delegate is built on every call, and the progress view is shown after the request has
	 * been issued.
	 */
	public void executeAction() {

		RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, mContext);
		delegate.loadHomeData(isLogout);

		showProgressLoad();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//Cancel AsyncTask if it still running
		if (myTask != null) {
			// cancel(true) also allows the worker thread to be interrupted; a task that is already
			// cancelled is left alone.
			if (!myTask.isCancelled()) {
				myTask.cancel(true);
			}
		}
	}
	
	public void dismissProgressLoad() {
		mProgressView.setVisibility(View.GONE);

	}

	public void showProgressLoad() {
		mProgressView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the screen shows no menu items.
		return true;
	}
	
	/**
	 * A redirect is followed only when the response is non-null, its headers pass
	 * Validate.rechargeHeader and the status is 302. The cookie is stored in
	 * GenericDataUtil.cookieValue and sent to the Location URL. Any other case goes to onError; a
	 * 302 that fails header validation therefore ends on the no-connection screen.
	 */
	@Override
	public void onRedirect(Object object) {
		
		HttpData httpData = (HttpData) object;

		if(httpData != null &&  Validate.rechargeHeader(mContext, httpData.headers) ){
			
			if(httpData.statusCode == 302) {
				final String location = httpData.getHeaderValue("Location");
				final Map<String,String> header = new HashMap<String, String>();
				GenericDataUtil.cookieValue = httpData.getHeaderValue("Set-Cookie");
				header.put("Cookie", GenericDataUtil.cookieValue);
				
				RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, mContext);
				delegate.loadSplashHomeData(location, header);
				// Returning keeps the screen and its progress view in place while the follow-up
				// request runs.
				return;
			}
			
			onError(object);
			
		}else{
			onError(object);
		}
	}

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
