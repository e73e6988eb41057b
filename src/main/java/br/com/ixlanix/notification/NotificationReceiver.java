/*
 * Tells the GCM broadcast receiver which service class handles messages, reading the class name
 * from a string resource.
 */
package br.com.ixlanix.notification;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

import unnamed.ResIds;

public class NotificationReceiver extends GCMBroadcastReceiver {
	@Override
	protected final String getGCMIntentServiceClassName(Context context) {
		return context.getApplicationContext().getString(
				ResIds.GCM_SERVICE_CLASS);
	}
}
