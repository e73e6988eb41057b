/*
 * Option-menu helper that an Activity owns instead of extending a base class. The constructor
 * reads the stored protocol string once. onCreateOptionsMenu inflates R.menu.menu, and
 * onOptionsItemSelected routes home, user, logout, protocol and about to the wrapped Activity.
 */
package br.com.bellalio.minhaoi.activity.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.ConfigActivity;
import br.com.bellalio.minhaoi.activity.util.ActivityActionsUtils;
import br.com.bellalio.minhaoi.dialog.ProtocolAlertDialog;
import br.com.bellalio.minhaoi.module.about.MOIAboutActivity;

/**
 * Trata o menu de opcoes em nome de uma Activity.
 */
public class MinhaOiActivity {
	/**
	 * Action Bar
	 */
	private ActionBar mActionBar;
	
	/**
	 * Activity a ser utilizada
	 */
	private Activity mActivity;
	
	/**
	 * Context
	 */
	private Context mContext;
	
	/**
	 * Menu
	 */
	protected Menu mMenu;
	
	/**
	 * Protocol
	 */
	private String mProtocol;
	
	/**
	 * Protocol New
	 */
	private Boolean mProtocolNew;
	
	/**
	 * Constructor
	 * @param mActionBar
	 * @param mActivity
	 */
	public MinhaOiActivity(ActionBar mActionBar, Activity mActivity) {
		// mContext is the same object as mActivity, so the preference reads below need a live
		// Activity to be passed in.
		this.mActionBar = mActionBar;
		this.mActivity  = mActivity;
		this.mContext   = this.mActivity;
		
		mProtocol    = PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_protocol, "");
		mProtocolNew = PreferencesUtils.getBooleanPreference(mContext, R.string.minhaOi_pref_protocol_new, false);
	}
	
	
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up button, and choosing it finishes the wrapped screen. The
            // method returns false for every id, matched or not.
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_user:
                // Intent para a Tela de Configuracao
                Intent mIntentConfig = new Intent(mContext, ConfigActivity.class);
                startActivity(mIntentConfig);
                break;
            case R.id.menu_logout:
                signOut();
                break;
            case R.id.menu_protocolo:
                PreferencesUtils.savePreference(mContext, R.string.minhaOi_pref_protocol_new, false);
                ProtocolAlertDialog.show(mContext, mProtocol);
                break;
            case R.id.menu_about:
                Intent mIntentAbout = new Intent(mContext, MOIAboutActivity.class);
                startActivity(mIntentAbout);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Clear preferences after logout
     */
    public void signOut() {
        // Lighter than BaseActivity.signOut: only the saved password is removed before the login
        // screen opens.
        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_password);
        ActivityActionsUtils.startLoginActivityToLogout(mActivity);
    }

    /**
     * start activity
     * @param mIntent
     */
    private void startActivity(Intent mIntent) {
        // The null guards make these calls do nothing when no Activity was given.
        if (mActivity != null) {
            mActivity.startActivity(mIntent);
        }
    }

    /**
     * Finish
     */
    private void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
	
	
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first lets the menu be rebuilt on each call without duplicate items. Returning
        // true makes the menu show.
        menu.clear();

        mActivity.getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem mMenuItemProtocol = menu.findItem(R.id.menu_protocolo);
        if (mMenuItemProtocol != null) {
            if (mProtocol != null && mProtocol.length() > 0) {
            }
        }

        return true;
    }
}
