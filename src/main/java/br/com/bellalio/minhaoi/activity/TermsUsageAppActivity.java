/*
 * Shows the terms-of-use page in a WebView, loading the URL from the SERVER_TERMS string resource.
 * A progress bar shows during loading and an error layout with a retry button shows on failure.
 * The shared hasError flag links the pieces: onReceivedError sets it, onPageFinished reads it to
 * choose between the page and the error layout, and retry clears it before reloading.
 */
package br.com.bellalio.minhaoi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;

public class TermsUsageAppActivity extends BaseActivity {

	WebView faqWebview;
	String url;
	Button btnRetry;
	LinearLayout mLayoutButton;
	ProgressBar progressBar;
	RelativeLayout layoutError;
	TextView mtxtError;
	/**
	 * Must be reset before each load; otherwise onPageFinished keeps showing the error layout.
	 */
	boolean hasError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState, R.layout.screen_terms_app);
		initActionBar("Termos de Uso", true, 0);
				
	    url = getString(R.string.SERVER_TERMS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		faqWebview = (WebView) findViewById(R.id.webView);
		faqWebview.getSettings().setJavaScriptEnabled(true);
		// Passing true also clears the disk cache, so the terms page is fetched from the network.
		faqWebview.clearCache(true);
		faqWebview.loadUrl(url);
		btnRetry = (Button) findViewById(R.id.btnRetry);
		layoutError = (RelativeLayout) findViewById(R.id.layoutError);
		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hasError = false;
				// The WebView stays hidden until onPageFinished shows it for an error-free load.
				faqWebview.loadUrl(url);
				progressBar.setVisibility(ProgressBar.VISIBLE);
				layoutError.setVisibility(RelativeLayout.GONE);
				faqWebview.setVisibility(WebView.GONE);
			}
		});

		// Replaces the title set by initActionBar above.
		this.getSupportActionBar().setTitle("Termos e condições de uso");
					
		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		faqWebview.setWebViewClient(new myWebClient());
		faqWebview.clearCache(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			onBaseOptionsItemSelected(item);
			break;
		}
		return false;
	}


	public class myWebClient extends WebViewClient {


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Opens every followed link inside this WebView rather than in an external app.
			view.loadUrl(url);

			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// onPageFinished also fires after a failed load, so the flag keeps the error page
			// hidden in that case.
			if(!hasError) {
				faqWebview.setVisibility(WebView.VISIBLE);
				progressBar.setVisibility(ProgressBar.GONE);
			} else {
				layoutError.setVisibility(RelativeLayout.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			faqWebview.setVisibility(WebView.GONE);
			progressBar.setVisibility(ProgressBar.GONE);
			layoutError.setVisibility(RelativeLayout.VISIBLE);
			// Set last, so the onPageFinished call that follows sees the failure.
			hasError = true;

		}

	}
	
	
}
