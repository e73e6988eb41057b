/*
 * Creates the two notification channels and talks to the NGT service to register a user,
 * unregister a user and report notification events. Each network method first reads the stored
 * config. With no ngtAppId it only logs a warning, and with no config it does nothing. The HTTP
 * call runs in a new coroutine on the IO dispatcher. The AAReportHelper report is sent at once on
 * the calling thread, without waiting for the call's result.
 */
package br.com.bellalio.aa.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import br.com.bellalio.aa.modules.report.AAReportHelper
import br.com.bellalio.aa.notification.core.network.AANotificationApiFactory
import br.com.bellalio.aa.notification.model.AANotificationRegisterRequest
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent
import br.com.bellalio.aa.util.AAPreferencesUtil

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AANotificationHelper(val context: Context) {

    fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID comes from a string resource, and notifications must be posted with
            // that same ID to land here, as AANotificationManager does for regular messages.
            val channel = NotificationChannel(
                context.getString(R.string.artemis_ads_notification_channel),
                context.getString(R.string.artemis_ads_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description =
                context.getString(R.string.artemis_ads_notification_channel_desc)

            // Second channel for sponsored notifications, with its own ID, name and description
            // resources but the same default importance.
            val sponsoredChannel = NotificationChannel(
                context.getString(R.string.artemis_sponsored_ads_notification_channel),
                context.getString(R.string.artemis_sponsored_ads_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            sponsoredChannel.description =
                context.getString(R.string.artemis_sponsored_ads_notification_channel_desc)

            // Register the channel with the system
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The system accepts a channel whose ID already exists, so calling this method again
            // on later starts is allowed.
            notificationManager.createNotificationChannel(channel)
            notificationManager.createNotificationChannel(sponsoredChannel)
        }
    }

    fun registerForPushNotification(
        userId: String,
        deviceId: String,
        userToken: String,
        appId: String?
    ) {
        // With no stored config the method returns silently, without even the warning logged
        // below.
        val config = AAPreferencesUtil.getConfig(context)
        if (config != null) {
            if (config.ngtAppId != null) {
                val request =
                    AANotificationRegisterRequest(config.ngtAppId!!, userToken, userId, deviceId, fcmToken = appId)
                // The caller returns right away, and network errors are only logged, never passed
                // back.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AANotificationApiFactory().getArtemisAdsService(context)
                            .postUserRegister(request)
                    } catch (ex: Exception) {
                        Log.w("MCareAds", "Error registering in NGT")
                    }
                }
                // This runs right after the coroutine is launched, so the report is sent whether
                // or not the registration call later succeeds.
                AAReportHelper.sendReport(context, userId, "register")
            } else {
                Log.w("MCareAds", "NGT config params not defined")
            }
        }
    }

    fun unregisterForPushNotification(
        userId: String,
        deviceId: String,
        userToken: String,
        appId: String? = null
    ) {
        val config = AAPreferencesUtil.getConfig(context)
        if (config != null) {
            if (config.ngtAppId != null) {
                // Unlike registration, a non-null appId argument replaces the configured ngtAppId.
                val request = AANotificationRegisterRequest(
                    appId ?: config.ngtAppId!!, userToken, userId, deviceId
                )
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AANotificationApiFactory().getArtemisAdsService(context)
                            .postUserUnregister(request)
                    } catch (ex: Exception) {
                        Log.w("MCareAds", "Error unregistering in NGT")
                    }
                }
                AAReportHelper.sendReport(context, userId, "unregister")
            } else {
                Log.w("MCareAds", "NGT config params not defined")
            }
        }
    }

    fun sendNgtCallback(notificationBundle: Bundle, callback: PushNotificationConnectivityCallback? = null) {
        // The bundle must carry an AANotificationCallbackEvent under callback_action. A missing or
        // different value makes this cast throw before any config check.
        val callbackEvent = notificationBundle.getSerializable("callback_action") as AANotificationCallbackEvent
        val config = AAPreferencesUtil.getConfig(context)
        if (config != null) {
            if (config.ngtAppId != null) {
                val trackingId = notificationBundle.getString("TRAKING_ID", "")
                // An ngtAppId in the bundle overrides the configured one, so the callback goes to
                // the app ID that the notification carried.
                val appId = if (notificationBundle.containsKey("ngtAppId")) {
                    notificationBundle.getString("ngtAppId")!!
                } else {
                    config.ngtAppId
                }
                CoroutineScope(Dispatchers.IO).launch {

                    try {
                        val response = AANotificationApiFactory().getArtemisAdsService(context)
                            .postNotificationEventCallback(appId!!, callbackEvent, trackingId)

                        // A non-2xx HTTP response goes to onError with the raw OkHttp response.
                        // Exceptions such as connection errors go to onFailure with the fixed tag
                        // ngt-callback-url. All of these callbacks run on the IO thread.
                        if(response.isSuccessful){
                            callback?.onSuccess()
                        } else {
                            callback?.onError(response.raw())
                        }

                    } catch (ex: Exception) {
                        Log.w("MCareAds", "Error sending callback to NGT")
                        callback?.onFailure("ngt-callback-url", ex)
                    }
                }
                // RECEIVED is reported as impression, and every other event is reported as its
                // enum name in lower case.
                val reportEvent = if (callbackEvent == AANotificationCallbackEvent.RECEIVED) "impression"
                else callbackEvent.name.lowercase(Locale.getDefault())
                val campaignUuid = notificationBundle.getString("campaignUuid")
                // The report uses the stored user's ID, which is null when no user data is saved.
                val userData = AAPreferencesUtil.getUserData(context)
                AAReportHelper.sendReport(context, userData?.userId, reportEvent, campaignUuid)
            } else {
                Log.w("MCareAds", "NGT config params not defined")
            }
        }
    }
}
