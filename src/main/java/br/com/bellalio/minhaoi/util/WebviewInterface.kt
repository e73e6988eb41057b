/*
 * Bridge object exposed to the reCAPTCHA WebView page as "app". Its JavaScript-callable methods
 * either forward the token with a "RECAPTCHA " prefix, or log an error event and then call
 * onError.
 */
package br.com.bellalio.minhaoi.util

import android.app.Activity
import android.webkit.JavascriptInterface

@Suppress("UNUSED")
internal class WebviewInterface(
    val activity: Activity,
    val onSuccess: (String) -> Unit,
    val onError: () -> Unit
) {

    @JavascriptInterface
    fun onSuccess(token: String) {
        onSuccess.invoke("RECAPTCHA $token")
    }

    @JavascriptInterface
    fun onError() {
        AnalyticsWrapper.eventToFirebase(activity,"RECAPTCHA_WV_ERROR", null)
        onError.invoke()
    }
}
