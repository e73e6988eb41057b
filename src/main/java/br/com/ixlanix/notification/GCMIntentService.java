/*
 * Turns incoming push messages into status bar notifications and handles registration events;
 * subclasses supply request headers and per-message push settings. notificaCliente reads the
 * "alert" extra and builds an intent, for either the configured activity or the app's launch
 * activity, that carries all message extras. It then posts a notification whose id and
 * PendingIntent request code come from a shared counter. onRegistered passes the registration id
 * to a DeviceRegistrationTask and announces it with a local broadcast. The error and unregister
 * callbacks only log.
 */
package br.com.ixlanix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Map;

import unnamed.DeviceRegistrationTask;
import unnamed.PushSettings;
import unnamed.ResIds;

@SuppressWarnings("deprecation")
public abstract class GCMIntentService extends GCMBaseIntentService {

	public String INTENT_BACKGROUNG_INSTALL = "br.com.bellalio.backgroundinstall";

	public static final String INTENT_EVENT = "br.com.ixlanix.push.notification";
	private static final String TAG = "===GCMIntentService===";
	/**
	 * Shared by all instances; each posted notification uses the current value and then increments
	 * it, so new messages add notifications instead of replacing earlier ones.
	 */
	private static int notificationCounter = 0;
	public static final String BUNDLE_IDENTIFIER = "BUNDLE_IDENTIFIER";
	private PushSettings pushSettings;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	/**
	 * Headers passed to DeviceRegistrationTask when a registration id arrives.
	 */
	abstract public Map<String, String> getDefaultHeaders();

	/**
	 * Must not return null, because notificaCliente reads its fields directly.
	 */
	abstract public PushSettings getPushSettings();

	protected void notificaCliente(Context context, Intent intentExtras) {
		final String msg;
		// A message without an alert extra still produces a notification, with empty text and
		// ticker.
		if (intentExtras.hasExtra("alert")) {
			msg = intentExtras.getStringExtra("alert");
		} else {
			msg = "";
		}

		// The subclass gives the settings for each message; when disabled, nothing is posted.
		pushSettings = getPushSettings();
		if (pushSettings.enabled) {
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this.getApplicationContext());

			NotificationManager mNotificationMgr = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			final Intent intent;
			PackageManager localPackageManager = this.getPackageManager();
			Uri soundUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			// A null or empty class name falls back to the app's launch intent; both paths copy
			// every message extra and bring an existing activity to the front instead of stacking
			// a new one.
			if ((pushSettings.activityClassName != null)
					&& !pushSettings.activityClassName.equals("")) {

				// select the configured activity
				intent = new Intent(context,
						pushSettings.activityClassName);

				intent.putExtras(intentExtras.getExtras());
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			} else {
				// default selection
				intent = localPackageManager
						.getLaunchIntentForPackage(this.getApplicationContext()
								.getPackageName());
				intent.putExtras(intentExtras.getExtras());
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			}

			// The request code matches the notification id, so each notification keeps its own
			// PendingIntent and delivers the extras of its own message.
			final PendingIntent pending = PendingIntent.getActivity(context, notificationCounter,
					intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			CharSequence from = context.getString(ResIds.APP_NAME);

			// Zero means no icon was configured, so setSmallIcon is skipped.
			if (pushSettings.smallIconRes != 0) {
				mBuilder.setSmallIcon(pushSettings.smallIconRes);
			}

			mBuilder.setContentTitle(from);
			mBuilder.setContentText(msg);
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setAutoCancel(true);
			mBuilder.setTicker(msg);
			mBuilder.setSound(soundUri);
			mBuilder.setContentIntent(pending);

			// vibration code
			if (pushSettings.vibrateEnabled) {
				// The notification defaults add vibration and lights, and the Vibrator call below
				// also vibrates the device at once.
				mBuilder.setDefaults(Notification.DEFAULT_VIBRATE
						| Notification.DEFAULT_LIGHTS);

				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 300 milliseconds
				v.vibrate(300);
			}

			Notification notification = mBuilder.getNotification();

			// The tag is the package name and the id is the counter; for example, the third
			// message since the class was loaded gets id 2.
			mNotificationMgr.notify(context.getApplicationContext()
					.getPackageName(), notificationCounter++, notification);

		}

	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		Log.i(TAG, "Device registered: regId = " + regId);

		// Sends the new registration id with the subclass's default headers.
		DeviceRegistrationTask task = new DeviceRegistrationTask(context,
				getDefaultHeaders());
		task.execute(regId);

		// The action is the package name plus ".notification", so only receivers registered
		// locally for that action get the id.
		Intent intent = new Intent(context.getApplicationContext()
				.getPackageName() + ".notification");
		sendLocationBroadcast(context, intent, regId);
	}

	/**
	 * Puts the value under the "key" extra and broadcasts it inside the app through
	 * LocalBroadcastManager.
	 */
	private void sendLocationBroadcast(Context context, Intent intent,
			String value) {
		intent.putExtra("key", value);
		Log.i(TAG, "key: " + value);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		Log.i(TAG, "unregistered = " + regId);
	}
}
