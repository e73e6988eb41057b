package br.com.bellalio.oi.recarga.activity;

import android.os.Bundle;
import android.webkit.WebView;

import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.api.BaseActivity;

/**
 * Terms of use of the old recharge flow (opened from the recharge screen's terms link): the app's
 * terms page at SERVER_TERMS.
 */
public class TermsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_terms);
        configActionBar("Termos de uso");
        ((WebView) findViewById(R.id.webView)).loadUrl(getString(R.string.SERVER_TERMS));
    }
}
