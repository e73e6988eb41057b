/*
 * Reacts to a notification being dismissed by reporting a DISMISS action for its tracking id in
 * the background. The phone number sent along is taken from Hawk storage.
 */
package br.com.bellalio.minhaoi.minhaoipre.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;

import com.orhanobut.hawk.Hawk;

import timber.log.Timber;

public class NotificationDismissBroadcastReceiver extends BroadcastReceiver {

    public static final String DISMISS_TRACKING_ID = "DISMISS_TRACKING_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Notification dismissed");

        // A missing tracking id defaults to the empty string, which the check below treats as
        // nothing to report.
        String trackingId = intent.getExtras().getString(DISMISS_TRACKING_ID, "");
        if (!TextUtils.isEmpty(trackingId)) {
            // Hawk.get returns null when no value has been stored under this key, and that null is
            // passed on as the number.
            String msisdn = (String) Hawk.get("MOP_MSISDN");
            new MOPNGTUtils(context, msisdn).noticicationCallbackInBackground(trackingId, McareNgtRequestBuilder.McareNgtNotificationAction.DISMISS);
        }
    }
}
