/*
 * Decides when to offer fingerprint login or the prompt to associate it, shows the authentication
 * dialog, and saves the user's choice. State lives in three places: the pref_touch_id flag in
 * default shared preferences, the type of the last login account kept by AccountManagerHelper, and
 * a Hawk counter that spaces out the association prompt. saveTouchIdConfiguration and
 * clearTouchIdConfiguration keep the flag and the account type in step. isToShowTouchIdAssociate
 * advances the counter each time authentication is not offered.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.LoginAccount;
import br.com.bellalio.minhaoi.module.touchid.MOITouchIdAuthenticationDialog;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.util.PreferencesUtils;

import com.orhanobut.hawk.Hawk;

import timber.log.Timber;

public class TouchIdHelper {

    /**
     * Requires API 23 or later, fingerprint hardware and at least one enrolled finger; older
     * devices always get false.
     */
    public static boolean isTouchIdAvailable(Context context) {
        boolean isAvailable = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null) {
                isAvailable = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
            }
        }

        return isAvailable;
    }


    /**
     * All four conditions must hold: the settings flag is on, fingerprint is available, there is a
     * last login account, and that account is saved as touch id type.
     */
    public static boolean isToShowTouchIdAuthentication(Context context) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean isEnabledOnSettings = sharedPreferences.getBoolean(context.getString(R.string.pref_touch_id), false);
        final LoginAccount loginAccount = AccountManagerHelper.getLastLoginAccount(context);
        return isEnabledOnSettings && isTouchIdAvailable(context)
                && loginAccount != null && loginAccount.isTouchIdType();
    }


    public static boolean isToShowTouchIdAssociate(Context context) {
        final LoginAccount loginAccount = AccountManagerHelper.getLastLoginAccount(context);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean isEnabledOnSettings = sharedPreferences.getBoolean(context.getString(R.string.pref_touch_id), false);
        // The ConfigurationModel must already be in Hawk. The interval defaults to "3" and is
        // parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException and "0"
        // makes the modulo below throw ArithmeticException.
        final String configTimesToShowAssociate = ((ConfigurationModel) Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL)).findValueByKey(ConfigurationModel.CONFIG_TOUCH_ID_TIMES_TO_SHOW_ASSOCIATE, "3");
        // Read before the increment below, so the result uses the count as it was on entry.
        final Integer timesChecked = Hawk.get(PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE, 0);

        // Side effect: each call that would not offer authentication moves the counter forward by
        // one.
        if (!TouchIdHelper.isToShowTouchIdAuthentication(context)) {
            TouchIdHelper.incrementCountToShowAssociate();
        }

        // Example with interval 3 after initCountToShowAssociate: counts 1 and 2 give false, count
        // 3 gives true, then 4 and 5 give false again; a count of 0 after a reset gives true at
        // once.
        return isTouchIdAvailable(context)
                && !isEnabledOnSettings
                && (loginAccount == null || loginAccount.isLoginType())
                && timesChecked % Integer.valueOf(configTimesToShowAssociate) == 0;
    }


    /**
     * Uses the username saved in preferences, which may be empty, rather than the last login
     * account.
     */
    public static void showTouchIdLoginWithFeedback(Context context, FragmentManager supportFragmentManager, String feedbackMessage) {
        final String savedUsername = PreferencesUtils.getStringPreference(context, R.string.minhaOi_pref_username, "");
        final MOITouchIdAuthenticationDialog touchIdDialog = MOITouchIdAuthenticationDialog.newInstanceLoginWithFeedback(savedUsername, feedbackMessage);
        touchIdDialog.show(supportFragmentManager, "MOITouchIdAuthenticationDialog");
    }


    /**
     * Expects a last login account; a null one throws NullPointerException at getUsername.
     */
    public static void showTouchIdLogin(Context context, FragmentManager supportFragmentManager) {
        final LoginAccount loginAccount = AccountManagerHelper.getLastLoginAccount(context);
        final MOITouchIdAuthenticationDialog touchIdDialog = MOITouchIdAuthenticationDialog.newInstanceLogin(loginAccount.getUsername());
        touchIdDialog.show(supportFragmentManager, "MOITouchIdAuthenticationDialog");
    }


    /**
     * All three show methods use the same fragment tag.
     */
    public static void showTouchIdAssociate(FragmentManager supportFragmentManager) {
        final MOITouchIdAuthenticationDialog touchIdDialog = MOITouchIdAuthenticationDialog.newInstanceAssociate();
        touchIdDialog.show(supportFragmentManager, "MOITouchIdAuthenticationDialog");
    }


    /**
     * Re-saves the current credentials as a TOUCH_ID account and then turns the flag on; with no
     * account it logs and changes nothing.
     */
    public static void saveTouchIdConfiguration(Context context) {
        final LoginAccount currentAccount = AccountManagerHelper.getLastLoginAccount(context);

        if (currentAccount == null) {
            Timber.e("Can not save TouchId without account");
            return;
        }

        final LoginAccount touchIdAccount = new LoginAccount(currentAccount.getUsername(), currentAccount.getPassword(), LoginAccount.Type.TOUCH_ID);
        AccountManagerHelper.saveAccount(context, touchIdAccount);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(context.getString(R.string.pref_touch_id), true).apply();
    }


    /**
     * Reverts the account to LOGIN type when there is one, turns the flag off either way, and
     * zeroes the counter so the next isToShowTouchIdAssociate check can offer association again.
     */
    public static void clearTouchIdConfiguration(Context context) {
        final LoginAccount currentAccount = AccountManagerHelper.getLastLoginAccount(context);

        if (currentAccount != null) {
            final LoginAccount loginAccount = new LoginAccount(currentAccount.getUsername(), currentAccount.getPassword(), LoginAccount.Type.LOGIN);
            AccountManagerHelper.saveAccount(context, loginAccount);
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(context.getString(R.string.pref_touch_id), false).apply();
        resetCountToShowAssociate();
    }


    /**
     * Hawk key of the association counter, shared by isToShowTouchIdAssociate and the three
     * counter methods.
     */
    private static final String PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE = "PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE";

    /**
     * Starting at 1 means the first check after init is not a multiple of the interval unless the
     * interval is 1.
     */
    public static void initCountToShowAssociate() {
        Hawk.put(PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE, 1);
    }

    public static void resetCountToShowAssociate() {
        Hawk.put(PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE, 0);
    }

    /**
     * Called only from isToShowTouchIdAssociate; a missing value counts as 0, so the first
     * increment stores 1.
     */
    private static void incrementCountToShowAssociate() {
        int count = (int) Hawk.get(PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE, 0);
        Hawk.put(PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE, ++count);
    }

}
