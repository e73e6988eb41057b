/*
 * Shows a web page inside a row and switches among three sibling panels (web view, loading, error)
 * by visibility. onCreateView inflates the layout, configures the WebView settings and client, and
 * starts loading the row's target. The client callbacks then drive the panel switches, and the
 * loading panel appears only for the first page start. If the WebView itself cannot be inflated,
 * an error dialog appears, and dismissing it finishes the activity. Back presses step through the
 * web history before finishing the activity.
 */
package br.com.bellalio.minhaoi.rows.view.webViewRow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.InflateException
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.extension.getActivity
import br.com.bellalio.minhaoi.core.extension.loadUrlWithThemeParameters
import br.com.bellalio.minhaoi.util.DialogUtils

class WebViewRowView(
    context: Context, val row: WebViewRow, val parentFragment: Fragment
) : CustomFrameLayout(context) {

    lateinit var holder: WebViewRowViewHolder
    lateinit var mWebView: WebView
    lateinit var mLoading: ConstraintLayout
    lateinit var mError: ConstraintLayout
    lateinit var webSettings: WebSettings
    /**
     * True only until the first onPageStarted after construction; it gates the loading panel so
     * that later navigations within the page do not hide the content behind it.
     */
    var mFirstLoad = false


    init {
        onCreateView()
        // Set after onCreateView: loadUrl only queues the load, so onPageStarted runs later on the
        // main thread and already sees true.
        mFirstLoad = true
    }


    @SuppressLint("SetJavaScriptEnabled")
    fun onCreateView() {
        try {

            // The view returned by setContentView goes to the holder, which looks up the web view
            // and both panels inside it.
            holder = WebViewRowViewHolder(setContentView(context, R.layout.row_webview))
        } catch (e: InflateException) {
            // The WebView could not be inflated on this device: show an error and close the screen
            if (e.message!!.contains(WebView::class.java.canonicalName!!)) {
                DialogUtils.showErrorDialog(
                    context,
                    context.getString(R.string.erro),
                    context.getString(R.string.mop_dialog_default_error_message)
                ).setOnDismissListener {
                    context.getActivity()?.finish()
                }
            } else {
                throw e
            }
            // Stops here: the panel and settings fields stay unassigned, so none of the setup
            // below may run.
            return
        }

        mWebView = holder.webView
        mLoading = holder.loading
        mError = holder.error


        webSettings = mWebView.settings
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportMultipleWindows(false)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        // A page loaded over HTTPS may not pull in HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = true

        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                if (mFirstLoad) {
                    showLoadingView()
                    mFirstLoad = false
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Only a finish while the loading panel is up reveals the web view, so a finish
                // that follows a main-frame error keeps the error panel.
                if (isLoading()) {
                    showSuccessView()
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only an error on the main page switches to the error view.
                if (request.isForMainFrame) {
                    showErrorView(R.string.moi_fullscreen_webview_error)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false
            }
        }

        mWebView.settings.userAgentString = mWebView.settings.userAgentString + "MinhaOi/Android"

        // With a blank target nothing is loaded, and none of the client callbacks fire.
        if (row.target.isNotBlank()) {
            mWebView.loadUrlWithThemeParameters(row.target)
        }
    }

    fun showLoadingView() {
        mWebView.visibility = View.GONE
        mLoading.visibility = View.VISIBLE
        mError.visibility = View.GONE
    }

    fun showSuccessView() {
        mWebView.visibility = View.VISIBLE
        mLoading.visibility = View.GONE
        mError.visibility = View.GONE
    }

    /**
     * message is a string resource id; the retry button reruns onCreateView, which inflates and
     * configures everything again and reloads the target.
     */
    fun showErrorView(message: Int) {
        mWebView.visibility = View.GONE
        mLoading.visibility = View.GONE
        mError.visibility = View.VISIBLE
        mError.findViewById<TextView>(R.id.mop_error_message)
            .setText(message)

        mError.findViewById<View>(R.id.mop_error_btn)
            .setOnClickListener {
                onCreateView()
            }
    }

    /**
     * The loading panel's visibility doubles as the load state that onPageFinished reads.
     */
    fun isLoading(): Boolean {
        return mLoading.visibility == View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back moves one step back in the WebView history, for example from a second page to the
        // first, and finishes the activity only when there is no history left; either way the key
        // is consumed.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                context.getActivity()?.finish()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    inner class WebViewRowViewHolder(
        view: View
    ) {
        val webView: WebView = view
            .findViewById(R.id.fullscreen_web_wiew_row)

        val loading: ConstraintLayout = view.findViewById(R.id.include_loading_view)

        val error: ConstraintLayout = view.findViewById(R.id.include_error_view)
    }
}
