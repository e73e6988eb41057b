/*
 * Adds a quick-access authorization header to each request that passes through this OkHttp
 * interceptor. When no token is stored in Hawk, the request goes on unchanged.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.interceptor

import android.content.Context

import com.orhanobut.hawk.Hawk

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MOIQuickAccessAuthorizationInterceptor(val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        val request = createRequest(builder)

        return chain.proceed(request)
    }

    fun createRequest(builder: Request.Builder): Request {

        // addHeader appends rather than replaces, so an existing X-MIP-Authorization header set on
        // the request stays as well. The value takes the form "TOKEN " followed by the stored
        // token.
        if (Hawk.contains("QUICK_ACCESS_USER_TOKEN")) {
            builder.addHeader("X-MIP-Authorization", "TOKEN ${Hawk.get<String>("QUICK_ACCESS_USER_TOKEN")}")
        }
        return builder.build()
    }
}
