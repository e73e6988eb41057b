/*
 * Turns the result of the fragment's background data request into screen state on the hosting
 * RowsFragment. A valid app response that carries the X-MIP-VALIDATE header goes to
 * RowsFragment.ensureUI, which builds the rows. Any other result goes to the inherited default
 * error handling, to an error message row chosen by status code, or to both. Both callbacks first
 * make the pull-to-refresh scroll view visible, and they set the fragment's mGenericErrorMessage
 * flag, which the fragment writes to its saved instance state.
 */
package br.com.bellalio.minhaoi.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.util.LogUtil;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;

class LoadDataStatusListener extends DefaultStatusListenerHandler
	implements SimpleHttpResponseStatusListener {
	/**
	 * Package-private so the callbacks can read and write the fragment's progress, scroll view,
	 * refresh flag and task fields directly.
	 */
	final RowsFragment fragment;
	private Activity mActivity;

	public LoadDataStatusListener(
		RowsFragment fragmentHost,
		Activity activity,
		boolean ignoreDefaultMessages) {
		// RowsFragment passes true for ignoreDefaultMessages when this fragment is not the
		// selected tab.
		super(activity, ignoreDefaultMessages);
		this.fragment = fragmentHost;
		mActivity = activity;
	}
	/**
	 * Hides the loading overlay and replaces all rows with one message row whose text depends on
	 * the status code. A null httpData counts as status 0 and gets the default text. For example,
	 * 503 gives the unavailable-service text, -1001 the timeout text and 404 the default text.
	 */
	private void handleMessageError(final HttpData httpData) {
		fragment.hideProgress();
		final Bundle bundle = mActivity.getIntent().getExtras();
		final int statusCode = httpData != null ? httpData.statusCode : 0;
		//if the response was made from a notification
		if (statusCode == 403 && bundle != null
				&& bundle.containsKey("NOTIFICATION_EVENT")) {
			BaseActivity.notificationCounter--;
			fragment.showNotificationMessageErrorRow(mActivity.getResources()
					.getString(R.string.error_403_unavailable_service));
		} else {
			if (statusCode >= 500) {
				//showing error message
				fragment.showMessageErrorRow(mActivity.getResources().getString(R.string.error_500_unavailable_service));
			} else if (statusCode == -1001) {
				//showing error message
				fragment.showMessageErrorRow(mActivity.getResources().getString(R.string.error_timeout));
			} else 	{
				fragment.showMessageErrorRow(mActivity.getResources().getString(R.string.remove_account_token_misscall_error));
			}
		}
	}

	/**
	 * Results that fail isAnAppResponse get the inherited handling and then the error row as well.
	 * App responses with 401 or 504 get only the inherited handling and return early. Every other
	 * status reaches handleMessageError.
	 */
	@Override
	public void onGenericError(Object result) {
		
		// RowsFragment.onResume sets this view to INVISIBLE before a notification reload, so the
		// view is made visible again whatever the outcome.
		if (fragment.mPullRefreshScrollView != null) {
			if (!fragment.mPullRefreshScrollView.isShown()) {
				fragment.mPullRefreshScrollView.setVisibility(View.VISIBLE);
			}
		}
				
		final HttpData httpData = getHttpData(result);		
		fragment.mGenericErrorMessage = true;
		if (!isAnAppResponse(httpData)) {
			super.handleOnGenericError(this, result);
		} else {
			switch(httpData.statusCode) {
				case 401:
					super.handleOnGenericError(this, result);
					return;
				case 504:
					super.handleOnGenericError(this, result);
					return;
				default :
					break;
			}
		}
		
		handleMessageError(httpData);
	}
	
	@Override
	public void onSuccess(Object result) {
		
		if (fragment.mPullRefreshScrollView != null) {
			if (!fragment.mPullRefreshScrollView.isShown()) {
				fragment.mPullRefreshScrollView.setVisibility(View.VISIBLE);
			}
		}
		
		LogUtil.debug(RowsFragment.TAG, "aaaa onSuccess");
        // Ends the refresh animation started by the listener installed in drawComponents. The flag
        // is only set inside that listener, so the scroll view exists here. Clearing the flag
        // keeps later ordinary loads from touching the animation.
        if (fragment.isPullRefresh){
        	fragment.mPullRefreshScrollView.onRefreshComplete();
        	fragment.isPullRefresh = false;
        }
		// No rows are drawn on this path, so the progress overlay is hidden explicitly after the
		// inherited handling.
		if (!isAnAppResponse(result)) {
			LogUtil.debug(RowsFragment.TAG, "aaaa onSuccess isAnAppResponse not");
			fragment.mGenericErrorMessage = true;
			super.handleOnGenericError(this, result);
			fragment.hideProgress();
		} else {
			LogUtil.debug(RowsFragment.TAG, "aaaa onSuccess isAnAppResponse");
		  	fragment.mGenericErrorMessage = false;
		  	final HttpData httpData = getHttpData(result);		  	
		  	
		  	final JSONObject body;
        
			try {
				body = new JSONObject(httpData.data);
			} catch (JSONException e) {
				e.printStackTrace();
			}										
        
			// Only responses carrying this header are rendered. Anything else goes through
			// onGenericError, which sets mGenericErrorMessage back to true.
			if(httpData != null && httpData.headers != null && httpData.headers.containsKey("X-MIP-VALIDATE")){
				fragment.ensureUI(result);				
			} else {
        		onGenericError(result);
			}
		}		
	}
	
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		// The task is kept on the fragment so that onDestroy can cancel it.
		fragment.mLoadDataTask = task;
	}
}
