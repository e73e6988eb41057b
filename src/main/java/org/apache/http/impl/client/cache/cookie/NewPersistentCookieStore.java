/*
 * Implements HttpClient's CookieStore over a private SharedPreferences file, so cookies persist
 * across processes. addCookie writes each cookie as JSON under a domain|path|name key, so a cookie
 * with the same three parts replaces the earlier one. getCookies parses every entry in the file
 * back into a BasicClientCookie. clearExpired and clearDomain walk getCookies and remove entries
 * by the same key. Edits use apply, which writes to disk in the background.
 */
package org.apache.http.impl.client.cache.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cookie store kept in the app's preferences, so that cookies outlive the client and the
 * process. One entry per cookie (domain|path|name), the cookie as JSON.
 */
public class NewPersistentCookieStore implements CookieStore {

    private final SharedPreferences prefs;

    public NewPersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("persistent_cookies", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        // A null domain or path appears as the text "null" in the key.
        return cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    @Override
    public void addCookie(Cookie cookie) {
        // An expired cookie works as a deletion: the stored cookie with the same key is removed
        // and nothing is written.
        if (cookie.isExpired(new Date())) {
            prefs.edit().remove(key(cookie)).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject()
                    .put("name", cookie.getName()).put("value", cookie.getValue())
                    .put("domain", cookie.getDomain()).put("path", cookie.getPath())
                    .put("secure", cookie.isSecure());
            // A cookie without an expiry date is stored without one and read back as a session
            // cookie, which clearExpired never removes.
            if (cookie.getExpiryDate() != null) {
                json.put("expiry", cookie.getExpiryDate().getTime());
            }
            prefs.edit().putString(key(cookie), json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                // Every entry in the file is read as a cookie. An entry that isn't JSON or has no
                // "name" is deleted instead of failing the whole read.
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                BasicClientCookie cookie = new BasicClientCookie(json.getString("name"), json.optString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setSecure(json.optBoolean("secure"));
                if (json.has("expiry")) {
                    cookie.setExpiryDate(new Date(json.getLong("expiry")));
                }
                cookies.add(cookie);
            } catch (JSONException e) {
                prefs.edit().remove(entry.getKey()).apply();
            }
        }
        return cookies;
    }

    @Override
    public boolean clearExpired(Date date) {
        boolean removed = false;
        // Going through getCookies also deletes any entries that cannot be parsed.
        for (Cookie cookie : getCookies()) {
            if (cookie.isExpired(date)) {
                prefs.edit().remove(key(cookie)).apply();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** Removes the cookies whose domain is the host or one of its parent domains. */
    public void clearDomain(String host) {
        for (Cookie cookie : getCookies()) {
            // A leading dot is dropped, then the host must equal the domain or be a subdomain of
            // it. For host "a.example.com", ".example.com" becomes "example.com" and matches.
            // "ample.com" does not match, because the host does not end with ".ample.com".
            String domain = cookie.getDomain() == null ? "" : cookie.getDomain().replaceFirst("^\\.", "");
            if (host.equals(domain) || host.endsWith("." + domain)) {
                prefs.edit().remove(key(cookie)).apply();
            }
        }
    }
}
