/*
 * Captures the auto-start settings intent the library would launch and offers it to the caller as
 * a permission request. init must run before the other methods, since until then mRequest is null
 * and isRequired is false.
 */
package br.com.bellalio.minhaoi.dialinterceptor.permissions

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.dialinterceptor.Preferences

import org.fenberex.dialmyapp.util.AutoStartHelper

class DialInterceptorAutoStartPermission(@JvmField val context: Context) : DialInterceptor.PermissionHandler {
    @JvmField
    var mRequest: Intent? = null

    override fun init(callback: () -> Unit) {
        val wrapper = IntentInterceptorWrapper(context)
        try {
            AutoStartHelper.simpleRequestAutoStart(wrapper)
        } catch (e: Exception) {
            Log.e("DMAAutoStartPermission", "Error while trying to intercept Intent for AutoStart")
        }

        // Only the first captured intent is kept; if the helper threw or started nothing, this
        // stays null.
        mRequest = wrapper.lastIntent?.firstOrNull()

        callback()
    }

    override fun isRequired(): Boolean {
        return mRequest != null && AutoStartHelper.isAutoStartDetected(context)
    }

    override fun isGranted(): Boolean {
        return if (!isRequired()) false
        else {
            val oneTimeAccept = try {
                preferences.getBoolean("DMA_AUTO_START_ONE_TIME_ACCEPT", false)
            } catch (e: Exception) {
                false
            }

            oneTimeAccept
        }
    }

    override fun getRequest(): Intent? {
        // Marks the permission as accepted merely by handing out the intent, so isGranted reports
        // true after the first call whether or not the user changed anything.
        preferences.edit().putBoolean("DMA_AUTO_START_ONE_TIME_ACCEPT", true).apply()
        return mRequest
    }

    val preferences: SharedPreferences
        get() = Preferences.getInstance(context)

    companion object
}
