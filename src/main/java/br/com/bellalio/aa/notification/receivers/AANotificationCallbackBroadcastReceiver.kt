/*
 * Builds broadcast PendingIntents for notification events, and when one fires, hands the intent
 * extras to AANotificationHelper.sendNgtCallback. The caller chooses the event, so this one
 * receiver serves each kind stored under callback_action.
 */
package br.com.bellalio.aa.notification.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import br.com.bellalio.aa.notification.AANotificationHelper
import java.security.SecureRandom

internal class AANotificationCallbackBroadcastReceiver : BroadcastReceiver() {

    companion object {
        fun newInstance(context: Context,
                        trackingId: String?,
                        ngtAppId: String?,
                        action: AANotificationCallbackEvent,
                        campaignUuid: String?): PendingIntent {
            val callbackIntent = Intent(context, AANotificationCallbackBroadcastReceiver::class.java).apply {
                putExtra("callback_action", action)
                putExtra("TRAKING_ID", trackingId)
                putExtra("campaignUuid", campaignUuid)
                ngtAppId?.let {
                    putExtra("ngtAppId", it)
                }
            }
            // A random request code keeps each PendingIntent apart. Without FLAG_UPDATE_CURRENT,
            // an existing match would keep its old extras. FLAG_IMMUTABLE is added on Android 12
            // and later, where a mutability flag is required.
            return PendingIntent.getBroadcast(
                context,
                SecureRandom().nextInt(),
                callbackIntent,
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without extras sends no callback.
        intent.extras?.let {
            val helper = AANotificationHelper(context)
            helper.sendNgtCallback(it)
        }
    }

}
