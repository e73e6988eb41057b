/*
 * Clears the saved sign-in state and then opens the quick access hub so the user has to sign in
 * again. Two private helpers build an Intent for a given Activity class, and one of them also adds
 * flags taken from a map.
 */
package br.com.bellalio.minhaoi.activity.util;

import android.app.Activity;
import android.content.Intent;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;

import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class ActivityActionsUtils {

    private static final String TAG = "ActivityActionsUtils";

    private static void startActivity(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * Each value in the map is added to the Intent as a flag and the keys are not used. A null map
     * starts the activity with no extra flags.
     */
    private static void startActivity(Activity activity, Class<?> clazz, Map<String, Integer> activityFlags) {
        Intent intent = new Intent(activity, clazz);
        if (activityFlags != null) {
            for (String key : activityFlags.keySet()) {
                intent.addFlags(activityFlags.get(key));
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Remove a senha, o login automático, o token e os cookies salvos e inicia a tela de hub
     * para forçar um novo login.
     *
     * @param activity Activity Atual
     */
    public static void startLoginActivityToLogout(Activity activity) {
        // A null activity makes the call do nothing. Otherwise every clearing step runs before the
        // hub starts, so the hub opens with no saved password, auto login, token or cookies.
        if (activity != null) {
            PreferencesUtils.removePreference(activity.getApplicationContext(), R.string.minhaOi_pref_password);
            PreferencesUtils.removePreference(activity.getApplicationContext(), R.string.minhaOi_pref_auto_login);
            // Hawk entries are removed by key, so the token and the home entry are cleared along
            // with the two preferences above.
            Hawk.delete("MINHAOI_USER_TOKEN");
            Hawk.delete("PREF_MOI_HOME");
            CookieManager.clearCookies(activity.getApplicationContext());
            MOIQuickAccessHubActivity.startInstance(activity);
        }
    }

}
