/*
 * Models a push notification payload that Gson maps from JSON and that is Serializable, so it can
 * be stored in a Bundle. show passes the instance and its display settings to
 * AANotificationBuilder, whose build receives both optional callbacks. postReceivedCallback
 * reports a RECEIVED event through AANotificationHelper, but only when a saved configuration
 * exists.
 */
package br.com.bellalio.aa.notification.model

import android.content.Context
import android.content.Intent
import android.os.Bundle

import br.com.bellalio.aa.notification.AANotificationBuilder
import br.com.bellalio.aa.notification.AANotificationHelper
import br.com.bellalio.aa.notification.PushNotificationConnectivityCallback
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent
import br.com.bellalio.aa.util.AAPreferencesUtil

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class AANotification(
    @SerializedName("bigImage")
    val bigImage: String? = null,

    @SerializedName("bigText")
    val bigText: String? = null,

    @SerializedName("colorized")
    val colorized: Boolean = false,

    @SerializedName("contentText")
    val contentText: String,

    @SerializedName("contentTitle")
    val contentTitle: String,

    @SerializedName("notificationAction")
    var notificationAction: AANotificationAction? = null,

    @SerializedName("notificationButtons")
    val notificationButtons: List<AANotificationButton>? = null,

    @SerializedName("type")
    var type: Int = 0,

    @SerializedName("date")
    var date: Long? = Date().time,

    @SerializedName("smallIcon")
    val smallIcon: Int = 0,

    @SerializedName("smallIconColor")
    val smallIconColor: Int? = null,

    @SerializedName("autoCancel")
    val autoCancel: Boolean = false,

    @SerializedName("largeIcon")
    val largeIcon: String? = null,

    @SerializedName("sender")
    val sender: String? = null,

    @SerializedName("displayName")
    val displayName: String? = null
) : Serializable {

    /**
     * The optional title and message are passed to the builder alongside this model, which also
     * carries contentTitle and contentText.
     */
    fun show(
        context: Context, channelId: String,
        pushIcon: Int, title: String? = null, message: String? = null,
        channelName: String? = null, pendingIntent: Intent? = null, callback: PushNotificationConnectivityCallback? = null,
        ngtCallback: PushNotificationConnectivityCallback? = null
    ) {
        AANotificationBuilder(
            this,
            context,
            channelId,
            title,
            message,
            pushIcon,
            channelName,
            pendingIntent
        ).build(callback, ngtCallback)
    }

    //RECEIVER call this method on user receive AANotification
    fun postReceivedCallback(context: Context, trackingId: String?, appId: String?, campaignUuid: String?, callback: PushNotificationConnectivityCallback? = null) {

        // Without a stored config nothing is sent and callback is never invoked.
        if (AAPreferencesUtil.getConfig(context) != null){

            // Packs the event and the ids into a Bundle for sendNgtCallback; any id may be null,
            // since putString accepts null values.
            val bundle = Bundle().apply {
                this.putSerializable("callback_action", AANotificationCallbackEvent.RECEIVED)
                this.putString("ngtAppId", appId)
                this.putString("TRAKING_ID", trackingId)
                this.putString("campaignUuid", campaignUuid)
            }

            AANotificationHelper(context).sendNgtCallback(bundle, callback)
        }
    }
}
