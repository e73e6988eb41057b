/*
 * Opens the login or logout URL from the cached configuration in a Custom Tab and logs an
 * analytics event. doLogin saves the String values of the given extras in Hawk, or deletes any
 * saved ones when none are given. getDeepLinkExtras then returns them once as a Bundle and deletes
 * them.
 */
package br.com.bellalio.minhaoi.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel
import com.orhanobut.hawk.Hawk
import java.io.Serializable

class MOILoginHelper {

    companion object {

        private const val LOGIN_EXTRAS = "LOGIN_EXTRAS"

        @JvmStatic
        @JvmOverloads
        fun doLogin(context: Context, loginExtras: Bundle? = null) {

            // With no login URL configured nothing happens, and any saved extras stay as they are.
            ConfigurationModel.getCachedInstance().findValueByKey(ConfigurationModel.NAM_LOGIN_URL)?.let{

                loginExtras?.also { loginExtras ->

                    val hashMap = HashMap<String, String>()

                    // Only String values are kept and other types are dropped. For example, a
                    // Bundle holding one String and one Int gives a map with one entry.
                    loginExtras.keySet().forEach { key ->
                        (loginExtras.get(key) as? String)?.also {
                            hashMap[key] = it
                        }
                    }

                    Hawk.put(LOGIN_EXTRAS, hashMap)

                } ?: also {
                    Hawk.delete(LOGIN_EXTRAS)
                }

                MOICustomTabWrapper.launchCustomTab(context, it)

                AnalyticsWrapper.eventToFirebase(context, "WL_LOGIN_CT_OPENED", null)
            }
        }

        @JvmStatic
        fun getDeepLinkExtras(): Bundle? {
            // The saved map is removed right after it is copied, so a second call returns null.
            return if (Hawk.contains(LOGIN_EXTRAS)) {
                Bundle().also {
                    Hawk.get<HashMap<String, Serializable>>(LOGIN_EXTRAS).forEach { (k, v) ->
                        it.putSerializable(
                            k,
                            v
                        )
                    }
                }.also {
                    Hawk.delete(LOGIN_EXTRAS)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun doLogout(context: Context) {

            ConfigurationModel.getCachedInstance().findValueByKey(ConfigurationModel.NAM_LOGOUT_URL)?.also {

                // Unlike doLogin, an empty logout URL is skipped as well as a missing one.
                if (!TextUtils.isEmpty(it)) {

                    MOICustomTabWrapper.launchCustomTab(context, it)
                    AnalyticsWrapper.eventToFirebase(context, "WL_LOGOUT_CT_OPENED", null)

                }
            }
        }
    }
}
