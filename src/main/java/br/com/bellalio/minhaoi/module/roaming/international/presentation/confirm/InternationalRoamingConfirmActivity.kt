/*
 * Shows the roaming terms page in a WebView and, once the user ticks the agreement box, asks the
 * presenter to enable international roaming. onCreate reads the terms URL and the optional msisdn
 * and roaming code from the intent, then hands them to the presenter, which decides whether the
 * footer with the checkbox and button is shown and loads the page. The presenter's results come
 * back through the View methods, and a successful request opens the generic result screen with
 * request code 12, whose answer is handled in onActivityResult.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getContext
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.dialog.SessionExpiredDialog
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingStatusResult
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.TermsUtils
import br.com.bellalio.minhaoi.util.error.QosUtil

import timber.log.Timber

class InternationalRoamingConfirmActivity : MOIBaseActivity(), InternationalRoamingConfirmContract.View {

    /**
     * Views are looked up lazily, so they must not be touched before setContentView in onCreate.
     */
    val content by lazy { findViewById<View>(R.id.international_roaming_confirm_content) }

    val webView by lazy { findViewById<WebView>(R.id.international_roaming_confirm_web_view) }

    val footer by lazy { findViewById<View>(R.id.international_roaming_confirm_footer) }

    val check by lazy { findViewById<CheckBox>(R.id.international_roaming_confirm_check) }

    val confirmButton by lazy { findViewById<Button>(R.id.international_roaming_confirm_confirm) }

    /**
     * Created on first use; it keeps this activity as its view.
     */
    val presenter: InternationalRoamingConfirmContract.Presenter by lazy { InternationalRoamingConfirmPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_international_roaming_confirm)
        handleButterknife()
        setupToolbar(getString(R.string.international_roaming_confirm_title))

        // parameters
        val termsUrl = intent?.getStringExtra(ExtraTermsUrl)
        // Without a terms URL there is nothing to show, so the screen closes before any view
        // setup.
        if (termsUrl == null) {
            Timber.e("Can not open term without term url")
            finish()
            return
        }

        // content
        webView.webViewClient = object : WebViewClient() {
            // Each page load hides the content behind the loading view until onPageFinished shows
            // it again.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadingContent()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoadingContent()
            }
        }

        // footer
        check.movementMethod = LinkMovementMethod.getInstance()
        // The confirm button is enabled only while the box is checked; the analytics event is sent
        // only when a non-empty screen name exists.
        check.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            confirmButton.isEnabled = isChecked
            val screenName = analyticsScreenName ?: return@OnCheckedChangeListener
            if (screenName.isEmpty())
                return@OnCheckedChangeListener
            val action = screenName
            val label = getString(R.string.analytics_international_roaming_confirm_terms_toggle)
            val name = if (isChecked) getString(R.string.analytics_international_roaming_confirm_terms_toggle_check) else getString(R.string.analytics_international_roaming_confirm_terms_toggle_uncheck)
            AnalyticsWrapper.event(getContext(this), screenName, action, label, name)
        })

        // button
        confirmButton.setOnClickListener { onConfirmClick() }

        // start
        showLoadingContent()
        // Msisdn and roaming code may be null here, for example when built by intent(context,
        // termsUrl); the presenter then hides the footer.
        presenter.init(intent?.getStringExtra(ExtraMsisdn),
                intent?.getStringExtra(ExtraRoamingCode),
                termsUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 12 is the request code used in openGenericResult; any other code goes to the base class.
        // On RESULT_OK from the result screen this screen stays open.
        if (requestCode == 12) {
            // a result other than OK closes this screen too, reporting OK
            if (resultCode != Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoadingDialog() {
        // The guard keeps a second call from stacking another dialog while one is showing.
        if (mLoadingDialog != null) return
        mLoadingDialog = DialogUtils.showLoadingDialog(getContext(this),
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message, null, false)
    }

    override fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun showErrorSessionExpired() {
        SessionExpiredDialog.create(getContext(this)).show()
    }

    override fun showErrorDialog(message: Message) {
        DialogUtils.showDialog(getContext(this),
                message.title ?: getString(R.string.mop_dialog_default_error_title),
                message.text ?: getString(R.string.mop_dialog_default_error_message))
    }

    /**
     * The QoS type is not used; only the code is passed on to the dialog check.
     */
    override fun showQosError(type: QosUtil.QosType, code: Int) {
        QosUtil.checkQosResponseWithDialog(getContext(this), code)
    }

    /**
     * Hiding the footer removes the checkbox and confirm button, so the request cannot be sent.
     */
    override fun setControlsVisibility(isEnabled: Boolean) {
        footer.setVisible(isEnabled)
    }

    /**
     * The URL goes through TermsUtils.maybePdf before loading; the WebView client then drives the
     * loading view.
     */
    override fun loadTermsUrl(url: String) {
        webView.loadUrl(TermsUtils.maybePdf(url).toString())
    }

    override fun openGenericResult(result: MOIGenericResult) {
        MOIGenericResultActivity.startInstanceForResult(this, 12, result)
    }

    /**
     * Logs the click before delegating; the presenter ignores it if msisdn or roaming code is
     * missing.
     */
    fun onConfirmClick() {
        triggerAnalyticsEventClick(getString(R.string.analytics_international_roaming_confirm_accept_click))
        presenter.onConfirmClick()
    }

    /**
     * Uses the base activity's loading view, which may be null; the content is toggled either way.
     */
    fun showLoadingContent() {
        mLoadingView?.setVisible(true)
        content.setVisible(false)
    }

    fun hideLoadingContent() {
        mLoadingView?.setVisible(false)
        content.setVisible(true)
    }

    companion object {

        private const val ExtraMsisdn = "ExtraMsisdn"

        private const val ExtraRoamingCode = "ExtraRoamingCode"

        private const val ExtraTermsUrl = "ExtraTermsUrl"

        /**
         * Throws if the status has no terms URL, because of the !!.
         */
        fun intent(context: Context, msisdn: String, roamingCode: String, status: DTOInternationalRoamingStatusResult): Intent {
            return intent(context, msisdn, roamingCode, status.termsUrl!!)
        }

        fun intent(context: Context, msisdn: String, roamingCode: String, termsUrl: String): Intent {
            return Intent(context, InternationalRoamingConfirmActivity::class.java).apply {
                putExtra(ExtraMsisdn, msisdn)
                putExtra(ExtraRoamingCode, roamingCode)
                putExtra(ExtraTermsUrl, termsUrl)
            }
        }

        fun intent(context: Context, status: DTOInternationalRoamingStatusResult): Intent {
            return intent(context, status.termsUrl!!)
        }

        /**
         * Without msisdn and roaming code the screen only shows the terms, since the presenter
         * hides the footer.
         */
        fun intent(context: Context, termsUrl: String): Intent {
            return Intent(context, InternationalRoamingConfirmActivity::class.java).apply {
                putExtra(ExtraTermsUrl, termsUrl)
            }
        }
    }
}
