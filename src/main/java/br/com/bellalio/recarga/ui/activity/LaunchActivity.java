package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.LoginFragment;
import br.com.bellalio.recarga.util.PaperDbUtils;
import br.com.bellalio.recarga.util.Preferences;

/**
 * Start of the recharge module when no session is known: hosts LoginFragment (phone number, then
 * SMS code).
 */
public class LaunchActivity extends ContainerActivity {

    public static void startInstance(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }

    /**
     * Forgets the session and the cached data, then starts the login again on a new task.
     */
    public static void clearPreferencesAndStartActivity(Context context) {
        Preferences.clear();
        PaperDbUtils.destroy();
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {
        getDynamicBox().hideAll();
        putFragment(getContainerLinearLayout(), LoginFragment.newInstance());
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_login;
    }
}
