/*
 * Lets an unauthorized user retry loading the home data, without the logout flag, behind a
 * cancelable loading dialog. On success the parsed HomeBean is stored, and the buy-recharge screen
 * opens with FLAG_ACTIVITY_CLEAR_TOP before this screen finishes. Redirects and all error kinds go
 * to onError: a 302 is followed with the received cookie, and anything else closes the dialog and
 * hands the response to the base class error handler. The retry callback repeats executeAction.
 */
package br.com.bellalio.oi.recarga.activity.error;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 
 * The screen to display information for unauthorized user.
 *
 */
public class UnauthorizedActivity extends BaseActivity implements IActivity, HttpResponseStatusListener, ErrorCallbackInterface {

	/** Components */
	private Button mButtonConfirm;
	
	/** Progress Components */
	private ProgressDialog progressDialog;
	
	/** Async Task */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_unauthorized);
        // Components must be loaded before listeners, because loadListeners uses mButtonConfirm.
        loadComponents();
        loadListeners();
    }
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
 
    @Override
 	public void loadComponents() {
    	mButtonConfirm = findButtonById(R.id.screenUnauthorized_buttonConfirm);
    }
 
    @Override
 	public void loadListeners() {
    	mButtonConfirm.setOnClickListener(
			new View.OnClickListener() {			
				@Override
				public void onClick(View v){
					// execute confirmation
					executeAction();
				}
			}
		);
    } 
    
	/**
	 * The request is issued before the dialog is created. Cancelling the dialog cancels any
	 * running task and also finishes this screen.
	 */
	public void executeAction() {
	      RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, mContext);				
		  delegate.loadHomeData(false);

		//Show progress bar
		progressDialog = ProgressDialog.show(this, "", getString(R.string.OiRecharge_msg_dialogLoading),
				true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancel AsyncTask if it still running
						if (myTask != null) {
							if (!myTask.isCancelled()) {
								myTask.cancel(true);
							}
						}
						finish();
					}
				});
	}
    
	@Override
	public void onSuccess(Object object) {
		// get response
		HttpData httpData = (HttpData) object;

		// parse data if necessary
		HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
		HomeBeanDataUtil.homeBean = homeBean;
		
		
		/** Extra Param*/
		Map<String, Integer> activityflags = new HashMap<String, Integer>();
		// The flag goes into a name-to-value map that ActivityActionsUtils receives alongside the
		// target screen.
		activityflags.put("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		ActivityActionsUtils.startBuyRechargeActivity(this, activityflags);

		// The dialog is closed only if it exists and is still showing, then the screen finishes.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
		finish();
	}
	
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		myTask = task;
	}

	@Override
	public void onError(Object object) {
		HttpData httpData = (HttpData) object;
		
		if (httpData != null) {
			
			// A 302 is followed to its Location with the Set-Cookie value sent back as Cookie, and
			// the value is kept in GenericDataUtil.cookieValue.
			if(httpData.statusCode == 302) {
				final String location = httpData.getHeaderValue("Location");
				final Map<String,String> header = new HashMap<String, String>();
				GenericDataUtil.cookieValue = httpData.getHeaderValue("Set-Cookie");
				header.put("Cookie", GenericDataUtil.cookieValue);
				
				RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, mContext);
				delegate.loadSplashHomeData(location, header);
				// Returning here leaves the loading dialog up while the redirected request runs.
				return;
			}else{
				
				progressDialog.dismiss();
				// Closes the dialog, then passes this screen, the response and true to the base
				// class onError.
				super.onError(this, object, true);
			}
	
		} else {
			progressDialog.dismiss();
			super.onError(this, object, true);
		}

	}

	@Override
	public void callback() {
		executeAction();
	}

	/**
	 * Unlike the splash screen, redirects are not checked against the recharge headers here; they
	 * go straight to onError, which handles a 302 itself.
	 */
	@Override
	public void onRedirect(Object object) {
		onError(object);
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
