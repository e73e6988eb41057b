/*
 * Describes one notification button from the payload and attaches it to a NotificationCompat
 * builder. The button's tap target is the PendingIntent returned by
 * AANotificationActionActivity.newInstance.
 */
package br.com.bellalio.aa.notification.model

import android.content.Context

import androidx.core.app.NotificationCompat

import br.com.bellalio.aa.notification.receivers.AANotificationActionActivity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AANotificationButton(
    @SerializedName("actionType")
    val actionType: Int?,
    @SerializedName("action")
    val action: String,
    @SerializedName("buttonImage")
    val buttonImage: String?,
    @SerializedName("text")
    val text: String
) : Serializable {

    fun addAction(
        context: Context,
        builder: NotificationCompat.Builder,
        trackingId: String?, appId: String?, callbackUrl: String?
    ) {
        // Icon id 0 means no icon. buttonImage and actionType are unused here; only action and the
        // tracking ids reach the PendingIntent.
        builder.addAction(
            0,
            text,
            AANotificationActionActivity.newInstance(
                context,
                action,
                trackingId, appId, callbackUrl
            )
        )
    }
}
