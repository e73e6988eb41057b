package br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token, stored as "TOKEN <token>" under MINHAOI_USER_TOKEN, as the
 * X-MIP-Authorization header; with no stored token the request goes out unchanged.
 */
public class MOILegacyAuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (Hawk.contains("MINHAOI_USER_TOKEN")) {
            builder.header("X-MIP-Authorization", Hawk.get("MINHAOI_USER_TOKEN", ""));
        }
        return chain.proceed(builder.build());
    }
}
