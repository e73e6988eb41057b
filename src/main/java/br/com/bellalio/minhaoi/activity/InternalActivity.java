/*
 * Shows a row list for a target URL in a RowsFragment and, when the device turns to landscape,
 * swaps it for a ChartFragment built from the rows' chart JSON. Both fragments share one container
 * and are found again by tag, so an orientation change hides one and shows or creates the other
 * instead of replacing it. The title comes from the intent or from the saved state. A marker put
 * there by HomeActivity hides the options menu the first time it is prepared.
 */
package br.com.bellalio.minhaoi.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.fragments.ChartFragment;
import br.com.bellalio.minhaoi.fragments.RowsFragment;
import br.com.bellalio.minhaoi.util.LogUtil;

import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

public class InternalActivity extends BaseActivity {
    RowsFragment mFragmentRows;
    Fragment mFragmentChart;

    String title = "", target;
    Bundle extras;

    /**
     * In landscape the rows are hidden and the chart is shown, or created from
     * mFragmentRows.jsonChart if no chart exists yet; with no chart JSON nothing is added. In
     * portrait the chart is hidden and the tagged rows are shown, or recreated for target.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        FragmentTransaction ft = mFragmentManager.beginTransaction();

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                if (mFragmentRows != null) {
                    ft.hide(mFragmentRows);
                }

                mFragmentChart = mFragmentManager.findFragmentByTag("fragInternoChart");

                if (mFragmentChart != null) {
                    LogUtil.debug("internalActivity", "aaaaa - ft.show(mFragmentChart).commit()");
                    ft.show(mFragmentChart).commit();
                } else {
                    LogUtil.debug("internalActivity", "aaaaa - mFragmentChart == null");
                    if (mFragmentRows.jsonChart != null) {
                        mFragmentChart = new ChartFragment();
                        Bundle args = new Bundle();
                        args.putString("json", mFragmentRows.jsonChart.toString());
                        mFragmentChart.setArguments(args);

                        ft.add(R.id.internal_activity_fragment_rows, mFragmentChart, "fragInternoChart").commit();
                    }
                }
                break;

            case Configuration.ORIENTATION_PORTRAIT:

                if (mFragmentChart != null) {
                    ft.hide(mFragmentChart);
                }

                mFragmentRows = (RowsFragment) mFragmentManager.findFragmentByTag("fragInternoRows");

                if (mFragmentRows != null) {
                    ft.show(mFragmentRows).commit();
                } else {
                    mFragmentRows = new RowsFragment();
                    Bundle params = new Bundle();
                    params.putString("targetUrl", target);
                    mFragmentRows.setArguments(params);
                    ft.add(R.id.internal_activity_fragment_rows, mFragmentRows, "fragInternoRows").commit();
                }

                break;

            default:
                break;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.internal_activity);

        target = "";

        FragmentTransaction ft = mFragmentManager.beginTransaction();

        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                extras = getIntent().getExtras();
                if (extras.containsKey("target")) {
                    target = extras.getString("target");
                }

                if (extras.containsKey("nextScreenTitle")) {
                    title = extras.getString("nextScreenTitle");
                }
                // The "title" extra wins over "nextScreenTitle" when both are present, since it is
                // read last.
                if (extras.containsKey("title")) {
                    title = extras.getString("title");
                }
            }

            mFragmentRows = new RowsFragment();
            Bundle params = new Bundle();
            params.putString("targetUrl", target);
            // The same target string is passed both as the URL to load and under updateTime.
            params.putString("updateTime", target);
            mFragmentRows.setArguments(params);
            ft.add(R.id.internal_activity_fragment_rows, mFragmentRows, "fragInternoRows").commit();
        } else {
            if (savedInstanceState.containsKey("title")) {
                title = savedInstanceState.getString("title");
            }
            // On re-creation the rows fragment is found by tag and re-attached instead of being
            // added again; the title comes from onSaveInstanceState.
            mFragmentRows = (RowsFragment) mFragmentManager.findFragmentByTag("fragInternoRows");
            ft.attach(mFragmentRows).commit();
        }

        initActionBar(title, true, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up button just closes this screen and other items go to the base handler; false
            // is returned either way.
            case android.R.id.home:
                this.finish();
                break;
            default:
                onBaseOptionsItemSelected(item);
                break;
        }

        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();

        // The marker is removed on first use, so only the first preparation hides the menu and any
        // later one shows the full menu.
        if ((extras != null) && (extras.containsKey("NOTIFICATION_EVENT"))
                && ("NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU".equals(extras.getString("NOTIFICATION_EVENT")))) {
            extras.remove("NOTIFICATION_EVENT");
            // return false to clear (hidden) the menu
            return false;
        } else {
            getMenuInflater().inflate(R.menu.home_activity, menu);
            mMenu = onBaseCreateOptionsMenu(menu);
            return super.onPrepareOptionsMenu(mMenu);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forces onPrepareOptionsMenu to run again on each resume.
        invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the title is saved; the rows fragment is recovered by its tag in onCreate.
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }
}
