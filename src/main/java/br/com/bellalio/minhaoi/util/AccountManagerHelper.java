/*
 * Stores one login account as Gson JSON under a single key of app-private preferences: saving
 * overwrites it, reading parses it back, and clearing empties the whole preferences file, not just
 * that key.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.bellalio.minhaoi.model.LoginAccount;

import com.google.gson.Gson;

/**
 * Keeps the last login account of the app (one at a time) in private preferences.
 */
public final class AccountManagerHelper {

    private static final String PREFS = "moi_accounts";
    private static final String KEY_LAST = "last_login_account";

    private AccountManagerHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LoginAccount getLastLoginAccount(Context context) {
        String json = prefs(context).getString(KEY_LAST, null);
        // Null when nothing was saved or after clearAccounts; otherwise the stored JSON is parsed
        // back into a LoginAccount.
        return json == null ? null : new Gson().fromJson(json, LoginAccount.class);
    }

    public static void saveAccount(Context context, LoginAccount account) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs(context).edit().putString(KEY_LAST, new Gson().toJson(account)).apply();
    }

    public static void clearAccounts(Context context) {
        prefs(context).edit().clear().apply();
    }
}
