/*
 * Builds a PendingIntent that opens this activity from a notification action, and when launched it
 * opens the stored URL in whatever app handles it, hands every intent extra to
 * AANotificationHelper.sendNgtCallback and closes. The keys written in newInstance are the ones
 * onCreate and the helper later read, so both sides must keep them in step. Here the callback
 * action is always READ.
 */
package br.com.bellalio.aa.notification.receivers

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.AANotificationHelper
import java.security.SecureRandom

internal class AANotificationActionActivity : AppCompatActivity() {

    companion object {
        fun newInstance(
            context: Context,
            action: String,
            trackingId: String?,
            ngtAppId: String?,
            campaignUuid: String?
        ): PendingIntent {
            val callbackIntent = Intent(context, AANotificationActionActivity::class.java).apply {
                putExtra("callback_action", AANotificationCallbackEvent.READ)
                putExtra("TRAKING_ID", trackingId)
                putExtra("campaignUuid", campaignUuid)
                ngtAppId?.let {
                    putExtra("ngtAppId", it)
                }
                putExtra("ExtraUrlAction", action)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // A fresh random request code keeps each PendingIntent separate, so one notification's
            // extras do not replace another's. From Android 12 (S) a mutability flag is required,
            // so FLAG_IMMUTABLE is added there and nothing before.
            return PendingIntent.getActivity(
                context,
                SecureRandom().nextInt(),
                callbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            intent.getStringExtra("ExtraUrlAction")?.let { url ->
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                } catch (ex: ActivityNotFoundException) {
                    // A URL with no handler is only logged, and only in debug mode. The callback
                    // below is still sent.
                    if (AAManager.debugMode) {
                        Log.e("MCareAds", "Failed to launch activity for url \"${url}\"")
                    }
                }
            }
            val helper = AANotificationHelper(this)
            helper.sendNgtCallback(it)
        }
        // Runs whether or not extras were present, so the activity never stays open.
        finish()
    }
}
