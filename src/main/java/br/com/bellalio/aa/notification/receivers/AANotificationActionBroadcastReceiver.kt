/*
 * Opens a notification action's URL and sends a callback when the action is tapped. newInstance
 * packs the URL and tracking extras into a PendingIntent aimed at this receiver, and onReceive
 * reads them back. On delivery it closes system dialogs, opens the URL in a new task, then passes
 * the extras bundle to AANotificationHelper.
 */
package br.com.bellalio.aa.notification.receivers

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.bellalio.aa.notification.AANotificationHelper
import br.com.bellalio.aa.util.AAPreferencesUtil
import java.security.SecureRandom

internal class AANotificationActionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        extras?.let {

            // Without a stored config the broadcast is dropped, and neither the URL nor the
            // callback is handled.
            if (AAPreferencesUtil.getConfig(context) == null) return

            val action = it.getSerializable("callback_action") as AANotificationCallbackEvent

            val url = intent.getStringExtra("url")
            val src = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            src.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            // Collapse the notification shade before opening the URL
            val closeDialog = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.sendBroadcast(closeDialog)
            try {
                context.startActivity(src)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open the URL; the callback is still sent.
            }

            // The bundle built by newInstance is passed on whole, whether or not an activity was
            // found.
            val client = AANotificationHelper(context)
            client.sendNgtCallback(it)
        }
    }

    companion object {
        fun newInstance(
                context: Context,
                action: String,
                trackingId: String?,
                ngtAppId: String?,
                campaignUuid: String?
        ): PendingIntent {
            val intent = Intent(context, AANotificationActionBroadcastReceiver::class.java)
            intent.putExtra("callback_action", AANotificationCallbackEvent.READ)
            intent.putExtra("TRAKING_ID", trackingId)
            intent.putExtra("campaignUuid", campaignUuid)
            // A missing ngtAppId is left absent rather than stored as null.
            if (ngtAppId != null) {
                intent.putExtra("ngtAppId", ngtAppId)
            }
            intent.putExtra("url", action)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
            // cannot overwrite another notification's extras.
            return PendingIntent.getBroadcast(context, SecureRandom().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
