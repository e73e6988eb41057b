/*
 * Captures the intent the library's Xiaomi helper would start for its other-permissions screen and
 * offers it as a request, tracking acceptance with a one-time flag in preferences. Call init
 * first; until it runs, or when no intent was captured, isRequired and isGranted are both false.
 */
package br.com.bellalio.minhaoi.dialinterceptor.permissions

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.dialinterceptor.Preferences

import org.fenberex.dialmyapp.util.XiaomiUtils

class DialInterceptorXiaomiBackgroundPermission(@JvmField val context: Context) : DialInterceptor.PermissionHandler {
    /**
     * Created once per handler; a null result makes init skip the query and leave nothing
     * required.
     */
    @JvmField
    val utils: XiaomiUtils? = XiaomiUtils.newInstance(context)
    @JvmField
    var mRequest: Intent? = null

    override fun init(callback: () -> Unit) {
        if (utils == null) {
            mRequest = null
            callback()
            return
        }

        val wrapper = IntentInterceptorWrapper(context)
        try {
            utils.queryXiaomiOtherPermissions(wrapper, false)
        } catch (e: Exception) {
            Log.e("DMAXiaomiBgPermission", "Error while trying to intercept xiaomi background permission")
        }

        mRequest = wrapper.lastIntent?.firstOrNull()

        callback()
    }

    override fun isRequired(): Boolean {
        return mRequest != null
    }

    override fun isGranted(): Boolean {
        return if (!isRequired()) false
        else {
            val oneTimeAccept = try {
                preferences.getBoolean("DMA_XIAOMI_BACKGROUND_ONE_TIME_ACCEPT", false)
            } catch (e: Exception) {
                false
            }

            oneTimeAccept
        }
    }

    override fun getRequest(): Intent? {
        // The flag is set as soon as the intent is handed out, so later isGranted calls return
        // true without checking the real setting.
        preferences.edit().putBoolean("DMA_XIAOMI_BACKGROUND_ONE_TIME_ACCEPT", true).apply()
        return mRequest
    }

    val preferences: SharedPreferences
        get() = Preferences.getInstance(context)

    companion object
}
