/*
 * Fills in a fixed set of default headers on each outgoing request. These are the JSON Accept
 * header, the app version name and code, the ANDROID channel, the pt-BR language, the access token
 * from UrlConst, the device id and the user agent. intercept rebuilds the request through
 * createRequest and then proceeds down the chain. A header is added only when the request does not
 * already carry it, so a value a service sets for a single call takes precedence over the default.
 * getDefaultHeaders builds the same eight headers as a new map and always fills in every value.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor;

import android.content.Context;

import br.com.bellalio.minhaoi.util.DeviceUtils;
import br.com.bellalio.minhaoi.util.PackageUtils;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Retrofit HTTP Interceptor.
 */
public class MOILegacyRestInterceptor implements Interceptor {

    /**
     * Used to read the device id, the package version name and code, and the default user agent.
     */
    public Context mContext;

    public MOILegacyRestInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.v("MOILegacyRestInterceptor.intercept");
        Request originalRequest = chain.request();
        Request newRequest = createRequest(originalRequest);
        // The response from further down the chain is returned unchanged, so only the request is
        // changed here.
        return chain.proceed(newRequest);
    }

    public final Request createRequest(Request request) {
        Request.Builder builder = request.newBuilder();

        // The device id is read on every request before any checks run, even when the request
        // already has an X-MIP-Device-Id header.
        final String deviceId = DeviceUtils.getSecureAndroidId(mContext);

        // Presence is checked on the original request's headers, not on the builder, and each
        // header name is checked only once, so no header gets added twice.
        if (!containsHeader(request.headers(), "Accept")) {
            builder.addHeader("Accept", "application/json");
        }

        if (!containsHeader(request.headers(), "X-MIP-APP-VERSION")) {
            builder.addHeader("X-MIP-APP-VERSION", PackageUtils.getVersion(mContext));
        }

        if (!containsHeader(request.headers(), "X-MIP-APP-VERSION-ID")) {
            // The version code belongs to this context's own package and is sent as its decimal
            // text.
            builder.addHeader("X-MIP-APP-VERSION-ID",
                    String.valueOf(PackageUtils.getVersionCode(mContext, mContext.getPackageName())));
        }

        if (!containsHeader(request.headers(), "X-MIP-CHANNEL")) {
            builder.addHeader("X-MIP-CHANNEL", "ANDROID");
        }

        if (!containsHeader(request.headers(), "Accept-Language")) {
            builder.addHeader("Accept-Language", "pt-BR");
        }

        if (!containsHeader(request.headers(), "X-MIP-ACCESS-TOKEN")) {
            builder.addHeader("X-MIP-ACCESS-TOKEN", UrlConst.getMinhaOiAccessToken());
        }

        if (!containsHeader(request.headers(), "X-MIP-Device-Id")) {
            builder.addHeader("X-MIP-Device-Id", deviceId);
        }

        if (!containsHeader(request.headers(), "User-Agent")) {
            builder.addHeader("User-Agent", DeviceUtils.getDefaultUserAgentString(mContext));
        }

        // Novo request.
        OkHttp3$Request$Builder$build.Enter(builder);
        // Returns a new Request, and the original request passed in is left unchanged.
        return builder.build();
    }

    /**
     * headers.get looks up the name without regard to case and returns null only when the header
     * is absent. For example, a request carrying "accept: text/plain" counts as having Accept and
     * keeps that value.
     */
    public final boolean containsHeader(Headers headers, String name){
        return headers.get(name) != null;
    }

    /**
     * Unlike createRequest, there is no request to check against here, so all eight values are
     * always put into a new HashMap on each call.
     */
    public static Map<String, String> getDefaultHeaders(Context context) {

        Map<String, String> mapHeader = new HashMap<>();

        final String deviceId = DeviceUtils.getSecureAndroidId(context);
        final String appVersionId = String.valueOf(PackageUtils.getVersionCode(context, context.getPackageName()));
        DeviceUtils.isSystemApp(context);
        final String appVersion = PackageUtils.getVersion(context);

        mapHeader.put("Accept", "application/json");
        mapHeader.put("X-MIP-APP-VERSION", appVersion);
        mapHeader.put("X-MIP-APP-VERSION-ID", appVersionId);
        mapHeader.put("X-MIP-CHANNEL", "ANDROID");
        mapHeader.put("Accept-Language", "pt-BR");
        mapHeader.put("X-MIP-ACCESS-TOKEN", UrlConst.getMinhaOiAccessToken());
        mapHeader.put("X-MIP-Device-Id", deviceId);
        mapHeader.put("User-Agent", DeviceUtils.getDefaultUserAgentString(context));

        return mapHeader;
    }
}
