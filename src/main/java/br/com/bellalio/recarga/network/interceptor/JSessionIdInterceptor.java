/*
 * Adds the session value saved in Preferences as a JSESSIONID request header and passes the
 * request on. It adds nothing until RestCallback has stored a Set-Cookie value from an earlier
 * successful response.
 */
package br.com.bellalio.recarga.network.interceptor;

import br.com.bellalio.recarga.network.RestHeader;
import br.com.bellalio.recarga.util.Preferences;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

public class JSessionIdInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.v("AddCookiesInterceptor.intercept");

        Request.Builder builder = chain.request().newBuilder();

        // Only adds the header once the key exists; the "" default applies only if the stored
        // value itself is missing.
        if (Preferences.exists(RestHeader.J_SESSION_ID))
            builder.addHeader(RestHeader.J_SESSION_ID, Preferences.getString(RestHeader.J_SESSION_ID, ""));

        return chain.proceed(builder.build());
    }
}
