/*
 * Shows a credit card update form in a WebView and turns the form's redirect to a result page into
 * a presenter callback. The presenter is started with the three intent extras. It then drives the
 * screen through the View methods: it asks for loading, gives the address through openUrl, and
 * reports request failures through the handleError overloads. The WebView client watches for
 * result paths, load errors and page completion, using three flags that openUrl resets before each
 * load. Result screens are started with request code 12, and their outcome either reloads the form
 * or closes this screen.
 */
package br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.success.MOIBillingFiberCreditCardSuccessActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.error.QosUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class MOIBillingFiberCreditCardActivity : MOIBaseActivity(), MOIBillingFiberCreditCardContract.View {

    /**
     * Created on first use, with this activity as its View.
     */
    private val presenter: MOIBillingFiberCreditCardContract.Presenter by lazy { MOIBillingFiberCreditCardPresenter(this) }
    private val mWebView: WebView by lazy { findViewById<WebView>(R.id.billing_fiber_credit_card_web_view) }

    /**
     * True from openUrl until the first page finishes or a load error arrives; load errors are
     * only recorded while it is set.
     */
    private var isLoadingUrl = false
    /**
     * Set by onLoadError and read in onPageFinished, which then tells the presenter about the
     * failure.
     */
    private var hasLoadingError = false
    /**
     * Guards handleFinishUrl so one load dispatches at most one payment outcome; later result
     * paths fall through to default loading.
     */
    private var isPaymentHandled = false


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_billing_fiber_credit_card)
        handleButterknife()

        setupToolbar(R.string.moi_billing_fiber_credit_card_title)

        val productName = intent.getStringExtra(ExtraProductName)
        val clientNumber = intent.getStringExtra(ExtraClientNumber)
        val idBundle = intent.getStringExtra(ExtraIdBundle)

        // All three extras are required; a missing or empty one closes the screen before the
        // WebView or presenter are set up.
        if (productName.isNullOrEmpty() || clientNumber.isNullOrEmpty() || idBundle.isNullOrEmpty()) {
            Timber.e("Trying to open without product name, client number or idBundle")
            finish()
            return
        }


        with(mWebView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {

                // Result pages the credit card form redirects to when it is done
                private val regex = Regex("(/[Pp]ortal)?/update/credit/card/((success)|(service-error)|(card-error))")


                // Returning true keeps the WebView from loading a recognised result page; any
                // other address, or a null request or url, gets the default handling.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                    request?.url?.let {
                        if (handleFinishUrl(it)) return true
                    }

                    return super.shouldOverrideUrlLoading(view, request)
                }

                @Suppress("OVERRIDE_DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // The string overload is the path for older platform versions; an address that
                    // fails to parse is treated like any non-result address.
                    val uri = try {
                        url?.let { Uri.parse(it) }
                    } catch (ex: Exception) {
                        null
                    }

                    if (uri != null) {
                        if (handleFinishUrl(uri)) return true
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Errors outside an active load, such as after the first page has finished, go
                    // to the superclass without being recorded.
                    if (isLoadingUrl) {
                        val errorMessage =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
                                error.description?.toString()
                            } else {
                                null
                            }
                        onLoadError(errorMessage)
                    }

                    super.onReceivedError(view, request, error)
                }

                @Suppress("OVERRIDE_DEPRECATION")
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    if (isLoadingUrl) {
                        onLoadError(description)
                    }

                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Clearing the flag here means later errors on this page no longer count as
                    // load failures.
                    isLoadingUrl = false
                    hideLoading()

                    // A load failure is reported to the presenter only once the page finishes, not
                    // when the error arrives.
                    if (hasLoadingError) {
                        presenter.onWebViewLoadFailure()
                    }
                }


                private fun handleFinishUrl(url: Uri): Boolean {
                    if (isPaymentHandled) {
                        return false
                    }

                    val path = url.path.orEmpty()
                    // matches needs the whole path to fit. For example,
                    // /portal/update/credit/card/card-error and /update/credit/card/success pass,
                    // but a trailing slash or an extra segment fails.
                    if (!path.matches(regex)) {
                        return false
                    }

                    isPaymentHandled = true

                    // Each query name maps to its first value, and an absent value becomes empty:
                    // ?status=1&msg= gives {status=1, msg=}.
                    val params =
                        url.queryParameterNames?.associateBy({ it }, { url.getQueryParameter(it).orEmpty() })
                            .orEmpty()

                    // The regex has already limited the last segment to success, card-error or
                    // service-error, so the else branch is the service-error case.
                    when (url.pathSegments?.last()) {
                        "success" -> {
                            presenter.onPaymentSuccess(params)
                        }
                        "card-error" -> {
                            presenter.onPaymentError(params)
                        }
                        else -> {
                            presenter.onPaymentFailure(params)
                        }
                    }

                    // The click event is sent for every dispatched outcome, after the presenter
                    // has been told.
                    triggerAnalyticsEventClick(getString(R.string.analytics_fiber_billing_credit_card_change))

                    return true
                }

                private fun onLoadError(description: String?) {
                    isLoadingUrl = false
                    hasLoadingError = true

                    if (!description.isNullOrEmpty()) {
                        // Every description goes under the same Crashlytics key, so only the
                        // latest one is kept.
                        FirebaseCrashlytics.getInstance().setCustomKey("description", description)
                    }
                    Timber.e("Error while loading fiber credit card WebView")
                    if (!description.isNullOrEmpty()) {
                        Timber.d(description)
                    }
                }

            }
        }

        // The assertions hold because the early return above rejects null or empty values.
        presenter.init(productName!!, clientNumber!!, idBundle!!)
    }

    override fun onDestroy() {
        // The presenter is closed before the superclass teardown.
        presenter.close()

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 12 is the request code both result screens are started with below; other codes go to the
        // superclass.
        if (requestCode == 12) {
            // RESULT_OK from a result screen reloads the form; any other result closes this
            // screen.
            if (resultCode == Activity.RESULT_OK) {
                presenter.reload()
            } else {
                finish()
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading() {
        mLoadingView?.setVisible(true)
        // The WebView stays hidden until hideLoading, which onPageFinished calls.
        mWebView.setVisible(false)
        mErrorViewConstraintLayout?.setVisible(false)
    }

    /**
     * Leaves the error view as it is; only showLoading hides it.
     */
    override fun hideLoading() {
        mLoadingView?.setVisible(false)
        mWebView.setVisible(true)
    }

    override fun openUrl(url: String) {
        // Resetting the flags gives each load fresh error tracking and lets it dispatch one
        // payment outcome again.
        isLoadingUrl = true
        hasLoadingError = false
        isPaymentHandled = false

        mWebView.loadUrl(url)
    }

    override fun handleError(call: Call<*>, t: Throwable) {
        mErrorViewConstraintLayout?.setVisible(true)
        mWebView.setVisible(false)

        // NoConnectivityException shows its own message, the three network exceptions share the
        // timeout text, and anything else gets the default text.
        when (t) {
            is NoConnectivityException -> {
                mErrorView.mErrorTextView?.text = t.message
            }
            is SocketTimeoutException, is UnknownHostException, is NoRouteToHostException -> {
                mErrorView.mErrorTextView?.setText(R.string.mop_dialog_timeout_message)
            }
            else -> {
                mErrorView.mErrorTextView?.setText(R.string.mop_dialog_default_error_message)
            }
        }
    }

    override fun handleError(call: Call<*>, response: Response<*>?) {
        mErrorViewConstraintLayout?.setVisible(true)
        mWebView.setVisible(false)

        if (response == null) {
            mErrorView.mErrorTextView?.setText(R.string.mop_dialog_default_error_message)
            return
        } else if (QosUtil.checkQosResponseWithDialog(this, response)) {
            return
        }

        // The error body is parsed as a Message; a missing body or a parse failure gives null,
        // which leads to the default text.
        val message = try {
            response.errorBody()?.string()?.let { GsonUtils.fromJson(it, Message::class.java) }
        } catch (ex: Exception) {
            null
        }

        mErrorView.mErrorTextView?.text = message?.text ?: getString(R.string.mop_dialog_default_error_message)
        // The retry button shows only when a Message was parsed and does not ask to hide it.
        mErrorView.mErrorBtn?.setVisible(message != null && !message.isHideButton)
    }

    override fun showWebViewLoadError() {
        mErrorViewConstraintLayout?.setVisible(true)
        mWebView.setVisible(false)

        mErrorView.mErrorTextView?.setText(R.string.mop_dialog_default_error_message)
    }

    override fun setScreenNameForContent(screen: String) {
        // The screen value is formatted into the screen name string resource.
        changeAnalyticsScreenName(getString(R.string.analytics_fiber_billing_credit_card_screen_name, screen))
    }

    override fun setScreenNameForError(screen: String) {
        changeAnalyticsScreenName(getString(R.string.analytics_fiber_billing_credit_card_error_loading_screen_name, screen))
    }

    override fun errorRetryBtnPressed() {
        // The retry click event is sent before the presenter is asked to reload.
        triggerAnalyticsEventClick(getString(R.string.analytics_fiber_billing_credit_card_try_again))

        presenter.reload()
    }

    override fun showGenericResultAndCloseOnReturn(result: MOIGenericResult) {
        // Request code 12 lets onActivityResult reload or close when this screen returns.
        MOIGenericResultActivity.startInstanceForResult(this, 12, result)
    }

    override fun showSuccessResultAndCloseOnReturn(result: MOIGenericResult, extra: String) {
        val intent = MOIBillingFiberCreditCardSuccessActivity.intent(this, result, extra)
        // Uses the same request code 12 as the generic result, so both outcomes are handled alike
        // on return.
        startActivityForResult(intent, 12)
    }


    companion object {
        /**
         * The keys are private, so intent or startInstance is how callers supply the three values
         * that onCreate requires.
         */
        private const val ExtraProductName = "ExtraProductName"
        private const val ExtraClientNumber = "ExtraClientNumber"
        private const val ExtraIdBundle = "ExtraIdBundle"

        fun intent(context: Context, productName: String, clientNumber: String, idBundle: String) =
            Intent(context, MOIBillingFiberCreditCardActivity::class.java).apply {
                putExtra(ExtraProductName, productName)
                putExtra(ExtraClientNumber, clientNumber)
                putExtra(ExtraIdBundle, idBundle)
            }

        /**
         * Starts without requesting a result, so this screen reports nothing back to the caller.
         */
        @JvmStatic fun startInstance(context: Context, productName: String, clientNumber: String, idBundle: String) {
            context.startActivity(intent(context, productName, clientNumber, idBundle))
        }
    }
}
