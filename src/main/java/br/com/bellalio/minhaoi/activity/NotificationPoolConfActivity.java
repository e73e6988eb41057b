/*
 * Hosts the notification settings in a NotificationConfFragment under an action bar with its own
 * title, icon and up button. The fragment is added only on first creation. After re-creation, the
 * restored one is looked up by container id instead, which avoids stacking a second copy. Pressing
 * up closes the screen.
 */
package br.com.bellalio.minhaoi.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.fragments.NotificationConfFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

public class NotificationPoolConfActivity  extends AppCompatActivity {

    protected ActionBar mActionBar;
    public final static int NOTIFICATION_DETAIL = 1;
    NotificationConfFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_conf_activity);


        // The action bar is used without a null check, so the activity's theme must provide one.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Configurações de Notificação");
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setIcon(R.drawable.logo_stat_image);
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        if (savedInstanceState == null) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            fragment = NotificationConfFragment.newInstance();
            ft.add(R.id.notification_conf_fragment_container, fragment);
            ft.commit();
        } else {
            fragment = (NotificationConfFragment) this.getSupportFragmentManager().findFragmentById(R.id.notification_conf_fragment_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up finishes the activity; every item returns false, so the event is reported as not
            // consumed.
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return false;
    }
}
