/*
 * Builds and posts an Android notification from an AANotification model. build() creates the
 * shared builder and notificationManager, attaches the dismiss, tap, color and button settings on
 * the calling thread, then starts two IO coroutines: one downloads the large icon, the other
 * applies the style and may download a big image. Both coroutines change the same builder. Once
 * both finish, buildNotification posts the notification and reports it as received. Every other
 * method reads the lateinit fields, so build() must run first.
 */
package br.com.bellalio.aa.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat

import br.com.bellalio.aa.notification.core.network.AANotificationApiFactory
import br.com.bellalio.aa.notification.model.AANotification
import br.com.bellalio.aa.notification.receivers.AANotificationActionActivity
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackBroadcastReceiver
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AANotificationBuilder(
    private val notification: AANotification,
    private val context: Context,
    private val channelId : String,
    private val trackingId : String?,
    private val appId : String?,
    @DrawableRes private val appNotificationIconRes : Int,
    private val campaignUuid : String?,
    private val defaultIntent : Intent?
) {

    /**
     * Set only by build(). Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var builder : NotificationCompat.Builder
    private lateinit var notificationManager : NotificationManager

    fun build(
        imageCallback: PushNotificationConnectivityCallback?,
        completionCallback: PushNotificationConnectivityCallback?
    ) {
        builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(notification.contentTitle)
            .setContentText(notification.contentText)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        builder.setDeleteIntent(
            AANotificationCallbackBroadcastReceiver.newInstance(
                context,
                trackingId,
                appId,
                AANotificationCallbackEvent.DISMISS,
                campaignUuid
            )
        )

        setNotificationTap()
        setNotificationColor()
        setNotificationButtons()

        // The parent job completes only after both child launches finish, so the notification is
        // posted once, after the icon and style work. invokeOnCompletion also fires if the job
        // fails or is cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            launch { loadNotificationLargeIcon() }
            launch { setNotificationStyle(imageCallback) }
        }.invokeOnCompletion {
            buildNotification(completionCallback)
        }
    }

    fun setNotificationTap() {
        // The notification's own action wins. If it has none, defaultIntent opens an activity. If
        // both are null, the content intent is null and tapping only auto-cancels.
        builder.setContentIntent(notification.notificationAction?.let {
            AANotificationActionActivity.newInstance(
                context,
                it.action,
                trackingId,
                appId,
                campaignUuid
            )
        } ?: run { defaultIntent?.let {
            // Android 12 (S) and later require an explicit mutability flag, so FLAG_IMMUTABLE is
            // passed there and no flags are passed on older versions.
            PendingIntent.getActivity(
                context,
                0,
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }})
    }

    fun setNotificationColor() {
        // smallIconColor is resolved as a color resource id, not used as a raw ARGB value.
        notification.smallIconColor?.let {
            builder.setColor(ContextCompat.getColor(context, it))
        }

        // Colorized notifications exist only from Android 8.0 (O), so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setColorized(notification.colorized)
        }
    }

    suspend fun loadNotificationLargeIcon() {
        // A null, empty or whitespace-only URL skips the download and leaves the large icon unset.
        if (notification.largeIcon?.trim().isNullOrEmpty()) return

        try {
            val service = AANotificationApiFactory().getArtemisAdsService(context, false)
            val result = service.getImage(notification.largeIcon.orEmpty())
            if (result.isSuccessful) {
                // use closes the response body after decoding. If the bytes are not a decodable
                // image, bitmap is null and the large icon is set to null.
                val bitmap = result.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                builder.setLargeIcon(bitmap)
            } else {
                Log.w("MCareAds", "Error loading large icon from: ${notification.largeIcon}")
            }
        } catch (e: Exception){
            Log.w("MCareAds", "Error loading large icon from: ${notification.largeIcon}")
        }
    }

    suspend fun setNotificationStyle(imageCallback: PushNotificationConnectivityCallback?) {
        // Type codes are 0 plain, 1 big text, 2 big picture and 3 messaging. Any other value only
        // logs, so no small icon is set on that path.
        when(notification.type) {
            0 -> setSmallIcon(appNotificationIconRes)
            1 -> {
                setSmallIcon(appNotificationIconRes)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.bigText))
            }
            2 -> {
                setSmallIcon(appNotificationIconRes)
                loadBigImage(notification.bigImage, imageCallback)
            }
            3 -> {
                setSmallIcon(appNotificationIconRes)
                val user = Person.Builder()
                    .setName(notification.displayName)
                    .build()

                val messagingStyle = NotificationCompat.MessagingStyle(user)
                // A message is added only when date is present, converted to a Long timestamp.
                // With no date, the messaging style holds no messages.
                notification.date?.let {
                    messagingStyle.addMessage(notification.bigText, it.toLong(),
                        Person.Builder().setName(notification.sender).build())
                }
                builder.setStyle(messagingStyle)
            }
            else -> Log.w("MCareAds", "Unsupported type: ${notification.type}")
        }
    }

    fun setSmallIcon(@DrawableRes fallback : Int) {
        // Any positive value is treated as a drawable id. For example, 0 falls back to the app
        // icon.
        if (notification.smallIcon > 0) {
            builder.setSmallIcon(notification.smallIcon)
        } else {
            builder.setSmallIcon(fallback)
        }
    }

    suspend fun loadBigImage(url: String?, imageCallback: PushNotificationConnectivityCallback?) {
        // A blank URL returns without calling imageCallback, so neither success nor error is
        // reported for it.
        if (url == null || url.trim().isEmpty()) return

        try {
            val service = AANotificationApiFactory().getArtemisAdsService(context, false)
            val result = service.getImage(url)
            if (result.isSuccessful) {
                val bitmap = result.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                builder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                )
                // Each outcome has its own callback: onSuccess here, onError with the raw HTTP
                // response for a non-2xx reply, and onFailure with the exception when the request
                // throws.
                imageCallback?.onSuccess()
            } else {
                Log.w("MCareAds", "Error loading big image from: $url")
                imageCallback?.onError(result.raw())
            }
        } catch (e: Exception){
            Log.e("MCareAds", "Error loading big image from: $url", e)
            imageCallback?.onFailure(url, e)
        }
    }

    fun setNotificationButtons() {
        // A null button list adds no actions. Each button adds its own action to the builder.
        notification.notificationButtons?.forEach {
            it.addAction(context, builder, trackingId, appId, campaignUuid)
        }
    }

    @SuppressLint("MissingPermission")
    fun buildNotification(completionCallback: PushNotificationConnectivityCallback?) {

        try {
            // The id is trackingId.hashCode(). A null trackingId gives 0, and a repeated
            // trackingId replaces the earlier notification. The received callback runs only if
            // notify did not throw.
            notificationManager.notify(trackingId.hashCode(), builder.build())
            notification.postReceivedCallback(
                context, trackingId, appId, campaignUuid, completionCallback
            )
        } catch (e: Exception) {
            // An exception whose message is null is not logged.
            e.message?.let { Log.e("MCareAds", it, e) }
        }
    }
}
