/*
 * Runs a credit-card bill payment inside a WebView and hands each outcome to a presenter. onCreate
 * reads four required intent extras, finishing early if any is missing, sets up a WebView client
 * that catches result URLs, and then starts the presenter. The presenter drives the screen through
 * the View methods: loading state, status, due date and price text, the payment URL, error
 * display, and a result screen. When that result screen returns, the activity either reloads or
 * closes. The presenter is closed when the activity is destroyed.
 */
package br.com.bellalio.minhaoi.module.billing.creditcard.presentation.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.error.QosUtil

import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

class BillingCreditCardActivity : MOIBaseActivity(), BillingCreditCardContract.View {
    /**
     * These views are looked up lazily on first access, so they must not be touched before
     * setContentView in onCreate.
     */
    val content by lazy { findViewById<View>(R.id.billing_credit_card_content) }
    val status by lazy { findViewById<TextView>(R.id.billing_credit_card_current_status) }
    val validate by lazy { findViewById<TextView>(R.id.billing_credit_card_due_date) }
    val price by lazy { findViewById<TextView>(R.id.billing_credit_card_value) }
    val web by lazy { findViewById<WebView>(R.id.billing_credit_card_web_view) }
    /**
     * Created on first access with this activity as its View; in onCreate that first access is the
     * init call at the end.
     */
    val presenter: BillingCreditCardContract.Presenter by lazy { BillingCreditCardPresenter(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_credit_card)

        handleButterknife()

        setupToolbar(getString(R.string.billing_credit_card_title))

        val productGuid = intent.getStringExtra(EXTRA_PRODUCT_GUID)
        val productName = intent.getStringExtra(EXTRA_PRODUCT_NAME)
        val billingId = intent.getStringExtra(EXTRA_BILLING_ID)
        val billingDate = intent.getStringExtra(EXTRA_BILLING_DATE)

        // Each extra is required: a missing one logs and finishes before any WebView or presenter
        // setup, so presenter.init is never reached.
        if (productGuid == null) {
            Timber.e("Can not start payment without product guid")
            finish()
            return
        }

        if (productName == null) {
            Timber.e("Can not start payment without product name")
            finish()
            return
        }

        if (billingId == null) {
            Timber.e("Can not start payment without billing id")
            finish()
            return
        }

        if (billingDate == null) {
            Timber.e("Can not start payment without billing date")
            finish()
            return
        }

        // The payment page needs JavaScript; the matching lint warning is suppressed on onCreate.
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            // Used with matches, so the whole path must fit: "/Portal/billing/card/credit/success"
            // matches, but "/billing/card/credit/success/x" does not.
            private val regex = Regex("(/[Pp]ortal)?/billing/card/credit/((success)|(error)|(payment-error)|(payed))")

            // The end of every page load, including the first, hides the loading view and reveals
            // the content.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                hideLoading()
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // A URL that fails to parse gives null and falls through to the default handling.
                val uri = try { Uri.parse(url) } catch (exe: Exception) { null }

                // Returning true stops the WebView from loading the result page itself.
                if (uri != null && handleFinishUrl(uri)) {
                    return true
                }

                return super.shouldOverrideUrlLoading(webView, url)
            }

            // Request-based overload; both overloads share handleFinishUrl, so either one catches
            // result pages.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url

                if (uri != null && handleFinishUrl(uri)) {
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            // Intercepts the payment result pages and forwards their query parameters to the presenter
            private fun handleFinishUrl(uri: Uri): Boolean {
                if (uri.path.orEmpty().matches(regex)) {
                    val params = mutableMapOf<String, String>()
                    // Each query key maps to its value, or an empty string when that is null. A
                    // repeated key keeps the first value, so "?code=12&code=13" gives code=12.
                    uri.queryParameterNames?.forEach { key -> params[key] = uri.getQueryParameter(key).orEmpty() }

                    // The regex match ensures the path has segments and ends in one of the four
                    // result names; for example ".../payment-error" calls onPaymentError.
                    when (uri.pathSegments?.last()) {
                        "success" -> presenter.onPaymentSuccess(params)
                        "error" -> presenter.onPaymentFailure(params)
                        "payed" -> presenter.onPaymentAlreadyPaid(params)
                        "payment-error" -> presenter.onPaymentError(params)
                        else -> presenter.onPaymentFailure(params)
                    }

                    // The click event is logged for every intercepted result, whichever callback
                    // ran.
                    triggerAnalyticsEventClick(getString(R.string.analytics_billing_credit_card_pay_button))

                    return true
                }

                return false
            }
        }

