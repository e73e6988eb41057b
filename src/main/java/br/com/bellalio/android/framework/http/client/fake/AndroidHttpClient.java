package br.com.bellalio.android.framework.http.client.fake;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Gives the HTTP layer a fresh Apache client for each call (a DefaultHttpClient, which callers
 * configure further).
 */
public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    public static HttpClient getHttpClient() {
        return new DefaultHttpClient();
    }
}
