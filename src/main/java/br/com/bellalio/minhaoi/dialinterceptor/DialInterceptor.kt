/*
 * Gates a call-interception library behind a package-name check and gives the app a small facade
 * over it. init must run first: it sets isEnabled, and only when that is true does it register the
 * library's component with the application. The handler factories and PhoneImpl read isEnabled on
 * each call and fall back to PermissionDisabled or no-op results when it is false, while the
 * consent and FCM calls are forwarded to the library regardless.
 */
package br.com.bellalio.minhaoi.dialinterceptor

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.PhoneNumberUtils

import br.com.bellalio.minhaoi.dialinterceptor.permissions.DialInterceptorAutoStartPermission
import br.com.bellalio.minhaoi.dialinterceptor.permissions.DialInterceptorOverlayPermission
import br.com.bellalio.minhaoi.dialinterceptor.permissions.DialInterceptorXiaomiBackgroundPermission

import org.fenberex.dialmyapp.app.DialMyAppComponent
import org.fenberex.dialmyapp.app.InjectingRef
import org.fenberex.dialmyapp.messages.fcm.FcmHandler
import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper

object DialInterceptor {

    @JvmField
    var isEnabled = false

    @JvmStatic
    fun init(application: Application) {
        // Enabled only when the application's package name equals this exact id; the let receiver
        // plays no part in the comparison.
        isEnabled = Application::class.java.let { application.packageName == "br.com.bellalio.minhaoi" }

        if (!isEnabled) return

        InjectingRef.defineApplication(application, DialMyAppComponent::class.java)
    }

    @JvmStatic
    fun getPermissions(): Set<String> {
        // LinkedHashSet keeps insertion order, so callers get the permissions in the order added:
        // three on any version, six from API 28 (P) on.
        val permissions: LinkedHashSet<String> = LinkedHashSet()
        permissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS)
        permissions.add(Manifest.permission.CALL_PHONE)
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
            permissions.add(Manifest.permission.READ_CALL_LOG)
            permissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        return permissions
    }

    @JvmStatic
    fun createOverlayPermissionHandler(context: Context): PermissionHandler {
        return if (isEnabled) DialInterceptorOverlayPermission(context) else PermissionDisabled()
    }

    @JvmStatic
    fun createXiaomiBackgroundPermissionHandler(context: Context): PermissionHandler {
        return if (isEnabled) DialInterceptorXiaomiBackgroundPermission(context) else PermissionDisabled()
    }

    @JvmStatic
    fun createAutoStartPermissionHandler(context: Context): PermissionHandler {
        return if (isEnabled) DialInterceptorAutoStartPermission(context) else PermissionDisabled()
    }

    @JvmStatic
    fun getPhone(context: Context): Phone {
        return PhoneImpl(context)
    }

    @JvmStatic
    fun setUserConsent(context: Context, consent: Boolean) {
        RequestSendPrivateInfoHelper.setSendPrivateInfoValue(context, consent)
    }

    @JvmStatic
    fun setFcmToken(context: Context, token: String) {
        FcmHandler.onTokenReceived(context, token, null, null)
    }

    @JvmStatic
    fun handleFcmMessage(context: Context, data: Map<String, String>): Boolean {
        // The map is passed in its toString form, and the result is always false whatever the
        // message held.
        FcmHandler.onNewMessageReceived(context, data.toString())
        return false
    }

    interface PermissionHandler {

        fun init(callback: () -> Unit)

        fun isRequired(): Boolean

        fun isGranted(): Boolean

        fun getRequest(): Intent?
    }

    /**
     * Returned when the interceptor is disabled: init calls back at once and nothing is required,
     * yet isGranted still reports false, so callers must check isRequired before isGranted.
     */
    class PermissionDisabled : PermissionHandler {

        override fun init(callback: () -> Unit) {
            callback()
        }

        override fun isRequired(): Boolean {
            return false
        }

        override fun isGranted(): Boolean {
            return false
        }

        override fun getRequest(): Intent? {
            return null
        }
    }

    interface Phone {
        fun exists(): Boolean

        fun set(number: String)
    }

    class PhoneImpl(@JvmField val context: Context) : Phone {

        override fun exists(): Boolean {
            // When disabled, always reports a number as present.
            if (!isEnabled) return true

            return DmaVerificationBySmsProvider.getVerifiedNumber(context).run {
                !isNullOrEmpty()
            }
        }

        override fun set(number: String) {
            if (!isEnabled) return
            // Numbers that cannot be formatted to E.164 with region BR are dropped without any
            // call to the library.
            val formattedNumber = PhoneNumberUtils.formatNumberToE164(number, "BR") ?: return

            val preferences = Preferences.getInstance(context)
            // Skips the library call when the formatted number matches the last one stored, so
            // repeated calls with the same number send it only once.
            if (preferences.contains("DMA_LAST_NUMBER_SENT")) {
                if (preferences.getString("DMA_LAST_NUMBER_SENT", null) == formattedNumber) {
                    return
                }
            }

            // The number is stored before the library call, so if that call throws, the same
            // number is skipped next time.
            preferences.edit().putString("DMA_LAST_NUMBER_SENT", formattedNumber).apply()
            DmaVerificationBySmsProvider.setVerifiedNumber(context.applicationContext, formattedNumber)
        }
    }
}
