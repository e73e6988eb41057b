/*
 * Application interceptor that copies each outgoing request and adds a fixed set of headers, such
 * as JSON accept, the app version name and code, the Android channel, pt-BR language, the access
 * token from UrlConst, the secure Android ID as device id, and the default user agent. intercept
 * takes a builder from the chain's request, createRequest fills and builds it, and the result is
 * passed down the chain.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.dev.interceptor;

import android.content.Context;

import br.com.bellalio.minhaoi.util.DeviceUtils;
import br.com.bellalio.minhaoi.util.PackageUtils;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class MOIDevRestInterceptor implements Interceptor {

    public Context mContext;

    public MOIDevRestInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        Timber.v("MOIDevRestInterceptor.intercept");
        return chain.proceed(createRequest(builder));
    }

    /**
     * Uses addHeader, which appends rather than replaces, so a header already on the original
     * request is sent twice.
     */
    public final Request createRequest(Request.Builder builder) {

        String androidId      = DeviceUtils.getSecureAndroidId(mContext);
        String buildVersion   = String.valueOf(PackageUtils.getVersionCode(mContext, mContext.getPackageName()));
        String isSystemApp    = String.valueOf(DeviceUtils.isSystemApp(mContext));
        String faceIdPoints   = String.valueOf(-1);

        builder.addHeader("Accept", "application/json");
        builder.addHeader("X-MIP-APP-VERSION", PackageUtils.getVersion(mContext));
        builder.addHeader("X-MIP-APP-VERSION-ID", buildVersion);
        builder.addHeader("X-MIP-CHANNEL", "ANDROID");
        builder.addHeader("Accept-Language", "pt-BR");
        builder.addHeader("X-MIP-ACCESS-TOKEN", UrlConst.getMinhaOiAccessToken());
        builder.addHeader("X-MIP-Device-Id", androidId);
        builder.addHeader("X-MIP-UMBRELLA-REQUEST-ID", "1234");
        builder.addHeader("X-MIP-PROTOCOL", "0000000000");
        builder.addHeader("User-Agent", DeviceUtils.getDefaultUserAgentString(mContext));

        // The builder is handed to the AppDynamics request hook before it is built.
        OkHttp3$Request$Builder$build.Enter(builder);
        return builder.build();
    }

}
