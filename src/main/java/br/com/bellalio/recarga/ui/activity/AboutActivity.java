/*
 * Screen that shows the about content inside the shared container layout. startInstance launches
 * it with no extras. onCreateContainer records a screen view named "Sobre", hides every state view
 * of the dynamic box and adds AboutFragment to the container.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.AboutFragment;

public class AboutActivity extends ContainerActivity {

    // ==========================
    // INSTANCE METHODS
    // ==========================

    public static void startInstance(Context context) {
        final Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    // ==========================
    // CONTRACT METHODS
    // ==========================

    @Override
    public void onCreateContainer() {
        // send analytics screen view
        sendScreenHit("Sobre");

        // hide all layout
        getDynamicBox().hideAll();

        // show about view
        putFragment(getContainerLinearLayout(), AboutFragment.newInstance());
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_about;
    }
}
