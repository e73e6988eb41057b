/*
 * Adapts the library's recharge screen and links it to the other MinhaOi recharge screens: the
 * startClient hooks open the MinhaOi versions of CVV, add card, add receiver, edit card and terms.
 * Unlike its siblings, it builds its own options menu. It hides that menu once when opened with
 * NOTIFICATION_EVENT set to the don't-show-menu value. Selection and sign-out still go through the
 * MinhaOiActivity helper.
 */
package br.com.bellalio.minhaoi.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.MinhaOiActivity;
import br.com.bellalio.oi.recarga.activity.RechargeActivity;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;

import java.util.Map;

public class MinhaOiRechargeActivity extends RechargeActivity implements IActivity, TextWatcher {

	private MinhaOiActivity mMinhaOiActivity;
	/**
	 * Launch extras kept for the menu check. This stays null when the activity was recreated from
	 * saved state or started without extras.
	 */
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mMinhaOiActivity == null) {
			mMinhaOiActivity = new MinhaOiActivity(getSupportActionBar(), this);
		}

		if(savedInstanceState == null && getIntent().getExtras() != null){
			extras = getIntent().getExtras();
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
		// Goes through this class's own onCreateOptionsMenu on every preparation, so the hide-once
		// rule below is checked each time.
		return onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = true;

		// Clearing first keeps repeated preparations from adding the inflated items twice.
		menu.clear();

		if(extras != null && extras.containsKey("NOTIFICATION_EVENT") && "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU".equals(extras.getString("NOTIFICATION_EVENT"))){
			/**
			 * Removing extra from bundle so the menu is hidden just one time
			 */
			extras.remove("NOTIFICATION_EVENT");
			// When the screen is opened with the flag, the first preparation removes the key and
			// returns false, which hides the menu. The next preparation finds no key and inflates
			// R.menu.menu.
			result = false;
		} else {
			getMenuInflater().inflate(R.menu.menu, menu);
		}


		return result;
	}

	public void signOut() {
		mMinhaOiActivity.signOut();
	}

	@Override
	public void startClientCVVActivity(Map<String, Object> extrasMap) {
		Intent mIntent = new Intent(getApplicationContext(), MinhaOiCVVActivity.class);

		if (extrasMap != null) {
			for (String key : extrasMap.keySet()) {

				Object obj = extrasMap.get(key);

				// Only Boolean values are forwarded here, unlike the CVV screen, which also
				// forwards Strings; other types are dropped.
				if (obj instanceof Boolean) {
					mIntent.putExtra(key, (Boolean) extrasMap.get(key));
				}
			}
		}

		startActivityForResult(mIntent, REQUEST_CODE_SELF_RECHARGE);
	}

	@Override
	public void startClientAddCreditCardActivity() {
		// These hooks start their screens with no extras and not for a result.
		Intent intentAddCreditCardActivity = new Intent(mContext, MinhaOiAddCreditCardActivity.class);
		startActivity(intentAddCreditCardActivity);
	}

	@Override
	public void startClientAddReceiverActivity() {
		Intent intentAddReceiverActivity = new Intent(mContext, MinhaOiAddReceiverActivity.class);
		startActivity(intentAddReceiverActivity);
	}

	@Override
	public void startClientEditCreditCardActivity() {
		Intent intentEditCreditCardActivity = new Intent(mContext, MinhaOiEditCreditCardActivity.class);
		startActivity(intentEditCreditCardActivity);
	}

	@Override
	public void startClientTermsActivity() {
		Intent intentTermsActivity = new Intent(mContext, MinhaOiTermsActivity.class);
		startActivity(intentTermsActivity);
	}

}
