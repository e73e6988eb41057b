package br.com.bellalio.android.framework.async.cookie;

import android.content.Context;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.cache.cookie.NewPersistentCookieStore;

/**
 * The cookies that the HTTP layer keeps between calls (ConnectionConfig.usesPersistentCookies).
 */
public final class CookieManager {

    private CookieManager() {
    }

    public static List<Cookie> getCookies(Context context) {
        return new NewPersistentCookieStore(context).getCookies();
    }

    public static void clearCookies(Context context) {
        new NewPersistentCookieStore(context).clear();
    }

    /** Removes the cookies of this host (its domain or a parent domain). */
    public static void clearCookies(Context context, String host) {
        new NewPersistentCookieStore(context).clearDomain(host);
    }
}
