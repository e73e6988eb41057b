/*
 * Assembles the OkHttpClient used by the dev REST calls, with interceptors that add the app's
 * headers, add authorization and check connectivity, plus optional logging. OkHttp runs
 * application interceptors in the order they are added, so headers are set before the connectivity
 * check and before any logger sees the request. The base URL comes from UrlConst, and getBaseUrl
 * and getApiBaseUrl both return it.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.dev;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import br.com.bellalio.minhaoi.core.network.minhaoi.dev.interceptor.MOIDevAuthorizationInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.dev.interceptor.MOIDevRestInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.interceptor.MOINetworkErrorInterceptor;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;
import com.orhanobut.hawk.Hawk;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class MOIDevRestHttpClient {

    public OkHttpClient mOkHttpClient = new OkHttpClient();
    public Context mContext;

    public MOIDevRestHttpClient(Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        mContext = context;

        // Redirect responses are returned to the caller as they are instead of being followed.
        builder.followRedirects(false);
        builder.addInterceptor(new MOIDevRestInterceptor(mContext));
        builder.addInterceptor(new MOIDevAuthorizationInterceptor());
        builder.addInterceptor(new MOINetworkErrorInterceptor(mContext));

        // [LOG de REQUISICOES]
        if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Only in debuggable builds, full request and response bodies are logged, and below,
            // each request is also logged as a curl command through Timber.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);

            builder.addInterceptor(new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Timber.d(message);
                }
            })).build();
        }

        // Chuck's in-app request viewer is added only when the Hawk key SHOW_HTTP_REQUEST_LOG is
        // stored as true, and the key defaults to false when absent.
        if(Hawk.get("SHOW_HTTP_REQUEST_LOG", false)) {
            builder.addInterceptor(new ChuckInterceptor(context));
        }

        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.connectTimeout(120L, TimeUnit.SECONDS);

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
