/*
 * Opens a URL in a Custom Tab tinted with the app's primary colours, using the session from
 * CustomTabPrefetchHelper. It first tries the package returned by CustomTabUtils.getChromePackage,
 * then any app that can open the URL. If both attempts fail it shows a dialog.
 */
package br.com.bellalio.minhaoi.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.resource.CoreResource
import com.facebook.internal.CustomTabUtils
import com.facebook.login.CustomTabPrefetchHelper
import timber.log.Timber

class MOICustomTabWrapper {

    companion object {

        fun launchCustomTab(context: Context, url: String) {

            val prefetchHelper = CustomTabPrefetchHelper.getPreparedSessionOnce()
            val customTabBuilder = CustomTabsIntent.Builder(prefetchHelper)

            val customTabColorSchemeParams: CustomTabColorSchemeParams =
                CustomTabColorSchemeParams.Builder()
                    .setNavigationBarColor(ContextCompat.getColor(context, R.color.mop_color_primary))
                    .setToolbarColor(ContextCompat.getColor(context, R.color.mop_color_primary))
                    .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.mop_color_primary_dark))
                    .build()

            customTabBuilder.setDefaultColorSchemeParams(customTabColorSchemeParams)

            val customTabsIntent = customTabBuilder.build()
            try {
                // Pinning the package makes launchUrl throw ActivityNotFoundException when that
                // browser is missing, which sends control to the retry below.
                customTabsIntent.intent.setPackage(CustomTabUtils.getChromePackage())
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                try {
                    // Clearing the package lets the system pick any app that handles the view
                    // intent for this URL.
                    customTabsIntent.intent.setPackage(null)
                    customTabsIntent.launchUrl(context, Uri.parse(url))
                } catch (t: ActivityNotFoundException) {
                    Timber.w(t, "User does not have valid browser?")
                    // Reached only when no installed app can open the URL. The dialog has a single
                    // button and can be dismissed.
                    DialogUtils.showDialog(context,
                        CoreResource.getString(R.string.dial_login_dialog_title),
                        CoreResource.getString(R.string.dialog_message_no_browsers_available),
                        CoreResource.getString(R.string.dial_login_dialog_ok),
                        cancelable = true)
                }
            }

        }

    }
}
