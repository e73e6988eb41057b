/*
 * Shows a page in a full-screen WebView and switches among loading, page and error panels.
 * newInstance stores the URL in the arguments, onCreate copies it into mUrl, and onViewCreated
 * loads it once the WebView is bound. WebViewClient callbacks end the loading state: page finish
 * reveals the WebView, and a main-frame error shows the error panel. A retry reloads the same
 * stored URL. The host context must implement the title listener used in onStart.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.WebViewKt;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.homepre.base.OnMainFragmentNeedChangeListener;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import timber.log.Timber;

public class MOIHomePreFaqFragment extends MOIBaseFragment {

    // =============================================================================================
    // EXTRAS
    // =============================================================================================

    private static final String EXTRA_URL = "EXTRA_URL";

    // =============================================================================================
    // FIELDS
    // =============================================================================================

    public OnMainFragmentNeedChangeListener mOnMainFragmentNeedChangeListener;

    /**
     * Stays null if the arguments lack EXTRA_URL, and is reused by every retry.
     */
    public String mUrl;

    // =============================================================================================
    // VIEWS
    // =============================================================================================

    @BindView(R.id.moi_fullscreen_webview)
    WebView mWebview;

    // =============================================================================================
    // BASE CODE
    // =============================================================================================

    public static MOIHomePreFaqFragment newInstance(String url) {
        Bundle args = new Bundle();
        MOIHomePreFaqFragment fragment = new MOIHomePreFaqFragment();
        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onViewCreated, so mUrl is set before the first load.
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_prehome_fragment_faq, container, false);

        handleButterknife(view);

        return view;
    }

    public final void loadArguments() {
        // Both checks are needed because a fragment created without newInstance has no arguments.
        if (getArguments() != null && getArguments().containsKey(EXTRA_URL)) {
            mUrl = getArguments().getString(EXTRA_URL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load waits until here because mWebview is bound only in onCreateView.
        loadWebview(mUrl);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mOnMainFragmentNeedChangeListener = (OnMainFragmentNeedChangeListener) context;
        } catch (Exception e) {
            Timber.e("Ativity need to implement OnMainFragmentNeedChangeListener.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on onAttach having assigned the listener.
        mOnMainFragmentNeedChangeListener.changeTitle(getString(R.string.moi_nav_menu_faq));
    }

    public void loadWebview(String url) {
        showLoadingView();

        // The settings are applied again on every retry, which is harmless because the values are
        // the same.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        // Each call installs a new client, replacing the one from the previous load.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
                super.onPageFinished(view, url);
                // Only a load still showing the spinner reveals the WebView. If onReceivedError
                // already showed the error panel, a later page-finished callback leaves it in
                // place.
                if (isLoading()) {
                    showSuccessView();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failing subresources; only an error on the main
                // page switches to the error view.
                if (request.isForMainFrame()) {
                    showErrorView(R.string.moi_fullscreen_webview_error);
                }
            }
        });

        // The suffix is added only once. Without the endsWith check, each retry would append
        // another " MinhaOi/Android".
        String userAgent = mWebview.getSettings().getUserAgentString();
        if (userAgent == null || !userAgent.endsWith(" MinhaOi/Android")) {
            mWebview.getSettings().setUserAgentString(userAgent + " MinhaOi/Android");
        }

        WebViewKt.loadUrlWithThemeParameters(mWebview, url);
    }

    // =============================================================================================
    // LOADING / ERROR / SUCCESS VIEWS
    // =============================================================================================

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

    public void showErrorView(int resId) {
        // The text is set before the panels switch, so the error panel never appears with an old
        // message.
        mErrorView.mErrorTextView.setText(getString(resId));
        mWebview.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    }

    public boolean isLoading() {
        // The loading panel's visibility is the only loading flag, and onPageFinished reads it.
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void errorRetryBtnPressed() {
        // Starts again from the loading panel, with the same URL and a fresh client.
        loadWebview(mUrl);
    }
}
