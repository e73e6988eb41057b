/*
 * Adapts the library's CVV step of a recharge. A MinhaOiActivity helper handles the menu and
 * sign-out. The startClientRechargeResultActivity hook is overridden so the result is shown in
 * MinhaOiRechargeResultActivity.
 */
package br.com.bellalio.minhaoi.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.bellalio.minhaoi.activity.api.MinhaOiActivity;
import br.com.bellalio.oi.recarga.activity.CVVActivity;

import java.util.Map;

/**
 * Activity para visualizar recarga de CVV MinhaOi
 * 
 * @see CVVActivity
 */
public class MinhaOiCVVActivity extends CVVActivity {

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
	public boolean onOptionsItemSelected(MenuItem item) {
		return mMinhaOiActivity.onOptionsItemSelected(item);
	}

	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return mMinhaOiActivity.onCreateOptionsMenu(menu);
	}
	
	
	public void signOut() {
		mMinhaOiActivity.signOut();
	}

	
	/**
	 * Copies only Boolean and String values into the intent; other types and nulls are dropped, so
	 * {"a": true, "b": 5} passes only "a". The result screen is started for a result with
	 * REQUEST_CODE_SELF_RECHARGE.
	 */
	@Override
	public void startClientRechargeResultActivity(Map<String, Object> extrasMap) {
		Intent mIntent = new Intent(getApplicationContext(), MinhaOiRechargeResultActivity.class);

		if (extrasMap != null) {
			for (String key : extrasMap.keySet()) {

				Object obj = extrasMap.get(key);

				if (obj instanceof Boolean) {
					mIntent.putExtra(key, (Boolean) extrasMap.get(key));
				} else if (obj instanceof String) {
					mIntent.putExtra(key, (String) extrasMap.get(key));
				} 
			}
		}

		startActivityForResult(mIntent, REQUEST_CODE_SELF_RECHARGE);
	}
}
