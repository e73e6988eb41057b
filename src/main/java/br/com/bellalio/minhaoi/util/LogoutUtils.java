/*
 * Ends a user session by clearing stored login state and then opening the splash screen.
 * doMOPLogout snapshots ten Hawk entries and the UrlConst server type, wipes all of Hawk, and
 * writes those values back, so device-level settings and onboarding flags survive the logout.
 * doMOILogout adds push unregistration, Touch ID cleanup and account removal around that wipe.
 * doLogoutFromFiberOnly does the same cleanup without the push step or the full wipe.
 */
package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.content.Context;

import br.com.bellalio.minhaoi.module.formatcontactnumber.model.ContactBackup;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class LogoutUtils {

    public static void doMOPLogout() {
        final UrlConst.SharedServerType sharedServerType = UrlConst.getServerType();
        final ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        final String appServerCustomUrl = Hawk.get("APP_SERVER_CUSTOM_URL");
        final int mopHomeOnboardingVisible = Hawk.get("MOP_HOME_ONBOARDING", 0);
        final int moiHomeOnboardingVisible = Hawk.get("MOI_HOME_ONBOARDING", 0);
        final int mopExchangeOnboardingVisible = Hawk.get("MOP_EXCHANGE_ONBOARDING", 0);
        final ArrayList<String> mopBarcodeControlWarnings = Hawk.get("MOP_BARCODE_CONTROL_READ_WARNINGS", new ArrayList<>());
        final ContactBackup contactBackup = Hawk.get("CONTACTS_OBJ", new ContactBackup());
        final Boolean showHttpRequestLog = Hawk.get("SHOW_HTTP_REQUEST_LOG", Boolean.FALSE);
        final Boolean mopFirstLogin = Hawk.get("FIRST_LOGIN_KEY", Boolean.TRUE);
        final Date mopUpdateDialogShowNextDate = Hawk.get("UPDATE_DIALOG_NEXT_SHOW_DATE");
        // Everything not captured above is lost here. Keys that were absent come back as the
        // defaults given above (0, empty list, new ContactBackup, FALSE, TRUE), while the three
        // read without a default may come back as null.
        Hawk.deleteAll();
        UrlConst.setServerType(sharedServerType);
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, configurationModel);
        Hawk.put("APP_SERVER_CUSTOM_URL", appServerCustomUrl);
        Hawk.put("MOP_HOME_ONBOARDING", mopHomeOnboardingVisible);
        Hawk.put("MOI_HOME_ONBOARDING", moiHomeOnboardingVisible);
        Hawk.put("MOP_EXCHANGE_ONBOARDING", mopExchangeOnboardingVisible);
        Hawk.put("MOP_BARCODE_CONTROL_READ_WARNINGS", mopBarcodeControlWarnings);
        Hawk.put("CONTACTS_OBJ", contactBackup);
        Hawk.put("SHOW_HTTP_REQUEST_LOG", showHttpRequestLog);
        Hawk.put("FIRST_LOGIN_KEY", mopFirstLogin);
        Hawk.put("UPDATE_DIALOG_NEXT_SHOW_DATE", mopUpdateDialogShowNextDate);
    }

    public static void doMOILogout(Context context) {
        if (context == null) {
            Timber.e("Require context to do logout");
            return;
        }
        // The constructor reads the cpf from PREF_MOI_HOME, so it must run before that key is
        // deleted below; with the key already gone, cpf stays empty and unregisterInBackground
        // sends nothing.
        final MOINGTUtils moingtUtils = new MOINGTUtils(context);
        moingtUtils.unregisterInBackground();
        TouchIdHelper.clearTouchIdConfiguration(context);
        Hawk.delete("MINHAOI_USER_TOKEN");
        Hawk.delete("PREF_MOI_HOME");
        doMOPLogout();
        AccountManagerHelper.clearAccounts(context);
        SplashActivity.startInstance(context);
        MOILoginHelper.doLogout(context);
    }

    /**
     * Runs the same steps as doMOILogout except push unregistration and the Hawk wipe, so every
     * other Hawk entry stays in place; a null activity does nothing and logs nothing.
     */
    public static void doLogoutFromFiberOnly(Activity context) {
        if (context != null) {
            TouchIdHelper.clearTouchIdConfiguration(context);
            Hawk.delete("MINHAOI_USER_TOKEN");
            Hawk.delete("PREF_MOI_HOME");
            AccountManagerHelper.clearAccounts(context);
            SplashActivity.startInstance(context);
            MOILoginHelper.doLogout(context);
        }
    }
}
