/*
 * Builds one Retrofit instance on first use and caches it, then hands out service proxies made
 * from it. The instance targets the base URL from UrlConst, uses the legacy OkHttp client, a Gson
 * converter and a NetworkResponse call adapter. getLegacy and getLegacyKt both go through
 * getRetrofit, so they share that cached instance. reload drops the cache, so the next call
 * rebuilds it and reads the base URL and client again.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi

import android.content.Context

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestHttpClient
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServicesKt
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.oi.shared.url.UrlConst

import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MOIRestFactory {

    /**
     * Resolved through a getter on every access, so the application instance is looked up each
     * time rather than stored.
     */
    val context: Context get() = MainApplication.getInstance()
    val gson: Gson get() = GsonUtils.gson

    @JvmField
    var mRetrofit: Retrofit? = null

    @JvmStatic
    fun getRetrofit(): Retrofit {
        // The first call builds the instance, as does the first call after reload; every other
        // call returns the same one.
        if (mRetrofit != null) {
            return mRetrofit!!
        }
        mRetrofit = Retrofit.Builder()
                .baseUrl(UrlConst.getMinhaOiUrl())
                .client(MOILegacyRestHttpClient(context).okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .build()
        return mRetrofit!!
    }

    fun reload() {
        mRetrofit = null
    }

    @JvmStatic
    fun getLegacy(): MOILegacyServices {
        return getRetrofit().create(MOILegacyServices::class.java)
    }

    @JvmStatic
    fun getLegacyKt(): MOILegacyServicesKt {
        return getRetrofit().create(MOILegacyServicesKt::class.java)
    }
}
