/*
 * Builds the OkHttpClient used by McareNgtRestFactory. Caller interceptors are added first; then,
 * only for a debuggable app, a body-level logger and a curl-command logger that writes through
 * Timber. Redirects are not followed, and read and connect timeouts are 40 seconds.
 */
package br.com.bellalio.ngt.core.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class McareNgtRestHttpClient {

    /**
     * The constructor replaces this initial client with the configured one before getOkHttpClient
     * can be called.
     */
    public OkHttpClient mOkHttpClient = new OkHttpClient();
    public Context mContext;

    public McareNgtRestHttpClient(Context context, ArrayList<Interceptor> authInterceptors){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        this.mContext = context;
        // A 3xx response is returned to the caller as is instead of being followed.
        builder.followRedirects(false);

        // Adding these before the loggers makes the loggers see any headers the caller's
        // interceptors add, since application interceptors run in the order they were added.
        if(authInterceptors != null && !authInterceptors.isEmpty()) {
            for(Interceptor i : authInterceptors) {
                builder.addInterceptor(i);
            }
        }

        // A null context skips debug logging entirely; FLAG_DEBUGGABLE reflects the manifest's
        // debuggable setting.
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs full headers and bodies of both requests and responses, in debuggable builds.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);

            // Writes each request as a curl command through Timber.d, so nothing appears unless a
            // Timber tree is planted.
            builder.addInterceptor(new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Timber.d(message);
                }
            })).build();
        }

        // The write timeout is not set here, so it keeps OkHttp's default.
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.connectTimeout(40, TimeUnit.SECONDS);

        mOkHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
