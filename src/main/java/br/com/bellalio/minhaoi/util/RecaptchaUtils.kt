/*
 * Gets a reCAPTCHA token for the login action, first through the Play services reCAPTCHA client.
 * If that fails with anything other than a network error, it falls back to a hidden WebView
 * running the enterprise JavaScript API. getCaptchaToken initialises a handle, executes the action
 * and passes the prefixed token to onSuccess. Failures from either init or execute go to
 * handleFailure, which either reports onError or loads the WebView. The handle and the WebView are
 * kept across calls on the same instance, close releases the handle, and each step also sends an
 * analytics event.
 */
package br.com.bellalio.minhaoi.util

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import br.com.bellalio.minhaoi.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

class RecaptchaUtils(
    val activity: Activity
) {

    /**
     * Only the latest handle is kept: getCaptchaToken closes the previous one before replacing it,
     * and close releases whichever handle is current.
     */
    private var mHandle: RecaptchaHandle? = null

    /**
     * Created on the first WebView fallback and reused afterwards, so the view is added to the
     * window only once per instance.
     */
    private var mWebview: WebView? = null

    fun getCaptchaToken(
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {

        AnalyticsWrapper.eventToFirebase(activity, "RECAPTCHA_REQUEST", null)

        Recaptcha.getClient(activity)
            .init(activity.getString(R.string.recaptcha_key))
            .addOnSuccessListener{handle->

                mHandle?.let { Recaptcha.getClient(activity).close(it) }
                // Any earlier handle was closed just before this, so repeated requests leave only
                // this handle open.
                mHandle = handle
                mHandle?.let {

                    Recaptcha.getClient(activity)
                        .execute(it, RecaptchaAction(RecaptchaActionType("login")))
                        .addOnSuccessListener { response ->

                            val token = response.tokenResult
                            if (token.isNotEmpty()) {

                                AnalyticsWrapper.eventToFirebase(
                                    activity,
                                    "RECAPTCHA_SUCCESS",
                                    null
                                )

                                // The token is passed on with a "RECAPTCHA " prefix, the same form
                                // WebviewInterface produces for the WebView path.
                                onSuccess("RECAPTCHA $token")
                            }
                        }
                        .addOnFailureListener{ e->
                            AnalyticsWrapper.eventToFirebase(
                                activity,
                                "RECAPTCHA_ERROR",
                                null
                            )

                            // An execute failure logs RECAPTCHA_ERROR here and then a
                            // code-specific event in handleFailure, while an init failure logs
                            // only the code-specific event.
                            handleFailure(e, onSuccess, onError)
                        }
                }
        }
            .addOnFailureListener { e ->
                handleFailure(e, onSuccess, onError)
            }
    }

    /**
     * Chooses what happens by exception type. A network-error ApiException ends the request with
     * onError. Any other ApiException, or a non-API exception, loads the WebView captcha, whose
     * result later arrives through the same onSuccess and onError.
     */
    private fun handleFailure(e: Exception, onSuccess: (String) -> Unit, onError: () -> Unit) {
        val errorCode: String
        if (e is ApiException) {
            if (e.statusCode == CommonStatusCodes.NETWORK_ERROR) {
                // No WebView fallback on connection errors; just report the failure.
                onError()
                errorCode = "CONN"
            } else {
                // For example, a status code of 8 is logged as RECAPTCHA_ERROR_CODE_8.
                errorCode = e.statusCode.toString()
                loadWebViewCaptcha(onSuccess, onError)
            }

            AnalyticsWrapper.eventToFirebase(activity,"RECAPTCHA_ERROR_CODE_$errorCode", null)
        } else {
            loadWebViewCaptcha(onSuccess, onError)
            AnalyticsWrapper.eventToFirebase(activity,"RECAPTCHA_ERROR_CODE_NA", null)
        }
    }

    private fun loadWebViewCaptcha(onSuccess: (String) -> Unit, onError: () -> Unit) {

        AnalyticsWrapper.eventToFirebase(activity, "RECAPTCHA_WV_REQUEST", null)

        // The WebView needs a ViewGroup to attach to; when the root view is not one, the method
        // returns without loading anything.
        val viewGroup = activity.window.decorView.rootView as? ViewGroup

        viewGroup?.let {

            // The JavaScript bridge named "app" is bound again on every call, so it carries the
            // callbacks of the current request.
            if (mWebview == null) {
                mWebview = WebView(activity).apply {

                    // A zero width and height keep the WebView out of sight while it still runs
                    // the page script.
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                }
                // JavaScript must be on for the reCAPTCHA script and for its calls into the app
                // bridge.
                mWebview?.settings?.javaScriptEnabled = true
                mWebview?.webChromeClient = object : WebChromeClient() {}
                it.addView(mWebview)
            }
            mWebview?.addJavascriptInterface(WebviewInterface(activity, onSuccess, onError), "app")

            // The client is replaced on every call too, so a load error reaches the current
            // request's onError.
            mWebview?.webViewClient = object: WebViewClient(){
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)

                    AnalyticsWrapper.eventToFirebase(activity,"RECAPTCHA_WV_ERROR", null)

                    onError()
                }
            }

            mWebview?.let { wv ->

                val html = "<html>" +
                        "<head>" +
                        "<script src=\"https://www.google.com/recaptcha/enterprise.js?render=${activity.getString(R.string.recaptcha_html_key)}\"></script>" +
                        "</head>" +
                        "<body>" +
                        "<script>" +
                        "try{" +
                            "grecaptcha.enterprise.ready(function(){" +
                                "try{" +
                                    "grecaptcha.enterprise.execute('${activity.getString(R.string.recaptcha_html_key)}',{action: 'LOGIN'}).then(function(token){app.onSuccess(token)}).catch(function(err){app.onError()})" +
                                "}catch (err){" +
                                    "app.onError()" +
                                "}" +
                            "});" +
                        "}catch (err){" +
                            "app.onError()" +
                        "}" +
                        "</script></body></html>"

                // The page calls app.onSuccess with the token, or app.onError when the script
                // throws or execution is rejected; those calls arrive in WebviewInterface.
                wv.loadDataWithBaseURL("https://recaptcha.example", html, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Releases the current handle only; the WebView stays attached and is not touched here.
     */
    fun close() {
        mHandle?.let {Recaptcha.getClient(activity).close(it)}
    }
}