        // Runs after the WebView client is set, so any URL the presenter opens is already watched
        // for results.
        presenter.init(productGuid, productName, billingId, billingDate)
    }

    override fun onDestroy() {
        presenter.close()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // From the result screen, RESULT_OK reloads the bill and any other code, including a
        // cancel, finishes this screen. Other request codes go to super.
        if (requestCode == REQUEST_CODE_GENERIC_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.reload()
            } else {
                finish()
            }

            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides both the content and the error layout; hideLoading shows only the content and leaves
     * the error layout as it is.
     */
    override fun showLoading() {
        mLoadingView?.setVisible(true)
        content.setVisible(false)
        mErrorViewConstraintLayout?.setVisible(false)
    }

    override fun hideLoading() {
        mLoadingView?.setVisible(false)
        content.setVisible(true)
    }

    override fun setScreenNameForContent(productName: String) {
        changeAnalyticsScreenName(
            getString(
                R.string.analytics_billing_credit_card_screen_name,
                productName
            )
        )
    }

    override fun setScreenNameForError(productName: String) {
        changeAnalyticsScreenName(
            getString(
                R.string.analytics_billing_credit_card_error_loading_screen_name,
                productName
            )
        )
    }

    override fun setStatus(status: String) {
        this.status.text = status
    }

    override fun setValidate(validate: String) {
        this.validate.text = validate
    }

    override fun setPrice(price: String) {
        this.price.text = price
    }

    override fun openUrl(url: String) {
        web.loadUrl(url)
    }

    /**
     * A failed call replaces the content with the error layout. A connectivity exception shows its
     * own message, the three socket errors share the timeout text, and anything else gets the
     * default text.
     */
    override fun handleError(call: Call<*>, t: Throwable) {
        mErrorViewConstraintLayout?.setVisible(true)
        content.setVisible(false)

        if (t is NoConnectivityException) {
            mErrorView.mErrorTextView?.text = t.message
        } else if (t is SocketTimeoutException || t is UnknownHostException || t is NoRouteToHostException) {
            mErrorView.mErrorTextView?.setText(R.string.mop_dialog_timeout_message)
        } else {
            mErrorView.mErrorTextView?.setText(R.string.mop_dialog_default_error_message)
        }
    }

    /**
     * A null response shows the default text. If the QoS check handles the response with a dialog,
     * the error layout stays visible with its text unchanged. Otherwise the error body is parsed
     * as a Message.
     */
    override fun handleError(call: Call<*>, response: Response<*>?) {
        mErrorViewConstraintLayout?.setVisible(true)
        content.setVisible(false)

        if (response == null) {
            mErrorView.mErrorTextView?.setText(R.string.mop_dialog_default_error_message)

            return
        }

        if (QosUtil.checkQosResponseWithDialog(this, response)) {
            return
        }

        // A missing body or any read or parse failure yields null, which falls back to the default
        // text below.
        val message = try { response.errorBody()?.let { GsonUtils.fromJson(it.string(), Message::class.java) } } catch (e: Exception) { null }

        mErrorView.mErrorTextView?.text = message?.text ?: getString(R.string.mop_dialog_default_error_message)
        // The retry button is shown only when a parsed message has isHideButton exactly false; a
        // null message hides it.
        mErrorView.mErrorBtn?.setVisible(message?.isHideButton == false)
    }

    override fun errorRetryBtnPressed() {
        triggerAnalyticsEventClick(getString(R.string.analytics_billing_credit_card_try_again))
        // Reloading goes back through the presenter, which decides what to show next.
        presenter.reload()
    }

    override fun showGenericResultAndCloseOnReturn(result: MOIGenericResult) {
        // Started for a result so that onActivityResult can choose between reload and finish.
        MOIGenericResultActivity.startInstanceForResult(this, REQUEST_CODE_GENERIC_RESULT, result)
    }

    companion object {
        private const val REQUEST_CODE_GENERIC_RESULT = 862

        private const val EXTRA_PRODUCT_GUID = "ExtraProductGuid"
        private const val EXTRA_PRODUCT_NAME = "ExtraProductName"
        private const val EXTRA_BILLING_ID = "ExtraBillingId"
        private const val EXTRA_BILLING_DATE = "ExtraBillingDate"

        /**
         * Builds the intent carrying all four extras that onCreate requires.
         */
        fun intent(context: Context, productGuid: String, productName: String, billingId: String, billingDate: String): Intent {
            return Intent(context, BillingCreditCardActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_GUID, productGuid)
                putExtra(EXTRA_PRODUCT_NAME, productName)
                putExtra(EXTRA_BILLING_ID, billingId)
                putExtra(EXTRA_BILLING_DATE, billingDate)
            }
        }

        /**
         * Callable from Java as a static method; it starts the screen without waiting for a
         * result.
         */
        @JvmStatic
        fun startInstance(context: Context, productGuid: String, productName: String, billingId: String, billingDate: String) {
            context.startActivity(intent(context, productGuid, productName, billingId, billingDate))
        }
    }
}
