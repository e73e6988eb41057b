package br.com.bellalio.minhaoi.util

import android.content.Context
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import com.appsflyer.AppsFlyerLib
import com.orhanobut.hawk.Hawk
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import timber.log.Timber

/**
 * One entry point for the app's analytics: screen views and events (category, action, label) are
 * written to the analytics log, AppsFlyer events go to the AppsFlyer SDK. Events without a
 * category or name are dropped.
 */
object AnalyticsWrapper {

    private const val TAG = "Analytics"

    @JvmStatic
    fun screenView(context: Context?, screenName: String?) {
        if (context == null || screenName.isNullOrEmpty()) return
        Timber.tag(TAG).i("screen_view screen=%s", screenName)
    }

    /**
     * A screen view reported under its own event name.
     */
    @JvmStatic
    fun screenView(context: Context?, eventName: String?, screenName: String?) {
        if (context == null || eventName.isNullOrEmpty()) return
        Timber.tag(TAG).i("screen_view event=%s screen=%s", eventName, screenName)
    }

    @JvmStatic
    fun event(context: Context?, category: String?, screenName: String?, action: String?, label: String?) {
        if (context == null || category.isNullOrEmpty()) return
        Timber.tag(TAG).i("event category=%s screen=%s action=%s label=%s", category, screenName, action, label)
    }

    /**
     * Six-part event: an event name, its screen, then action, label and one extra value.
     */
    @JvmStatic
    fun event(context: Context?, category: String?, screenName: String?, action: String?, label: String?, value: String?) {
        if (context == null || category.isNullOrEmpty()) return
        Timber.tag(TAG).i("event category=%s screen=%s action=%s label=%s value=%s", category, screenName, action, label, value)
    }

    @JvmStatic
    fun eventToFirebase(context: Context?, eventName: String?, screenName: String?) {
        if (context == null || eventName.isNullOrEmpty()) return
        Timber.tag(TAG).i("firebase_event name=%s screen=%s", eventName, screenName)
    }

    @JvmStatic
    fun sendAppsflyerEvent(context: Context?, eventName: String?) {
        if (context == null || eventName.isNullOrEmpty()) return
        Timber.tag(TAG).i("appsflyer_event name=%s", eventName)
        AppsFlyerLib.getInstance().logEvent(context, eventName, HashMap<String, Any>())
    }

    @JvmStatic
    fun sendFacebookEvent(eventName: String?, context: Context?) {
        if (context == null || eventName.isNullOrEmpty()) return
        Timber.tag(TAG).i("facebook_event name=%s", eventName)
    }

    /**
     * Text as analytics names want it: no accents, lower case, words joined by "_".
     */
    @JvmStatic
    fun normalize(text: String?): String {
        if (text == null) return ""
        val noAccents = Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{M}+".toRegex(), "")
        return noAccents.trim().lowercase(Locale.ROOT).replace("\\s+".toRegex(), "_")
    }

    /**
     * The stored quick-access CPF as a SHA-256 hex digest of its digits, so the number itself is
     * never sent; empty when no CPF is stored.
     */
    @JvmStatic
    fun getEncodedCpf(): String {
        val cpf = Hawk.get<String>(PreferenceConst.QUICK_ACCESS_CPF_REGISTERED)?.replace("\\D".toRegex(), "")
        if (cpf.isNullOrEmpty()) return ""
        return MessageDigest.getInstance("SHA-256").digest(cpf.toByteArray())
                .joinToString("") { "%02x".format(it) }
    }

    /**
     * The analytics screen name that a page fragment reports, or "" when it has none.
     */
    @JvmStatic
    fun getScreenName(fragment: Fragment?): String =
            (fragment as? MOIBaseFragment)?.analyticsScreenName ?: ""
}
