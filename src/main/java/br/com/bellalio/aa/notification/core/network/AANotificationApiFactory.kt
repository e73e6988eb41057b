/*
 * Builds the notification service by initialising AAApiFactory with the base URL from the app's
 * string resources, the token-toast flag and the timeout, then creating the Retrofit proxy for
 * AANotificationServices.
 */
package br.com.bellalio.aa.notification.core.network

import android.content.Context

import br.com.bellalio.aa.core.network.AAApiFactory
import br.com.bellalio.aa.notification.R
import br.com.bellalio.aa.notification.core.network.services.AANotificationServices

open class AANotificationApiFactory {

    fun getArtemisAdsService(context: Context, isAddTokenToast: Boolean = true, timeoutInSeconds: Long = 5L): AANotificationServices =
        AAApiFactory().init(context, context.getString(R.string.artemis_ngt_base_url), isAddTokenToast, timeoutInSeconds)
            .create(AANotificationServices::class.java)
}
