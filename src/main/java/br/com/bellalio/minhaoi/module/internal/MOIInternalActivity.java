/*
 * Hosts a rows list for a given target, titles the toolbar from the launch extras, and swaps the
 * list for a chart when the orientation changes. The static start helpers put target and title
 * extras into the intent. onCreate reads them on a fresh start, or restores the title and
 * reattaches the tagged rows fragment on recreation. onConfigurationChanged finds both fragments
 * again by tag and builds the chart from the rows fragment's jsonChart data.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.fragments.ChartFragment;
import br.com.bellalio.minhaoi.fragments.UpdateBadgeListener;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.rows.MOIRowsFragment;
import br.com.bellalio.minhaoi.util.LogUtil;

public class MOIInternalActivity extends MOIBaseActivity implements UpdateBadgeListener {

	private static final String EXTRA_TARGET = "target";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_NEXT_SCREEN_TITLE = "nextScreenTitle";

	/**
	 * Passed to MOIRowsFragment. It is reset to empty in onCreate and filled only from fresh
	 * intent extras, so it stays empty after recreation, including for a rows fragment rebuilt in
	 * onConfigurationChanged.
	 */
	String target;

	String mInternalActivityTitle = "";

	Bundle extras;
	Fragment mFragmentChart;
	MOIRowsFragment mFragmentRows;
	FragmentManager mFragmentManager;

	public static void start(Context context, String title, String nextScreenTitle, String target) {

		Intent intent = new Intent(context, MOIInternalActivity.class);
		intent.putExtra(EXTRA_TARGET, target);
		intent.putExtra(EXTRA_NEXT_SCREEN_TITLE, nextScreenTitle);
		intent.putExtra(EXTRA_TITLE, title);

		context.startActivity(intent);
	}

	public static void startClearTop(Context context, String title, String nextScreenTitle, String target) {

		Intent intent = new Intent(context, MOIInternalActivity.class);
		intent.putExtra(EXTRA_TARGET, target);
		intent.putExtra(EXTRA_NEXT_SCREEN_TITLE, nextScreenTitle);
		intent.putExtra(EXTRA_TITLE, title);

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Copies the whole bundle as extras, so the caller must use the "target", "title" and
	 * "nextScreenTitle" keys for onCreate to read them.
	 */
	public static void startClearTask(Context context, Bundle bundle) {

		Intent intent = new Intent(context, MOIInternalActivity.class);
		intent.putExtras(bundle);

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.moi_screen_internal);
		handleButterknife();

		mFragmentManager = getSupportFragmentManager();

		target = "";
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		if (savedInstanceState == null) {

		    if (getIntent().getExtras() != null) {
		        extras = getIntent().getExtras();

				if (extras.containsKey(EXTRA_TARGET)) {
		            target = extras.getString(EXTRA_TARGET);
		        }

				// "title" is read after "nextScreenTitle", so when both are present the toolbar
				// uses "title".
				if (extras.containsKey(EXTRA_NEXT_SCREEN_TITLE)) {
					mInternalActivityTitle = extras.getString(EXTRA_NEXT_SCREEN_TITLE);
				}

				if (extras.containsKey(EXTRA_TITLE)) {
					mInternalActivityTitle = extras.getString(EXTRA_TITLE);
				}
		    }

			// The "fragInternoRows" tag is how the restore branch and onConfigurationChanged find
			// this fragment again.
			mFragmentRows = MOIRowsFragment.newInstance(target);
			ft.add(R.id.rootLinearLayot, mFragmentRows, "fragInternoRows").commit();
		} else {

			// On recreation only the title comes from saved state. The rows fragment is found by
			// its tag and reattached.
			if (savedInstanceState.containsKey(EXTRA_TITLE)) {
				mInternalActivityTitle = savedInstanceState.getString(EXTRA_TITLE);
			}

			mFragmentRows = (MOIRowsFragment) mFragmentManager.findFragmentByTag("fragInternoRows");
			ft.attach(mFragmentRows).commit();
	    }

		setupToolbar(mInternalActivityTitle);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		supportInvalidateOptionsMenu();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same key as the intent extra, so the restore branch in onCreate reads it
		// back.
		outState.putString(EXTRA_TITLE, mInternalActivityTitle);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Portrait shows the rows list, landscape shows the chart.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		FragmentTransaction ft = mFragmentManager.beginTransaction();

		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT: {

				if (mFragmentChart != null) {
					ft.hide(mFragmentChart);
				}

				// Looked up by tag and, if absent, re-created with the current target.
				mFragmentRows = (MOIRowsFragment) mFragmentManager.findFragmentByTag("fragInternoRows");
				if (mFragmentRows != null) {
					ft.show(mFragmentRows).commit();
				} else {

					mFragmentRows = MOIRowsFragment.newInstance(target);
					ft.add(R.id.rootLinearLayot, mFragmentRows, "fragInternoRows").commit();
				}

				break;
			}
			case Configuration.ORIENTATION_LANDSCAPE: {

				if (mFragmentRows != null) {
					ft.hide(mFragmentRows);
				}

				// The chart is built only once, from the rows fragment's jsonChart, which is
				// passed as the "json" argument. If jsonChart is null the transaction is never
				// committed, so the rows fragment is not hidden either.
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

						ft.add(R.id.rootLinearLayot, mFragmentChart, "fragInternoChart").commit();
					}
				}

				break;
			}
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void updateBadge(int newNotificationsNumber) {}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, including home after the activity finishes.
		boolean retorno = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return retorno;
	}

	@Override
	protected void onDestroy() {
		// Requests portrait before the base teardown runs.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onDestroy();


	}

	/**
	 * Returns the title chosen in onCreate, or the empty string when no title extra was given.
	 */
	public String getInternalActivityTitle() {
		return mInternalActivityTitle;
	}
}
