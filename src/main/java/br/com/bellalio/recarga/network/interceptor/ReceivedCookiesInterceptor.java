/*
 * Runs the request, then scans every Set-Cookie header of the response for the session cookie and
 * stores its value in Preferences under RestHeader.J_SESSION_ID.
 */
package br.com.bellalio.recarga.network.interceptor;

import br.com.bellalio.recarga.network.RestHeader;
import br.com.bellalio.recarga.util.Preferences;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Keeps the session id that the server sets in a Set-Cookie header, for JSessionIdInterceptor to
 * send back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (String cookie : response.headers(RestHeader.SET_COOKIE)) {
            String prefix = RestHeader.J_SESSION_ID + "=";
            if (cookie.startsWith(prefix)) {
                // The value ends at the first semicolon, or at the end when there is none: for a
                // cookie of the form name=abc123; Path=/ the stored value is abc123. A later
                // matching cookie in the same response overwrites an earlier one.
                int end = cookie.indexOf(';');
                Preferences.putString(RestHeader.J_SESSION_ID, cookie.substring(prefix.length(), end < 0 ? cookie.length() : end));
            }
        }
        return response;
    }
}
