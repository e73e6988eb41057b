package br.com.bellalio.oi.recarga.activity.error;

import android.os.Bundle;
import android.view.Menu;

import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.api.BaseActivity;

/**
 * 
 * The screen to display information for application blocked.
 *
 */
public class AppBlockedActivity extends BaseActivity {

	/**
	 * Only shows the blocked message and offers no action to leave this state.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_app_blocked);
    }
    
	/**
	 * Unlike the other screens, this one inflates the app menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.oirecharge_menu, menu);
		return true;
	} 
    
}
