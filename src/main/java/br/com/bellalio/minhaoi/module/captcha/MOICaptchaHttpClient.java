/*
 * Builds the OkHttp client used to download captcha images. Every network request gets the user
 * key, captcha source and access token headers, and the captcha id header of each response is
 * handed to the listener. Redirects are not followed, read and connect timeouts are 30 seconds,
 * and dev mode adds body logging, curl logging and, when the stored flag is on, Chuck.
 */
package br.com.bellalio.minhaoi.module.captcha;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.interceptor.MOINetworkErrorInterceptor;
import br.com.bellalio.minhaoi.util.DevWrapper;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.moczul.ok2curl.CurlInterceptor;
import com.orhanobut.hawk.Hawk;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class MOICaptchaHttpClient {
    public OkHttpClient lOkHttpClient;

    public MOICaptchaHttpClient(final Context context, final String userKey, final String source, final String token,
                                final MOICaptchaManager.MOICaptchaListener listener, final Interceptor responseInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With redirects off, a redirect response reaches the caller as it is instead of being
        // followed.
        builder.followRedirects(false);
        // Application interceptors run in the order added: the network error interceptor first,
        // then the optional response interceptor, then the dev logging ones.
        builder.addInterceptor(new MOINetworkErrorInterceptor(context));
        if (responseInterceptor != null) {
            builder.addInterceptor(responseInterceptor);
        }
        // As a network interceptor this runs for each request actually sent over the network, and
        // it adds the three headers from the constructor arguments. When the response has no
        // X-CORE-CAPTCHA-ID header, the listener receives null.
        builder.addNetworkInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder()
                    .addHeader("X-CORE-USER-KEY", userKey)
                    .addHeader("X-CORE-CAPTCHA-SOURCE", source)
                    .addHeader("X-MIP-ACCESS-TOKEN", token);
            OkHttp3$Request$Builder$build.Enter(requestBuilder);
            Response lResponse = chain.proceed(requestBuilder.build());

            Timber.i("SENT HEADER -> %s", lResponse.headers().get("X-CORE-CAPTCHA-ID"));
            listener.onCaptchaResult(lResponse.headers().get("X-CORE-CAPTCHA-ID"));
            return lResponse.newBuilder().build();
        });

        if (DevWrapper.isDevMode()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(new CurlInterceptor(message -> Timber.d(message))).build();

            // Chuck is added only when the Hawk flag is set, defaulting to false, and only in dev
            // mode.
            if (Hawk.get("SHOW_HTTP_REQUEST_LOG", false)) {
                builder.addInterceptor(new ChuckInterceptor(context));
            }
        }
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        lOkHttpClient = builder.build();
    }

    public OkHttpClient getlOkHttpClient() {
        return lOkHttpClient;
    }

    public static String getBaseUrl() {
        return UrlConst.getMinhaOiUrl();
    }

    /**
     * The captcha image URL is the base URL followed by /rest/captcha.
     */
    public static String getServiceUrl() {
        return getBaseUrl() + "/rest/captcha";
    }

}
