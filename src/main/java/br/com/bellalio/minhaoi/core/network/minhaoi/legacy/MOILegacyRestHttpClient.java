/*
 * Assembles the OkHttpClient used for the legacy REST calls and exposes the base URL, which comes
 * from UrlConst. The constructor registers application interceptors in a fixed order: default
 * headers, then authorization, then network error handling. In dev mode it also adds body logging,
 * curl logging and, when a stored flag allows it, Chuck inspection. OkHttp runs application
 * interceptors in the order they were registered, so each later interceptor sees the request as
 * the earlier ones changed it. The client uses 30-second read and connect timeouts and does not
 * follow redirects.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.legacy;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.interceptor.MOINetworkErrorInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyAuthorizationInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyRestInterceptor;
import br.com.bellalio.minhaoi.util.DevWrapper;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;
import com.orhanobut.hawk.Hawk;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/**
 * HTTP Client - Classe pra configurar
 * os interceptadores de REST.
 */
public class MOILegacyRestHttpClient {

    /**
     * The default client set here is replaced at the end of the constructor, so getOkHttpClient
     * always returns the configured client.
     */
    public OkHttpClient mOkHttpClient = new OkHttpClient();

    public Context mContext;

    public MOILegacyRestHttpClient(Context context) {
        OkHttpClient.Builder okHttpClientBuider = new OkHttpClient.Builder();
        mContext = context;

        // With redirects turned off, a 3xx response is passed back through the interceptors and to
        // the caller instead of being followed.
        okHttpClientBuider.followRedirects(false);

        // Add interceptors.
        okHttpClientBuider.addInterceptor(new MOILegacyRestInterceptor(mContext));
        // Registered after the header interceptor, so this one receives the request with its
        // default headers already filled in.
        okHttpClientBuider.addInterceptor(new MOILegacyAuthorizationInterceptor());
        // Added last among the non-logging interceptors, so it wraps the request as the two
        // interceptors before it left it.
        okHttpClientBuider.addInterceptor(new MOINetworkErrorInterceptor(mContext));

        // Configure http logging interceptors.
        if (DevWrapper.isDevMode()) {
            // Runs only in dev mode, and its BODY level logs the headers and the bodies of
            // requests and responses.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuider.addInterceptor(loggingInterceptor);

            CurlInterceptor interceptor = new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Timber.d(message);
                }
            });
            okHttpClientBuider.addInterceptor(interceptor).build();

            // The flag is read from Hawk storage, and when no value has been stored it falls back
            // to FALSE, which leaves Chuck out.
            Boolean isChackEnabled = Hawk.get("SHOW_HTTP_REQUEST_LOG", Boolean.FALSE);
            if (isChackEnabled) {
                okHttpClientBuider.addInterceptor(new ChuckInterceptor(context));
            }
        }

        // Read and connect timeouts are both 30 seconds, and the write timeout keeps the OkHttp
        // default.
        okHttpClientBuider.readTimeout(30L, TimeUnit.SECONDS);
        okHttpClientBuider.connectTimeout(30L, TimeUnit.SECONDS);

        mOkHttpClient = okHttpClientBuider.build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getBaseUrl() {
        return UrlConst.getMinhaOiUrl();
    }

    /**
     * getApiBaseUrl simply delegates, so both methods return the same UrlConst MinhaOI URL, and
     * the factory uses it as the Retrofit base URL.
     */
    public String getApiBaseUrl() {
        return getBaseUrl();
    }

}
