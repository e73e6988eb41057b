/*
 * Hosts the notification list in a NotificationPoolFragment under an action bar titled for
 * notifications, with an icon and an up button. The fragment is added only on first creation.
 * After re-creation, the one the fragment manager restored is looked up by container id, so no
 * duplicate is added. The up button closes the activity.
 */
package br.com.bellalio.minhaoi.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.fragments.NotificationPoolFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

public class NotificationPoolActivity  extends AppCompatActivity {

    protected ActionBar mActionBar;
    public final static int NOTIFICATION_DETAIL = 1;
    NotificationPoolFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_pool_activity);


        // The action bar is used without a null check, so the activity's theme must provide one.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Notificações");
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setIcon(R.drawable.logo_stat_image);
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        if (savedInstanceState == null) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            fragment = NotificationPoolFragment.newInstance();
            ft.add(R.id.notification_pool_fragment_container, fragment);
            ft.commit();
        } else {
            fragment = (NotificationPoolFragment) this.getSupportFragmentManager().findFragmentById(R.id.notification_pool_fragment_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up finishes the activity; every item returns false, leaving the event unconsumed.
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return false;
    }
}
