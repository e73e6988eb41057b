/*
 * A WebView screen with a toolbar title, optional analytics screen name and a URL, all passed as
 * extras. loadWebview either hands the URL to the WebView or, in Retrofit mode, downloads the HTML
 * through the legacy REST service and renders it with loadDataWithBaseURL. The download call is
 * kept in a field so that a reload or onDestroy can cancel it, and the callbacks skip their work
 * on a cancelled call. Visibility toggling tracks the loading, content and error states, and retry
 * calls loadWebview again with the stored URL.
 */
package br.com.bellalio.minhaoi.module.webview.toolbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.WebViewKt;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIToolbarWebviewActivity extends MOIBaseActivity {

	@BindView(R.id.moi_fullscreen_webview)
	WebView mWebview;

	public String mUrl;
	public String mScreenTitle;
	public String mAnalyticsScreenView;
	/**
	 * Only startInstanceWithRetrofitLoading sets the extra that turns this on, so the default is a
	 * direct WebView load.
	 */
	public boolean mRetrofitLoading = false;

	/**
	 * Holds the in-flight HTML download so that a new load or onDestroy can cancel it.
	 */
	public Call<ResponseBody> mPdfDownloadCall;

	/**
	 * These two start methods do not set EXTRA_RETROFIT_LOADING, so screens opened through them let the
	 * WebView load the URL directly.
	 */
	public static void startInstance(final Context context, String screenTitle, String url) {
		Intent intent = new Intent(context, MOIToolbarWebviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_URL", url);
		bundle.putSerializable("EXTRA_SCREEN_TITLE", screenTitle);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startInstance(final Context context, String screenTitle, String url, String analyticsScreenView) {
		Intent intent = new Intent(context, MOIToolbarWebviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_URL", url);
		bundle.putSerializable("EXTRA_SCREEN_TITLE", screenTitle);
		bundle.putSerializable("EXTRA_ANALYTICS_SCREEN_VIEW", analyticsScreenView);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * The page is downloaded through Retrofit (EXTRA_RETROFIT_LOADING) and then shown.
	 */
	public static void startInstanceWithRetrofitLoading(final Context context, String screenTitle, String url) {
		Intent intent = new Intent(context, MOIToolbarWebviewActivity.class);
		intent.putExtra("EXTRA_URL", url);
		intent.putExtra("EXTRA_SCREEN_TITLE", screenTitle);
		intent.putExtra("EXTRA_RETROFIT_LOADING", true);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moi_activity_toolbar_webview);

		handleButterknife();

		loadExtras();

		setupToolbar(this.mScreenTitle);

		loadWebview(this.mUrl);

		// The analytics screen name is set only when the extra was passed, which the four-argument
		// starter does.
		if (!TextUtils.isEmpty(this.mAnalyticsScreenView)) {
			setAnalyticsScreenName(this.mAnalyticsScreenView);
		}
	}

	public final void loadExtras() {
		if (getIntent() == null || getIntent().getExtras() == null)
			return;

		// Without EXTRA_URL none of the fields are read, so title, mode and analytics name keep
		// their defaults even if they were passed.
		if (!getIntent().hasExtra("EXTRA_URL")) {
			return;
		}

		this.mUrl = getIntent().getStringExtra("EXTRA_URL");
		this.mScreenTitle = getIntent().getStringExtra("EXTRA_SCREEN_TITLE");
		this.mRetrofitLoading = getIntent().getBooleanExtra("EXTRA_RETROFIT_LOADING", false);

		if (getIntent().hasExtra("EXTRA_ANALYTICS_SCREEN_VIEW"))
			this.mAnalyticsScreenView = getIntent().getStringExtra("EXTRA_ANALYTICS_SCREEN_VIEW");
	}

	public void loadWebview(String url) {
		this.showLoadingView();

		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);

		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
				super.onPageFinished(view, url);

				if (isLoading())
					showSuccessView();
			}

			@Override
			public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (request.isForMainFrame())
					showErrorView(R.string.moi_fullscreen_webview_error);
			}
		});

		String userAgent = mWebview.getSettings().getUserAgentString();
		if (userAgent == null || !userAgent.endsWith(" MinhaOi/Android")) {
			mWebview.getSettings().setUserAgentString(userAgent + " MinhaOi/Android");
		}
		// This runs after the earlier setBuiltInZoomControls(false), so built-in zoom ends up
		// enabled.
		mWebview.getSettings().setBuiltInZoomControls(true);

		// Either download the HTML through the REST client and render it, or let the WebView load the URL
		if (mRetrofitLoading) {
			// Cancelling the previous call before a retry means its late response fails the
			// isCanceled check and cannot overwrite the new load.
			if (mPdfDownloadCall != null) {
				mPdfDownloadCall.cancel();
			}
			mPdfDownloadCall = new MOILegacyRestFactory(mContext).getServices().downloadHtml(url);
			// In this mode the loading view is cleared by onPageFinished, which fires once
			// loadDataWithBaseURL has rendered the downloaded HTML.
			mPdfDownloadCall.enqueue(new HtmlDownloadCallback(mContext));
		} else {
			WebViewKt.loadUrlWithThemeParameters(mWebview, url);
		}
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
	public void onDestroy() {
		// Cancelling here makes the callbacks skip their view updates if the download finishes
		// after the activity is destroyed.
		if (mPdfDownloadCall != null) {
			mPdfDownloadCall.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void errorRetryBtnPressed() {
		loadWebview(this.mUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * As an inner class it uses the outer mWebview and showErrorView, and its own mContext field
	 * hides the activity's field of the same name.
	 */
	public class HtmlDownloadCallback extends RestCallback<ResponseBody> {

		public Context mContext;

		public HtmlDownloadCallback(Context context) {
			this.mContext = context;
		}

		@Override
		public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
			if (!call.isCanceled()) {
				try {
					// A null base URL leaves relative links in the downloaded HTML without a base.
					// If reading the body fails, the error view is shown instead.
					mWebview.loadDataWithBaseURL(null, response.body().string(), "text/html", "UTF-8", null);
				} catch (IOException e) {
					Timber.e(e, "Error while loading html");
					showErrorView(R.string.moi_fullscreen_webview_error);
				}
			}
		}

		@Override
		public void onError(Call<ResponseBody> call, Response<ResponseBody> response) {
			if (!call.isCanceled()) {
				showErrorView(R.string.moi_fullscreen_webview_error);
			}
		}

		@Override
		public void onFailure(Call<ResponseBody> call, Throwable t) {
			if (!call.isCanceled()) {
				showErrorView(R.string.moi_fullscreen_webview_error);
			}
		}

	}
}
