/*
 * Adapts the library's recharge-result screen, which MinhaOiCVVActivity opens. onCreate attaches a
 * MinhaOiActivity helper to the support action bar. Option selection, menu preparation and
 * sign-out forward to that helper.
 */
package br.com.bellalio.minhaoi.recharge.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.bellalio.minhaoi.activity.api.MinhaOiActivity;
import br.com.bellalio.oi.recarga.activity.RechargeResultActivity;

/**
 * Activity para visualizar recarga MinhaOi
 *
 * @see RechargeResultActivity
 */
public class MinhaOiRechargeResultActivity extends RechargeResultActivity {

	private MinhaOiActivity mMinhaOiActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mMinhaOiActivity == null) {
			mMinhaOiActivity = new MinhaOiActivity(getSupportActionBar(), this);
		}
	}

	@Override
	public void configActionBar() {
		mActionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return mMinhaOiActivity.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The helper's onCreateOptionsMenu result decides whether the menu appears.
		return mMinhaOiActivity.onCreateOptionsMenu(menu);
	}

	public void signOut() {
		mMinhaOiActivity.signOut();
	}
}
