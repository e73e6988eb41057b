package br.com.bellalio.android.framework.util;

import android.content.Context;

/**
 * The framework's preference helpers: the shared app's PreferencesUtils (same preferences file),
 * plus the lookups by plain key and the boolean getter that the framework's callers use.
 */
public class PreferencesUtils extends br.com.bellalio.oi.shared.util.PreferencesUtils {

    public static String getStringPreference(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static boolean getBooleanPreference(Context context, int keyId, boolean defValue) {
        return getSharedPreferences(context).getBoolean(context.getString(keyId), defValue);
    }

    public static void savePreference(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void removePreference(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).commit();
    }
}
