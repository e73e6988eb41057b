/*
 * Builds the ads Retrofit service by passing the context and a timeout to AAApiFactory and asking
 * it for an AAdsServices implementation.
 */
package br.com.bellalio.aa.ads.core.network

import android.content.Context

import br.com.bellalio.aa.ads.core.network.services.AAdsServices
import br.com.bellalio.aa.core.network.AAApiFactory

internal class AAdsApiFactory {

    /**
     * A new AAApiFactory is set up on every call, so callers get a freshly built service each
     * time.
     */
    fun getArtemisAdsService(context: Context, timeout: Long = 30L): AAdsServices {
        return AAApiFactory().init(context, defaultTimeout = timeout).create(
            AAdsServices::class.java)
    }
}
