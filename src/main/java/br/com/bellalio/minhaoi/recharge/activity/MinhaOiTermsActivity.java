/*
 * Adapts the library's terms screen. onCreate attaches a MinhaOiActivity helper to the support
 * action bar so signOut can forward to it. Menu handling is not overridden here, so it stays with
 * TermsActivity.
 */
package br.com.bellalio.minhaoi.recharge.activity;

import android.os.Bundle;

import br.com.bellalio.minhaoi.activity.api.MinhaOiActivity;
import br.com.bellalio.oi.recarga.activity.TermsActivity;

/**
 * Activity para verificar Termos Minha Oi
 *
 * @see TermsActivity
 */
public class MinhaOiTermsActivity extends TermsActivity {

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
	
	
	public void signOut() {
		mMinhaOiActivity.signOut();
	}
}
