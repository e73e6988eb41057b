package br.com.bellalio.aa.core.network.interceptor

import android.content.Context

import br.com.bellalio.aa.util.AAPreferencesUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AARestInterceptor(@JvmField val context: Context, private val apiHost: String) : Interceptor {

    /**
     * Intercept http call and add Artemis required headers
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests to the API's own host are rebuilt with the headers below; absolute URLs on
        // other hosts (campaign and notification images) go out without them.
        if (chain.request().url.host != apiHost) return chain.proceed(chain.request())
        return chain.proceed(createRequest(chain.request()))
    }

    /**
     * Method to create add required headers
     */
    fun createRequest(request: Request): Request {
        val builder = request.newBuilder()
        builder.addHeader("x-access-token", "YOUR_ACCESS_TOKEN")
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("X-CHANNEL", "ANDROID")
        builder.addHeader("X-APP-VERSION", "3.2.8.2-rc2")

        // Add Artemis Ads app ID
        AAPreferencesUtil.getConfig(context)?.artemisAdsAppId?.let {

            // Sent only when a stored config exists and its artemisAdsAppId is non-null.
            builder.addHeader("X-ARTEMIS-CHANNEL-UUID", it)

        }

        // Add custom headers
        AAPreferencesUtil.getCustomHeaders(context)?.let { headers ->
            headers.forEach {
                // addHeader appends, so a custom header with the same name as a fixed one sends
                // both values.
                builder.addHeader(it.key, it.value)
            }
        }

        return builder.build()
    }

    companion object

}
