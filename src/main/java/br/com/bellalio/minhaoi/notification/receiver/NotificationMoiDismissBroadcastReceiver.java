/*
 * Handles the broadcast fired when a notification is dismissed: it reads the tracking id from the
 * intent extras and, only when one is present, reports a DISMISS action through MOINGTUtils in the
 * background.
 */
package br.com.bellalio.minhaoi.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.util.MOINGTUtils;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;

import timber.log.Timber;

/**
 * Wrapper do receiver no qual a notificação é cancelada.
 */
public class NotificationMoiDismissBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Notification dismissed");

        Bundle extras = intent.getExtras();
        // A missing key falls back to the empty default, which the check below treats like an
        // empty id.
        String trackingDismissMessageId = extras.getString("DISMISS_TRACKING_ID", "");

        // Without a tracking id there is nothing to report, so no background call is made.
        if (!TextUtils.isEmpty(trackingDismissMessageId)) {
            MOINGTUtils moingtUtils = new MOINGTUtils(context);

            moingtUtils.noticicationCallbackInBackground(trackingDismissMessageId,
                    McareNgtRequestBuilder.McareNgtNotificationAction.DISMISS);
        }
    }
}
