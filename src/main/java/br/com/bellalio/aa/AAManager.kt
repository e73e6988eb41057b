/*
 * Keeps the SDK-wide initialization state and the stored user identity that other parts of the SDK
 * check before working. init may mark the SDK ready at once from a cached configuration. It then
 * refreshes that configuration from the server on a background coroutine, saves it and marks the
 * SDK ready again on success. A cached configuration with its kill flag set stops the fetch
 * entirely. setUserId only works after init has set isInitialized, and it stores the user id with
 * the device advertising id.
 */
package br.com.bellalio.aa

import android.app.Activity
import android.content.Context
import android.util.Log
import br.com.bellalio.aa.core.R
import br.com.bellalio.aa.core.network.AAApiFactory
import br.com.bellalio.aa.util.AAPreferencesUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AAManager {

    /**
     * Set to true either right away from a cached non-kill configuration or after a successful
     * fetch. AAAdsManager and setUserId return early while it is false.
     */
    var isInitialized = false
    var debugMode = false
        private set

    /**
     * Runs at most once in effect: later calls only log, whatever arguments they pass.
     */
    fun init(activity: Activity, applicationKey: String, debugMode: Boolean?, initCompleteCallback: (() -> Unit)?) {
        if (isInitialized) {
            Log.d("MCareAds", "Sdk already initialized")
            return
        }
        // A null flag counts as false.
        this.debugMode = debugMode ?: false
        val configUrl = activity.getString(R.string.artemis_config_url).replace("{key}", applicationKey)

        // Clearing the cache here means debug runs never take the cached shortcut below and always
        // wait for the fetch.
        if (this.debugMode) {
            AAPreferencesUtil.deleteConfig(activity)
        }

        // Stays false when no config is cached, so a first launch always goes to the network.
        var killed = false
        AAPreferencesUtil.getConfig(activity.applicationContext)?.let {
            if (!it.kill) {
                isInitialized = true
            } else {
                killed = true
            }
        }
        if (!killed) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Uses the raw parameter, not this.debugMode, so the service gets the inverted
                    // flag, or null when the caller passed null.
                    val coreService = AAApiFactory().getArtemisCoreService(activity, debugMode?.let { !it } )
                    val response = coreService.requestConfig(configUrl, applicationKey)
                    if (response.isSuccessful) {
                        response.body()?.let {
                            it.artemisAdsAppId = applicationKey
                            AAPreferencesUtil.saveConfig(activity.applicationContext, it)
                            isInitialized = true
                            Log.v("MCareAds", "SDK initialized successfully")
                            // Only this success path calls the callback, and it runs on the IO
                            // dispatcher, not the main thread.
                            initCompleteCallback?.invoke()
                        }
                    } else {
                        // A 401 leaves any cached config in place, while every other failure or
                        // exception deletes it.
                        if (response.code() == 401) {
                            Log.v("MCareAds", "Application key invalid")
                        } else {
                            AAPreferencesUtil.deleteConfig(activity.applicationContext)
                            Log.v("MCareAds", "Error getting configuration.")
                        }
                    }
                } catch (e: Exception) {
                    AAPreferencesUtil.deleteConfig(activity.applicationContext)
                    Log.e("MCareAds", "Error getting configuration.", e)
                }
            }
        } else {
            Log.v("MCareAds", "Artemis Ads sdk disabled")
        }
    }

    /**
     * Must be called after init. A non-null id is saved asynchronously, so reading the user data
     * right after this returns may not see it yet.
     */
    fun setUserId(context: Context, userId: String?) {
        if (!isInitialized) {
            Log.d("MCareAds", "Sdk was not initialized")
            return
        }
        userId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // A failed advertising-id lookup still saves the user id, paired with a null ad
                // id.
                val advertisingId = try { AdvertisingIdClient.getAdvertisingIdInfo(context).id } catch (e: Exception) { Log.e("MCareAds", "Error getting adId: ${e.message}", e); null }
                AAPreferencesUtil.saveUserData(context, it, advertisingId)
            }
            return
        }
        // With a null id nothing is saved. Stored data whose userId is null or empty, or no stored
        // data at all, leads to a removal call.
        val data = AAPreferencesUtil.getUserData(context)
        if (data?.userId.isNullOrEmpty()) {
            AAPreferencesUtil.removeUserData(context)
            Log.w("MCareAds", "Broken saved user data found (userId is null). Removing old pref")
        }
        Log.e("MCareAds", "Error setting userData: userId is null")
    }
}
