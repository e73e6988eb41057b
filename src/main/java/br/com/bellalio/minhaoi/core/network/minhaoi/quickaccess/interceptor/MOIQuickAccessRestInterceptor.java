/*
 * Adds the fixed set of headers the quick-access API expects to each outgoing request. intercept
 * copies the incoming request into a builder, and createRequest fills in device, app-version,
 * channel, language and access-token headers. The rebuilt request is then passed down the chain.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.interceptor;

import android.content.Context;

import br.com.bellalio.minhaoi.util.DeviceUtils;
import br.com.bellalio.minhaoi.util.PackageUtils;
import br.com.bellalio.oi.shared.url.UrlConst;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class MOIQuickAccessRestInterceptor implements Interceptor {
    public Context mContext;

    public MOIQuickAccessRestInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.v("MOILegacyRestInterceptor.intercept");

        return chain.proceed(createRequest(chain.request().newBuilder()));
    }

    /**
     * addHeader appends rather than replaces. A header such as Accept that was already set earlier
     * in the chain is sent twice, once with each value.
     */
    public final Request createRequest(Request.Builder requestBuilder) {
        // Device and package values are read from the Context on every request, not cached between
        // calls.
        String androidId = DeviceUtils.getSecureAndroidId(mContext);
        String versionCode = String.valueOf(PackageUtils.getVersionCode(mContext, mContext.getPackageName()));
        String systemApp = String.valueOf(DeviceUtils.isSystemApp(mContext));

        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("X-MIP-APP-VERSION", PackageUtils.getVersion(mContext));
        requestBuilder.addHeader("X-MIP-APP-VERSION-ID", versionCode);
        requestBuilder.addHeader("X-MIP-CHANNEL", "ANDROID");
        requestBuilder.addHeader("Accept-Language", "pt-BR");
        // The access token comes from UrlConst, not from the user session, so it is the same for
        // every request.
        requestBuilder.addHeader("X-MIP-ACCESS-TOKEN", UrlConst.getMinhaOiQuickAccessAccessToken());
        requestBuilder.addHeader("X-MIP-Device-Id", androidId);
        requestBuilder.addHeader("User-Agent", DeviceUtils.getDefaultUserAgentString(mContext));

        return requestBuilder.build();
    }
}
