/*
 * Builds Retrofit clients for the Artemis API from one shared OkHttpClient, each with its own
 * timeouts, the header interceptor, an optional disk cache and, in debug mode, body logging.
 * getArtemisCoreService calls init with the resource base URL and a 30-second default timeout,
 * then creates the AAServices proxy.
 */
package br.com.bellalio.aa.core.network

import android.content.Context

import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.core.R
import br.com.bellalio.aa.core.network.interceptor.AARestInterceptor
import br.com.bellalio.aa.core.network.services.AAServices

import com.google.gson.GsonBuilder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class AAApiFactory {

    /**
     * Method to create retrofit instance
     */
    fun init(context: Context,
             baseUrl: String = context.getString(R.string.artemis_base_url),
             /* Enable cache in mobile memory */
             enableCache: Boolean? = true,
             /* Default timeout in seconds */
             defaultTimeout: Long = 5): Retrofit {

        // newBuilder keeps the base client's connection pool and dispatcher, so every client built
        // here reuses them while its timeouts differ.
        val okHttpClient = baseClient.newBuilder().apply {
            readTimeout(defaultTimeout, TimeUnit.SECONDS)
            connectTimeout(defaultTimeout, TimeUnit.SECONDS)
            writeTimeout(defaultTimeout, TimeUnit.SECONDS)

            // Cache
            if (enableCache == true) {
                cache(cacheFor(context))
            }

            // Custom Interceptor
            addInterceptor(AARestInterceptor(context, baseUrl.toHttpUrl().host))

            // Added after the header interceptor, so logged requests show the headers it adds.
            if (AAManager.debugMode) {

                // Logs OkHttp
                val httpLoggingInterceptor = HttpLoggingInterceptor().apply {

                    level = HttpLoggingInterceptor.Level.BODY

                }

                // Add Log Interceptor
                addInterceptor(httpLoggingInterceptor)

            }

        }.build()

        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Method to get Artemis core service
     */
    fun getArtemisCoreService(context: Context,
                              /* Enable cache in mobile memory */
                              enableCache: Boolean? = true,
                              /* Default timeout in seconds */
                              defaultTimeout: Long = 30): AAServices {

        return init(context, enableCache = enableCache, defaultTimeout = defaultTimeout)
            .create(AAServices::class.java)
    }

    companion object {
        private val baseClient = OkHttpClient()

        @Volatile
        private var sharedCache: Cache? = null

        /**
         * The volatile read skips the lock once the cache exists; the second check inside
         * synchronized stops two racing threads from opening two caches on one directory.
         */
        private fun cacheFor(context: Context): Cache = sharedCache ?: synchronized(this) {
            // The size limit is 5 * 1024 * 1024 = 5,242,880 bytes, kept under the app's cache
            // directory.
            sharedCache ?: Cache(File(context.applicationContext.cacheDir, "http_cache"), 5 * 1024 * 1024)
                .also { sharedCache = it }
        }
    }

}
