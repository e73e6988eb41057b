/*
 * Callback for the notification-pool request made through the facade built in
 * NotificationPoolFragment. Failures are wrapped in a Message and sent to that fragment's
 * poolDidntLoadHandler, which clears the list and shows the error view.
 */
package br.com.bellalio.minhaoi.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Message;

import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;

import org.apache.http.client.methods.HttpRequestBase;

import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;

class LoadNotificationDataListener extends DefaultStatusListenerHandler
		implements SimpleHttpResponseStatusListener {

	final NotificationPoolFragment fragment;

	public LoadNotificationDataListener(NotificationPoolFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		LogUtil.debug("RowsFragment", "aaaa setTask");

	}

	@Override
	public void onSuccess(Object result) {
		LogUtil.debug("RowsFragment", "aaaa onSuccess");
		Message msg = new Message();
		msg.obj = result;

	}

	@Override
	public void onGenericError(Object error) {
		LogUtil.debug("RowsFragment", "aaaa onGenericError");
		Message msg = new Message();
		msg.obj = error;
		// Routed through the captured fragment, the one whose screen is shown.
		fragment.poolDidntLoadHandler.sendMessage(msg);
	}

}
