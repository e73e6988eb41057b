/*
 * Handles the reply to the notification server registration that MinhaOiPusher posts. Only
 * onSuccess changes state: it may save pref_registered_notification as true. Errors and the task
 * handle are only logged.
 */
package br.com.bellalio.minhaoi.notification;

import android.os.AsyncTask;

import br.com.bellalio.minhaoi.R;

import org.apache.http.client.methods.HttpRequestBase;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.util.LogUtil;

class NotificationRegisterDataListener implements SimpleHttpResponseStatusListener {
	/**
	 * Kept only to reach the pusher's mContext for preference reads and writes.
	 */
	final MinhaOiPusher pusher;
	public NotificationRegisterDataListener(MinhaOiPusher mp) {
		pusher = mp;
	}
	@Override
	public void onGenericError(Object result) {
		LogUtil.debug("RowsFragment", "aaaa onGenericError");
	}
	@Override
	public void onSuccess(Object result) {
		LogUtil.debug("RowsFragment", "aaaa onSuccess");
		// All three must hold. A missing preference counts as false or empty, so a registration
		// before terms are accepted and credentials saved leaves the flag unset.
		if (PreferencesUtils.getBooleanPreference(pusher.mContext, R.string.pref_termos_uso_aceito, false)
				&& !PreferencesUtils.getStringPreference(pusher.mContext, R.string.pref_senha,	"").equals("")
				&& !PreferencesUtils.getStringPreference(pusher.mContext, R.string.pref_login,"").equals(""))
		{
			PreferencesUtils.savePreference(pusher.mContext, R.string.pref_registered_notification,	Boolean.valueOf(true));
		}
	}
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		LogUtil.debug("RowsFragment", "aaaa setTask");
	}
}
