/*
 * Inflates the about layout through the base activity's layout-taking onCreate, sets up the action
 * bar, and writes the version from PackageUtils into the version text.
 */
package br.com.bellalio.oi.recarga.activity;

import android.os.Bundle;

import br.com.bellalio.android.framework.util.PackageUtils;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.api.BaseActivity;

/**
 * About screen of the old recharge flow: the app's version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set here first, so findTextViewById below can find the version view.
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_about);
        configActionBar();
        findTextViewById(R.id.screenAbout_textVersion).setText(PackageUtils.getVersion(this));
    }
}
