/*
 * Opens a screen of rows inside one MOIRowsV2Fragment, fed either by a target URL or by a rows
 * aggregation serialized to JSON. The static start methods pack the title, subtitle, target, rows
 * and dev-mode flag into Intent extras. onCreate reads them back through getExtras, sets up the
 * toolbar and adds the fragment only on a fresh launch. A list of MOIRowTab entries passed to
 * setRowsOptionMenu becomes options-menu items whose ids are list positions, and picking one runs
 * that entry's target action.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIRowTab;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.rows.MOIRowsV2Fragment;
import br.com.bellalio.minhaoi.rows.model.RowAggregation;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.util.GsonUtils;

import java.util.ArrayList;

public class MOIInternalRowsV2Activity extends MOIBaseActivity {

    public String mTarget;
    public String mTitle;
    public String mSubtitle;
    public String mRows;
    /**
     * Stays false unless the extras carry EXTRA_DEV_MODE, as startDev sets; it is handed to the
     * fragment on either creation path.
     */
    public boolean mDevMode;
    public FragmentManager mFragmentManager;
    public MOIRowsV2Fragment mFragmentRows;
    public Bundle mExtras;
    public ArrayList<MOIRowTab> rowsOptionMenu;

    public static void startDev(final Context context, final String title, final String url) {
        final Intent intent = new Intent(context, MOIInternalRowsV2Activity. class);
        intent.putExtra("EXTRA_TARGET", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_DEV_MODE", true);

        context.startActivity(intent);
    }

    public static void start(final Context context, final String title, final String url) {

        final Intent intent = new Intent(context, MOIInternalRowsV2Activity. class);
        intent.putExtra("EXTRA_TARGET", url);
        intent.putExtra("EXTRA_TITLE", title);

        context.startActivity(intent);
    }

    public static void start(final Context context, final String title, final String subtitle, final String url) {

        final Intent intent = new Intent(context, MOIInternalRowsV2Activity. class);
        intent.putExtra("EXTRA_TARGET", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SUBTITLE", subtitle);

        context.startActivity(intent);
    }

    public static void start(final Context context, final String title, final RowAggregation rows) {
        MOIInternalRowsV2Activity.start(context, title, null, rows);
    }

    public static void start(final Context context, final String title, final String subtitle, final RowAggregation rows) {
        final Intent intent = new Intent(context, MOIInternalRowsV2Activity.class);
        intent.putExtra("EXTRA_TITLE", title);
        if (subtitle != null) {
            intent.putExtra("EXTRA_SUBTITLE", subtitle);
        }
        // The aggregation travels as a JSON string in EXTRA_ROWS, which loadFragment checks before
        // EXTRA_TARGET.
        intent.putExtra("EXTRA_ROWS", GsonUtils.toJson(rows));

        context.startActivity(intent);
    }

    public static void startClearTop(final Context context, final String title, final String subtitle, final String url) {

        final Intent intent = new Intent(context, MOIInternalRowsV2Activity. class);
        intent.putExtra("EXTRA_TARGET", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SUBTITLE", subtitle);
        // With CLEAR_TOP, if an instance of this activity is already in the task, the activities
        // above it are closed instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * Copies the whole bundle, so it must use the same EXTRA_ keys that getExtras reads; NEW_TASK
     * with CLEAR_TASK discards the current task and makes this activity its root.
     */
    public static void startClearTask(final Context context, Bundle extras) {

        final Intent intent = new Intent(context, MOIInternalRowsV2Activity. class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_screen_internal);
        handleButterknife();

        // Extras have to be read before the toolbar is set up, because the title and subtitle come
        // from them.
        getExtras();

        if (!TextUtils.isEmpty(mSubtitle))
            setupToolbar(mTitle, mSubtitle);
        else
            setupToolbar(mTitle);

        // On recreation the FragmentManager restores the earlier fragment by itself, so adding
        // another would stack a duplicate; it is only looked up by the tag loadFragment gave it.
        if (savedInstanceState == null) {
            loadFragment();
        } else {
            this.mFragmentManager = getSupportFragmentManager();
            this.mFragmentRows = (MOIRowsV2Fragment) mFragmentManager.findFragmentByTag("fragmentInternalV2");
        }
        LastLoadedRowsUtil.saveLastLoadedRowTitleAndSub(mTitle, mSubtitle);
    }

    public final void loadFragment() {

        this.mFragmentManager = getSupportFragmentManager();

        final FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // For example, an intent from start(context, title, rows) carries EXTRA_ROWS, so
        // newInstanceRows is used; one from start(context, title, url) leaves mRows null and falls
        // back to the target.
        if (mRows != null && !mRows.isEmpty()) {
            this.mFragmentRows = MOIRowsV2Fragment.newInstanceRows(this.mRows, this.mDevMode);
        } else {
            this.mFragmentRows = MOIRowsV2Fragment.newInstance(this.mTarget, this.mDevMode);
        }

        transaction.add(R.id.rootLinearLayot, this.mFragmentRows, "fragmentInternalV2");

        transaction.commit();
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves it null, or false
     * for mDevMode; with no extras at all nothing is assigned.
     */
    public final void getExtras() {

        if (getIntent().getExtras() != null) {
            mExtras = getIntent().getExtras();

            if (mExtras.containsKey("EXTRA_TARGET"))
                this.mTarget = mExtras.getString("EXTRA_TARGET");

            if (mExtras.containsKey("EXTRA_TITLE"))
                this.mTitle = mExtras.getString("EXTRA_TITLE");

            if (mExtras.containsKey("EXTRA_SUBTITLE"))
                this.mSubtitle = mExtras.getString("EXTRA_SUBTITLE");

            if (mExtras.containsKey("EXTRA_DEV_MODE"))
                this.mDevMode = mExtras.getBoolean("EXTRA_DEV_MODE");

            if (mExtras.containsKey("EXTRA_ROWS"))
                this.mRows = mExtras.getString("EXTRA_ROWS");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes onCreateOptionsMenu run again, so a list passed to setRowsOptionMenu after the
        // menu was first built shows up when the screen resumes.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (rowsOptionMenu != null) {
            for (MOIRowTab row : rowsOptionMenu) {
                // The item id is the entry's position in the list; three entries get ids 0, 1 and
                // 2, which onOptionsItemSelected maps back with get.
                menu.add(Menu.NONE, rowsOptionMenu.indexOf(row), Menu.NONE, row.getTitle());
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The size check keeps the id inside the list: with three entries id 2 passes, while id 3
        // or any larger id is skipped and only reaches super.
        if (rowsOptionMenu != null && rowsOptionMenu.size() >= item.getItemId() + 1) {
            RowTargetUtil.simpleTargetAction(mContext,
                    rowsOptionMenu.get(item.getItemId()).getTarget(),
                    rowsOptionMenu.get(item.getItemId()).getParameters());
        }
        return super.onOptionsItemSelected(item);
    }

    public void setRowsOptionMenu(ArrayList<MOIRowTab> rowsOptionMenu) {
        this.rowsOptionMenu = rowsOptionMenu;
    }
}
