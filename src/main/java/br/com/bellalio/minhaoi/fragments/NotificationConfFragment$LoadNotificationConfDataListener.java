/*
 * Receives the outcome of the notification-settings request and hands it back to the
 * NotificationConfFragment it was built with. The result or error is wrapped in a Message for one
 * of that fragment's handlers, and the loader view is hidden in both cases.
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

class LoadNotificationConfDataListener extends
		DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

	final NotificationConfFragment fragment;

	public LoadNotificationConfDataListener(NotificationConfFragment fragment, Activity activity) {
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
		// The message and the progress call both go through the captured fragment, so the
		// screen updates together.
		fragment.confDidLoadHandler.sendMessage(msg);
		fragment.dismissProgress();

	}

	@Override
	public void onGenericError(Object error) {
		LogUtil.debug("RowsFragment", "aaaa onGenericError");
		Message msg = new Message();
		msg.obj = error;
		// The adapter is emptied at once, and confDidntLoadHandler empties it again and notifies
		// the list when the queued message runs.
		fragment.adapter.setData(null);
		fragment.confDidntLoadHandler.sendMessage(msg);
		fragment.dismissProgress();
	}

}
