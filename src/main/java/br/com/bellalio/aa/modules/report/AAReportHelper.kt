/*
 * Gathers device, app, location, advertising-id and carrier details into a flat string map and
 * posts it as a usage report. sendReport starts a background coroutine that calls
 * getDeviceInfoMap, which in turn uses getLastKnownLocation and getGoogleAdId. It then adds the
 * caller's optional fields and sends the map through the service built by AAApiFactory. The call
 * returns at once, so the caller never learns whether the report was delivered. Failures are only
 * logged.
 */
package br.com.bellalio.aa.modules.report

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import br.com.bellalio.aa.core.model.report.AAReportRequest
import br.com.bellalio.aa.core.network.AAApiFactory
import br.com.bellalio.aa.util.AAPreferencesUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AAReportHelper {
    companion object {
        /**
         * Location is read only after getDeviceInfoMap has checked permissions.
         */
        @SuppressLint("MissingPermission")
        fun sendReport(
            context: Context,
            userId: String? = null,
            event: String? = null,
            campaignUuid: String? = null,
            userKeyType: String? = null
        ) {

            // A new scope is created on every call and is not tied to any lifecycle, so several
            // reports can be in flight at once.
            CoroutineScope(Dispatchers.IO).launch {
                // The device map is copied into a mutable map so caller fields can be added. A
                // null argument leaves its key out instead of sending an empty value.
                val props = getDeviceInfoMap(context).toMutableMap()

                if (userId != null) {
                    props["userId"] = userId
                }

                if (event != null) {
                    props["event"] = event
                }

                if (userKeyType != null) {
                    props["t"] = userKeyType
                }

                if (campaignUuid != null) {
                    props["campaignUuid"] = campaignUuid
                }

                try {
                    // The map is sent as a one-element list. Only thrown exceptions are caught. A
                    // non-success HTTP status comes back inside the Response and is ignored.
                    AAApiFactory().getArtemisCoreService(context, false).postUserData(AAReportRequest(listOf((props))))
                } catch (e: Exception) {
                    Log.w("MCareAds", "Error sending report")
                }
            }
        }

        /**
         * Every value is a string. Keys whose lookup fails or is not allowed are omitted:
         * appVersion, lat, long, adId and carrier.
         */
        suspend fun getDeviceInfoMap(context: Context): Map<String, String> {
            val props = HashMap<String,String>()

            props["deviceId"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            try {
                // A null versionName is sent as an empty string. If the package lookup throws,
                // appVersion is left out.
                props["appVersion"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("MCareAds", "Error getting app info: " + e.message, e)
            }

            props["appId"] = context.packageName

            props["sdkVersion"] = "3.2.8.2-rc2"

            props["brand"] = Build.BRAND

            props["hardware"] = Build.HARDWARE

            props["manufacturer"] = Build.MANUFACTURER

            props["model"] = Build.MODEL

            props["product"] = Build.PRODUCT

            props["osVersion"] = Build.VERSION.RELEASE

            props["os"] = "ANDROID"

            // Milliseconds since the epoch, taken when the map is built.
            props["eventDate"] = Date().time.toString()

            (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).also { bm ->
                props["battery"] = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
            }

            // Either location permission is enough. getLastKnownLocation itself does no permission
            // check, so this guard must stay in front of it.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLastKnownLocation(context)?.also { location ->
                    props["lat"] = location.latitude.toString()
                    props["long"] = location.longitude.toString()
                }
            }

            // The result may come from the preference cache when the live lookup fails.
            getGoogleAdId(context)?.also {
                props["adId"] = it
            }

            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.also {
                // The safe cast skips devices without a telephony service. A null operator name
                // leaves carrier out.
                it.networkOperatorName?.also { operator -> props["carrier"] = operator }
            }

            return props

        }

        /**
         * Runs the blocking advertising-id lookup on the IO dispatcher. If it throws, it returns
         * the id cached in the stored user data, or null when no cache exists.
         */
        suspend fun getGoogleAdId(context: Context): String? {
            return coroutineScope {
                withContext(Dispatchers.IO) {
                    try {
                        val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        advertisingInfo.id
                    } catch (e: Exception) {
                        // Fall back to the advertising id cached with the user data
                        Log.e("MCareAds", "Error getting adId: " + e.message + " trying to get from cache", e)
                        val id = AAPreferencesUtil.getUserData(context)?.advertisingId
                        if (id == null) {
                            Log.e("MCareAds", "Advertising id cache not found", e)
                        }
                        return@withContext id
                    }
                }
            }
        }

        /**
         * Returns the last known fix with the smallest accuracy radius across enabled providers.
         * For example, with network at 50 m then gps at 20 m, network is taken first because none
         * is held yet, then gps replaces it since 20 < 50.
         */
        fun getLastKnownLocation(context: Context): Location? {

            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var bestLocation: Location? = null

            // Only enabled providers are listed. An empty list yields null.
            val providers: List<String> = locationManager.getProviders(true)

            for (provider in providers) {

                val location = locationManager.getLastKnownLocation(provider)
                // Keep the most accurate known location
                if (bestLocation == null || location != null && location.accuracy < bestLocation.accuracy) {
                    bestLocation = location
                }
            }

            return bestLocation
        }
    }
}
