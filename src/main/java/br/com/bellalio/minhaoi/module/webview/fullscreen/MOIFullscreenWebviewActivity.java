/*
 * A full-screen WebView screen that loads a URL passed as an extra, with JavaScript on and a fixed
 * suffix added to the user agent. The WebViewClient moves the screen between three states
 * (loading, content and error) by toggling view visibility, and isLoading reads that state back
 * from the loading view. When a page starts at the quit URL stored in the Hawk configuration, the
 * screen closes. Retry reloads the stored URL, and the back key walks the WebView history before
 * closing.
 */
package br.com.bellalio.minhaoi.module.webview.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.WebViewKt;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

public class MOIFullscreenWebviewActivity extends MOIBaseActivity {

	@BindView(R.id.moi_fullscreen_webview)
	WebView mWebview;

	public String mUrl;

	/**
	 * The URL is put with putSerializable, and loadExtras reads it back with getStringExtra, which
	 * works because it is a String.
	 */
	public static void startInstance(final Context context, String url) {
		Intent intent = new Intent(context, MOIFullscreenWebviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_URL", url);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.moi_activity_fullscreen_webview);
		} catch (InflateException e) {
			// Any other inflation error is rethrown, so only failures that mention the WebView
			// class name are turned into the dialog.
			if (!e.getMessage().contains(Objects.requireNonNull(WebView.class.getCanonicalName()))) {
				throw e;
			}
			// Only inflation failures caused by the WebView itself are handled; the user is told and the screen closes
			DialogUtils.showErrorDialog(MOIFullscreenWebviewActivity.this, getString(R.string.erro),
					getString(R.string.mop_dialog_default_error_message)).setOnDismissListener(dialog -> finish());
			// Returning here skips binding and loading, so mWebview is never used when the layout
			// could not be inflated.
			return;
		}

		handleButterknife();

		loadExtras();

		// If EXTRA_URL was absent, mUrl is still null here and null is passed on to the load.
		loadWebview(this.mUrl);
	}

	public final void loadExtras() {
		if (getIntent() == null || getIntent().getExtras() == null)
			return;

		if (!getIntent().hasExtra("EXTRA_URL")) {
			return;
		}

		this.mUrl = getIntent().getStringExtra("EXTRA_URL");
	}

	public void loadWebview(String url) {
		// Showing the loading view first is what lets onPageFinished recognise the first completed
		// load through isLoading.
		this.showLoadingView();

		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);

		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);

				// The configuration is read from Hawk on every page start, so a change to the quit
				// URL applies to the next navigation.
				ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
				String webviewQuit = configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_QUIT, "");

				// Reaching the configured quit URL closes the screen
				if (!TextUtils.isEmpty(webviewQuit) && webviewQuit.equals(url)) {
					finish();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
				super.onPageFinished(view, url);

				// Switching only while loading keeps an error view in place. For example, a
				// main-frame error hides the loading view, and the onPageFinished that follows
				// sees isLoading false and leaves the error shown.
				if (isLoading())
					showSuccessView();
			}

			@Override
			public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Failures of images, scripts and other subresources are ignored, and only a
				// main-frame failure replaces the page with the error view.
				if (request.isForMainFrame())
					showErrorView(R.string.moi_fullscreen_webview_error);
			}
		});

		String userAgent = mWebview.getSettings().getUserAgentString();
		// loadWebview runs again on retry, so the endsWith check keeps the suffix from repeating:
		// "X" becomes "X MinhaOi/Android" on the first call and stays that way on later calls.
		if (userAgent == null || !userAgent.endsWith(" MinhaOi/Android")) {
			mWebview.getSettings().setUserAgentString(userAgent + " MinhaOi/Android");
		}
		WebViewKt.loadUrlWithThemeParameters(mWebview, url);
	}

	public void showLoadingView() {
		mWebview.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mErrorViewConstraintLayout.setVisibility(View.GONE);
	}

	public void showSuccessView() {
		mWebview.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
		mErrorViewConstraintLayout.setVisibility(View.GONE);
	}

	public void showErrorView(int msgErrorRes) {
		mErrorView.mErrorTextView.setText(getString(msgErrorRes));
		mWebview.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
		mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
	}

	public boolean isLoading() {
		return mLoadingView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void errorRetryBtnPressed() {
		loadWebview(this.mUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while there is history and closes the screen at
		// the first page. Returning true consumes the key, and every other key goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (mWebview.canGoBack()) {
						mWebview.goBack();
					} else {
						finish();
					}
					return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
