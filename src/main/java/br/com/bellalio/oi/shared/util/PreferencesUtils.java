package br.com.bellalio.oi.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one SharedPreferences per application Context. The file name is the package name, and mode 0 is
 * private to the app.
 */
public class PreferencesUtils {
    public static final Map<Context, SharedPreferences> preferences = new HashMap<>();

    /**
     * Keyed by the application Context, so activities and services share one map entry and are
     * not kept reachable by the cache.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        Context key = context.getApplicationContext();
        SharedPreferences pref = preferences.get(key);
        if (pref == null) {
            pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            preferences.put(key, pref);
        }
        return pref;
    }

    /**
     * keyId is a string resource id. Its resolved text, not the numeric id, is the stored key.
     */
    public static String getStringPreference(Context context, int keyId, String defValue) {
        return getSharedPreferences(context).getString(context.getString(keyId), defValue);
    }

    public static void savePreference(Context context, int keyId, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(context.getString(keyId), value);
        // commit() writes to disk before returning. Its boolean result is discarded.
        editor.commit();
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * putBoolean takes a primitive, so a null value throws NullPointerException on unboxing.
     */
    public static void savePreference(Context context, int keyId, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(context.getString(keyId), value);
        editor.commit();
    }

    public static void removePreference(Context context, int keyId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(context.getString(keyId));
        editor.commit();
    }
}
