/*
 * Adds the stored authorization to each request as a header. It reads the value from Preferences
 * on every call, so a new value applies without rebuilding the client.
 */
package br.com.bellalio.recarga.network.interceptor;

import br.com.bellalio.recarga.network.RestHeader;
import br.com.bellalio.recarga.util.Preferences;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends the stored authorization ("TOKEN ..." or "SMS_COOKIE ...") in X-MIP-Authorization; nothing
 * is added until one has been stored.
 */
public class AuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The default is empty, so until a value is stored the request goes out without this
        // header.
        String authorization = Preferences.getString("PREFERENCE_HEADER_AUTHORIZATION", "");
        if (authorization != null && !authorization.isEmpty()) {
            // header replaces any value already set under that name rather than adding a second
            // one.
            builder.header(RestHeader.X_MIP_AUTHORIZATION, authorization);
        }
        return chain.proceed(builder.build());
    }
}
