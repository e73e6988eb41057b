/*
 * Hosts a WebView that loads a card-adding page from the URL given to newInstance. The request
 * carries the default legacy headers plus the stored user token, and the page's navigation decides
 * what the native screen shows. A URL containing /success returns to the card list with clear-top.
 * A URL containing /error shows an error dialog built from its title and text query parameters,
 * then returns to the list. Other page starts raise a loading dialog. Two indicators are used: the
 * full-screen mLoadingView until the iframe URL finishes loading, and a modal dialog afterwards.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyRestInterceptor;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list.MOICreditCardListActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.oi.shared.url.UrlConst;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import timber.log.Timber;

public class MOIAddCreditCardActivity extends MOIBaseActivity {
    /**
     * Uses the same string value as MOIPaymentChoiceActivity, so the checkout object travels
     * through both screens under one key.
     */
    public static String SNACKBAR_VALUES_EXTRA = "SNACKBAR_VALUES_EXTRA_KEY";
    public static String URL_EXTRA = "URL_EXTRA";

    @BindView(R.id.moi_add_credit_card_webview)
    WebView addCreditCardWebview;

    /**
     * When the intent lacks this URL it stays null, setupWebView loads nothing, and the loading
     * view shown in onCreate stays up.
     */
    public String iframeUrl;
    public MOIRechargeCheckoutObject currentCheckoutObject;

    public static void newInstance(Context context, String url, MOIRechargeCheckoutObject checkoutObject) {
        Intent intent = new Intent(context, MOIAddCreditCardActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(SNACKBAR_VALUES_EXTRA, checkoutObject);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moiadd_credit_card);
        handleButterknife();

        setupToolbar();
        getIntents();
        setupWebView();
        // Runs after setupWebView has started the load, so the web view is hidden until
        // onPageFinished for the iframe URL calls hideLoading.
        showLoading();
    }

    public void showLoadingDialog() {
        // The dialog is skipped while the full-screen loading view is up or when one is already
        // showing, so the two indicators never stack and repeated page starts open only one
        // dialog.
        if (!isScreenLoading() && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title,
                    R.string.moi_dialog_loading_message, null, false);
        }
    }

    public boolean isScreenLoading() {
        // True only while the view is VISIBLE; both GONE and INVISIBLE count as not loading.
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    public final void showLoading() {
        // The web view's visibility changes only inside this check, so without a loading view the
        // web view keeps its current state.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            addCreditCardWebview.setVisibility(View.GONE);
        }

        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.GONE);
        }
    }

    public final void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            addCreditCardWebview.setVisibility(View.VISIBLE);
        }

        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both the web view and the loading view with the error layout; in this class it is
     * reached only from errors on the iframe URL.
     */
    public void showErrorView(String message) {
        mErrorView.mErrorTextView.setText(message);
        addCreditCardWebview.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Clears the screen before it leaves for the card list or shows the error dialog, so the web
     * view does not stay visible behind them.
     */
    public void hideAll() {
        addCreditCardWebview.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public final void getIntents() {
        if (getIntent() != null && getIntent().getStringExtra(URL_EXTRA) != null) {
            iframeUrl = getIntent().getStringExtra(URL_EXTRA);
        }
        if (getIntent().getSerializableExtra(SNACKBAR_VALUES_EXTRA) != null) {
            currentCheckoutObject = (MOIRechargeCheckoutObject) getIntent().getExtras().get(SNACKBAR_VALUES_EXTRA);
        }
    }

    public final void setupWebView() {
        if (iframeUrl != null) {
            // The token is added to this map with put, so the map returned by getDefaultHeaders
            // must accept changes. Headers passed to loadUrl apply only to that first request, not
            // to later navigation inside the page.
            final Map<String, String> headers = MOILegacyRestInterceptor.getDefaultHeaders(this);
            // The token header is sent only when Hawk holds the key; otherwise only the default
            // headers go out.
            if (Hawk.contains("MINHAOI_USER_TOKEN")) {
                headers.put("X-MIP-Authorization", Hawk.get("MINHAOI_USER_TOKEN", ""));
            }
            WebSettings webSettings = addCreditCardWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);

            addCreditCardWebview.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // shouldInterceptRequest runs off the main thread, so the dialog is posted to
                    // the main looper. It fires only once the full-screen loading is over and only
                    // for a request exactly equal to getEldoradoAddCardUrl.
                    if (!isScreenLoading() && getEldoradoAddCardUrl().equals(url)) {
                        Handler mainHandler = new Handler(getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog();
                            }
                        });
                    }
                    // Returning the default result lets the WebView load the request itself; this
                    // hook only observes.
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // Checked in this order, so a URL containing both /success and /error counts
                    // as success. Example: an /error URL with the query title=X and text=Y gives a
                    // dialog titled X with text Y.
                    if (url.contains("/success")) {
                        hideAll();
                        MOICreditCardListActivity.newInstanceClearTop(mContext, currentCheckoutObject);
                    } else if (url.contains("/error")) {
                        hideAll();
                        Uri uri = Uri.parse(url);
                        showErrorDialog(uri.getQueryParameter("title"), uri.getQueryParameter("text"));
                    } else {
                        // Any other page start, including the first load of the iframe URL, lands
                        // here; showLoadingDialog does nothing while the full-screen view is
                        // visible.
                        showLoadingDialog();
                    }
                }

                public final void showErrorDialog(String title, String text) {
                    // Dismisses the loading dialog first so only the error dialog stays. Both
                    // showing the dialog and the navigation in its callback are wrapped, so an
                    // exception is logged with Timber instead of propagating.
                    hideLoadingDialog();
                    try {
                        DialogUtils.showErrorDialog(MOIAddCreditCardActivity.this, title, text, null,
                                dialogInterface -> {
                            try {
                                MOICreditCardListActivity.newInstanceClearTop(mContext, currentCheckoutObject);
                            } catch (Exception e){
                                Timber.e(e);
                            }
                        });
                    } catch (Exception e){
                        Timber.e(e);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
                    super.onPageFinished(view, url);
                    // Uses contains rather than equals, so a finished URL that extends iframeUrl,
                    // such as the same address with a fragment, also ends the full-screen loading.
                    if (url.contains(iframeUrl)) {
                        hideLoading();
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Errors on other URLs are ignored; only a failure on a URL containing
                    // iframeUrl replaces the page with the fixed error message.
                    if (failingUrl.contains(iframeUrl)) {
                        showErrorView("Ocorreu um erro inesperado. Por favor, tente novamente mais tarde.");
                    }
                }
            });

            addCreditCardWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Alerts are shown as a native dialog. result.cancel completes the JsResult so
                    // the page's script resumes, and returning true tells the WebView the alert
                    // was handled.
                    hideLoadingDialog();
                    DialogUtils.showDialog(mContext, getString(R.string.atencao), message);
                    result.cancel();
                    return true;
                }
            });

            // Appends a marker to the default user agent; it is set before loadUrl, so the first
            // request already carries it.
            addCreditCardWebview.getSettings().setUserAgentString(addCreditCardWebview.getSettings()
                    .getUserAgentString() + " MinhaOi/Android");

            InstrumentationCallbacks.loadUrlCalled(addCreditCardWebview);
            addCreditCardWebview.loadUrl(iframeUrl, headers);
        }

    }

    public final String getEldoradoAddCardUrl() {
        String eldoradoAddCardUrl;
        // Any server type other than PROD gets the staging address.
        if(UrlConst.getServerType() == UrlConst.SharedServerType.PROD){
            eldoradoAddCardUrl = "https://payments.example/cartao/adicionar";
        }else{
            eldoradoAddCardUrl = "https://payments-stg.example/cartao/adicionar";
        }
        return eldoradoAddCardUrl;
    }

}
