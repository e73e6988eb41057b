/*
 * Companion entry points for the host app. They recognise and display NGT push messages and pass
 * channel setup and push register/unregister on to AANotificationHelper. Register and unregister
 * need AAManager to be initialized and a stored user ID, and they fill in the Android ID when no
 * device ID is given. Display decodes a Base64 JSON payload into an AANotification, which then
 * builds the notification on the regular channel.
 */
package br.com.bellalio.aa.notification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.util.Log

import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.model.AANotification
import br.com.bellalio.aa.util.AAPreferencesUtil

import com.google.gson.Gson

import java.nio.charset.StandardCharsets

class AANotificationManager {

    companion object {

        fun showNotification(
            context: Context,
            messageData: Map<String, String>?,
            notificationId: Int,
            intent: Intent?,
            sponsoredCallback: PushNotificationConnectivityCallback?,
            callback: PushNotificationConnectivityCallback?
        ) {
            // A null message map does nothing. A message is shown only when its type equals the
            // configured ngtNotificationType and it carries a notification payload.
            messageData?.let {
                val notification = it["notification"]
                val trackingId = it["TRAKING_ID"]
                val type = it["type"]
                val ngtAppId = it["ngtAppId"]

                val alert = it["alert"]
                // The body is the text between the first and any second "::", so "Title::Hello"
                // gives "Hello". An alert with no "::" gives a null body.
                val body = alert?.split("::")?.getOrNull(1)

                if (type != null) {
                    val config = AAPreferencesUtil.getConfig(context)
                    if (config != null && type == config.ngtNotificationType && notification != null) {
                        try {
                            // The notification field is Base64 text whose decoded UTF-8 bytes are
                            // JSON for AANotification.
                            val ngtJsonString =
                                String(Base64.decode(notification, Base64.DEFAULT), StandardCharsets.UTF_8)
                            val notificationData = Gson().fromJson(ngtJsonString, AANotification::class.java)
                            // The regular channel ID is passed here, and the sponsoredCallback is
                            // handed on for AANotification to use.
                            notificationData.show(
                                context,
                                context.getString(R.string.artemis_ads_notification_channel),
                                notificationId,
                                trackingId,
                                ngtAppId,
                                body,
                                intent,
                                sponsoredCallback,
                                callback
                            )
                        } catch (ex: Exception) {
                            // Bad Base64, bad JSON or a failure inside show is only logged, so the
                            // message is dropped without an error reaching the caller.
                            Log.e("MCareAds", ex.localizedMessage, ex)
                        }
                    }
                }
            }
        }

        fun isAANotification(context: Context, messageData: Map<String, String>): Boolean {
            val config = AAPreferencesUtil.getConfig(context)
            return if (config != null) {
                // Elvis binds tighter than ==, so a missing type key is compared as an empty
                // string against the configured type.
                messageData["type"] ?: "" == config.ngtNotificationType
            } else
                false
        }

        /**
         * The Activity is used only as a Context for the helper.
         */
        fun createNotificationChannel(activity: Activity) = AANotificationHelper(activity).createNotificationChannel()

        @SuppressLint("HardwareIds")
        fun registerForPushNotification(
            context: Context,
            userToken: String,
            deviceId: String? = null,
            appVersion: String? = null
        ) {
            if (!AAManager.isInitialized) {
                Log.d("MCareAds", "Sdk was not initialized")
                return
            }
            // Without a deviceId the secure Android ID is used, which is why the HardwareIds lint
            // warning is suppressed.
            val finalDeviceId = deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val userId = AAPreferencesUtil.getUserData(context)?.userId
            if (userId != null) {
                // appVersion is passed on in the helper's appId position.
                AANotificationHelper(context).registerForPushNotification(
                    userId,
                    finalDeviceId,
                    userToken,
                    appVersion
                )
            } else {
                Log.e("MCareAds", "No user id set, cannot registerForPushNotification")
            }
        }

        /**
         * From Kotlin, a three-argument call resolves to this overload because it needs no default
         * values, and it forwards a null appVersion.
         */
        @SuppressLint("HardwareIds")
        fun registerForPushNotification(context: Context, userToken: String, deviceId: String?) =
            registerForPushNotification(context, userToken, deviceId, null)

        @SuppressLint("HardwareIds")
        fun unregisterForPushNotification(context: Context, userToken: String, deviceId: String?) {
            if (!AAManager.isInitialized) {
                Log.d("MCareAds", "Sdk was not initialized")
                return
            }
            val finalDeviceId = deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val userId = AAPreferencesUtil.getUserData(context)?.userId
            if (userId != null) {
                // No appId is passed, so the helper uses the configured ngtAppId.
                AANotificationHelper(context).unregisterForPushNotification(userId, finalDeviceId, userToken)
            } else {
                Log.e("MCareAds", "No user id set, cannot unregisterForPushNotification")
            }
        }
    }
}
