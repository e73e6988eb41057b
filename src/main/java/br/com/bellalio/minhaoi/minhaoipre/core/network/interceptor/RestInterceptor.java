/*
 * Adds the app's common headers to each request passing through the OkHttp chain. intercept copies
 * the incoming request into a builder. createRequest then appends the accept type, the app version
 * name and code, the channel, the user agent and an access token. The chain proceeds with the
 * rebuilt request.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network.interceptor;

import android.content.Context;
import android.os.Build;

import br.com.bellalio.minhaoi.minhaoipre.core.network.RestHeader;
import br.com.bellalio.oi.shared.url.UrlConst;
import br.com.bellalio.recarga.util.DeviceInfoUtils;
import br.com.bellalio.minhaoi.util.DeviceUtils;
import br.com.bellalio.minhaoi.util.PackageUtils;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class RestInterceptor implements Interceptor {

    private Context mContext;

    public RestInterceptor(Context context) {
        mContext = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.v("RestInterceptor.intercept");

        Request request = chain.request();
        // newBuilder keeps the original URL, body and headers. addHeader appends, so a header the
        // caller already set under one of these names is sent twice.
        Request newRequest = createRequest(request.newBuilder());
        return chain.proceed(newRequest);

    }

    private Request createRequest(Request.Builder builder) {
        String uuid = DeviceUtils.getSecureAndroidId(mContext);
        String versionCode = String.valueOf(PackageUtils.getVersionCode(mContext, mContext.getPackageName()));
        String isRoot = String.valueOf(DeviceUtils.isSystemApp(mContext));

        builder.addHeader(RestHeader.ACCEPT, "application/json");
        builder.addHeader(RestHeader.X_MIP_APP_VERSION, PackageUtils.getVersion(mContext));
        builder.addHeader(RestHeader.X_MIP_APP_VERSION_ID, versionCode);
        builder.addHeader(RestHeader.X_MIP_CHANNEL, "ANDROID");

        // UA
        String ua;
        // API 17 and later use DeviceInfoUtils, and older devices fall back to the JVM's
        // http.agent property.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ua = DeviceInfoUtils.getDefaultUserAgentString(mContext);
        } else {
            ua = System.getProperty("http.agent");
        }
        builder.addHeader(RestHeader.X_MIP_USER_AGENT, ua);


        // Hawk returns the false default when the key was never stored, so the MOP token is used
        // unless the flag was saved as true.
        Boolean fromMinhaOi = Hawk.get("MOP_FROM_MINHA_OI", false);
        if (fromMinhaOi) {
            builder.addHeader(RestHeader.X_MIP_TOKEN, UrlConst.getMinhaOiAccessToken());
        } else {
            builder.addHeader(RestHeader.X_MIP_TOKEN,  UrlConst.getMopAccessToken());
        }
        return builder.build();
    }
}
