/*
 * Builds the OkHttpClient and base URL that both Retrofit factories use. The constructor adds
 * application interceptors in a fixed order: common headers first, then authorization when
 * requested, then, in debuggable builds only, body and curl logging. Because the loggers come
 * last, they see the headers added before them. Redirects are not followed, and read and connect
 * timeouts are 40 seconds each.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import br.com.bellalio.minhaoi.util.MOINGTUtils.AuthorizationInterceptor;
import br.com.bellalio.minhaoi.minhaoipre.core.network.interceptor.RestInterceptor;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class RestHttpClient {


    private Context mContext;
    /**
     * This default client is replaced at the end of the constructor, so getOkHttpClient returns
     * the configured client.
     */
    private OkHttpClient mOkHttpClient = ((new OkHttpClient()));


    public RestHttpClient(Context context, boolean authenticate) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        mContext = context;

        //bypass redirects
        okBuilder.followRedirects(false);

        okBuilder.addInterceptor(new RestInterceptor(mContext));

        if (authenticate) {
            okBuilder.addInterceptor(new AuthorizationInterceptor());
        }

        // Bitwise test of the manifest's debuggable flag; when the flag is clear, neither logging
        // interceptor is added.
        if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY logs full headers and bodies for every call in debuggable builds.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okBuilder.addInterceptor(logging);

            // Log each request as a curl command
            okBuilder.addInterceptor(new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Timber.d(message);
                }
            })).build();
        }

        okBuilder.readTimeout(40, TimeUnit.SECONDS);
        okBuilder.connectTimeout(40, TimeUnit.SECONDS);

        mOkHttpClient = okBuilder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getBaseUrl() {
        Resources resources = mContext.getResources();
        return UrlConst.getMopBaseUrl();
    }

    /**
     * Returns the same value as getBaseUrl, which comes from UrlConst.
     */
    public String getApiBaseUrl() {
        return getBaseUrl();
    }

}
