/*
 * Assembles the OkHttpClient used for quick-access calls. The constructor chains interceptors in a
 * fixed order: authorization, common headers and network-error handling. In dev mode only, it then
 * adds body logging, curl-command logging and, when the stored Hawk flag is set, the Chuck
 * inspector. Finally it sets 30-second read and connect timeouts. getApiBaseUrl delegates to
 * getBaseUrl, which reads the URL from UrlConst.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.interceptor.MOINetworkErrorInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.interceptor.MOIQuickAccessAuthorizationInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.interceptor.MOIQuickAccessRestInterceptor;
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

public class MOIQuickAccessRestHttpClient {
    public Context mContext;
    /**
     * This default instance is replaced at the end of the constructor, so getOkHttpClient returns
     * the configured client.
     */
    public OkHttpClient mOkHttpClient = new OkHttpClient();

    public MOIQuickAccessRestHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mContext = context;

        // Redirect responses reach the interceptors and the caller as they are, instead of being
        // followed.
        builder.followRedirects(false);

        // Interceptors run in the order they are added on the way out and in reverse order on the
        // way back. Loggers added further down therefore see the headers set by these three.
        builder.addInterceptor(new MOIQuickAccessAuthorizationInterceptor(mContext));
        builder.addInterceptor(new MOIQuickAccessRestInterceptor(mContext));
        builder.addInterceptor(new MOINetworkErrorInterceptor(context));

        if (DevWrapper.isDevMode()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(interceptor);

            // Writes each request as a curl command to Timber at debug level.
            builder.addInterceptor(new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Timber.d(message);
                }
            })).build();

            // Hawk returns false when the key was never stored, so the inspector stays off by
            // default even in dev mode.
            if (Hawk.get("SHOW_HTTP_REQUEST_LOG", false)) {
                builder.addInterceptor(new ChuckInterceptor(context));
            }
        }

        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        mOkHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getBaseUrl() {
        return UrlConst.getMinhaOiUrl();
    }

    public String getApiBaseUrl() {
        return getBaseUrl();
    }
}
