/*
 * Shows whether one line, given by the msisdn extra, has international roaming on, and lets the
 * user turn it on, turn it off or read the terms. The activity acts as a passive view. It forwards
 * clicks, retries and returning results to InternationalRoamingStatusPresenter. The presenter
 * calls back through the Contract.View methods to switch between the loading, error and content
 * panels, set texts and pick the button label. Activation goes to
 * InternationalRoamingConfirmActivity with request code 45, and a deactivation result opens
 * MOIGenericResultActivity with code 46. onActivityResult then either closes this screen or asks
 * the presenter to reload.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.context
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.dialog.SessionExpiredDialog
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingStatusResult
import br.com.bellalio.minhaoi.module.roaming.international.presentation.confirm.InternationalRoamingConfirmActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.error.QosUtil

class InternationalRoamingStatusActivity : MOIBaseActivity(), InternationalRoamingStatusContract.View {

    val container: View by lazy { findViewById<View>(R.id.international_roaming_status_content) }

    val contentTitle: TextView by lazy { findViewById<TextView>(R.id.international_roaming_status_content_title) }

    val contentDescription: TextView by lazy { findViewById<TextView>(R.id.international_roaming_status_content_description) }

    val contentSeeTerms: TextView by lazy { findViewById<TextView>(R.id.international_roaming_status_content_see_terms) }

    val changeButton: Button by lazy { findViewById<Button>(R.id.international_roaming_status_change) }

    /**
     * Created on first access with this activity as its view. init must run before reload or any
     * click handler, because the presenter's lateinit msisdn is set only there.
     */
    val presenter: InternationalRoamingStatusContract.Presenter by lazy { InternationalRoamingStatusPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_international_roaming_status)
        handleButterknife()

        setupToolbar(getString(R.string.international_roaming_status_title))

        // If the extra is missing or empty, the screen finishes before any listener is attached or
        // init runs. onDestroy still reaches presenter.close, which touches only the request
        // fields and not the unset msisdn.
        val msisdn = intent?.getStringExtra("ExtraMsisdn")
        if (msisdn.isNullOrEmpty()) {
            finish()
            return
        }

        contentSeeTerms.setOnClickListener {
            triggerAnalyticsEventClick(contentSeeTerms)
            presenter.onSeeTermClick()
        }

        changeButton.setOnClickListener {
            triggerAnalyticsEventClick(changeButton)
            presenter.onChangeClick()
        }

        // isNullOrEmpty smart-casts msisdn to a non-null String here, and init stores it and
        // starts the first status load.
        presenter.init(msisdn)
    }

    override fun onDestroy() {
        // Has the presenter cancel its pending status and disable calls before the activity is
        // torn down.
        presenter.close()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Returning from the activation confirmation
            45 -> {
                // A confirmed activation closes this screen, while a cancelled one leaves the
                // current status on display.
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            // Returning from the generic result screen
            46 -> {
                // An OK result from the result screen triggers a fresh status load so the change
                // shows up, and any other result closes this screen.
                if (resultCode == Activity.RESULT_OK) {
                    setAnalyticsScreenName(null)
                    presenter.reload()
                } else {
                    finish()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun errorRetryBtnPressed() {
        presenter.reload()
    }

    /**
     * The three panels are mutually exclusive: loading hides both error and content, and
     * hideLoadingContent shows content again, so an error panel must be shown after it, as the
     * presenter's onError does.
     */
    override fun showLoadingContent() {
        mLoadingView?.setVisible(true)
        mErrorViewConstraintLayout?.setVisible(false)
        container.setVisible(false)
    }

    override fun hideLoadingContent() {
        mLoadingView?.setVisible(false)
        mErrorViewConstraintLayout?.setVisible(false)
        container.setVisible(true)
    }

    /**
     * Dismisses any dialog still open before creating a new one, so repeated calls leave just one
     * loading dialog held in mLoadingDialog.
     */
    override fun showLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = DialogUtils.showLoadingDialog(context, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, null, false)
    }

    override fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Uses the default error text when the message has none, hides the retry button when the
     * message asks for that, and hides the content so only the error panel is visible.
     */
    override fun showErrorWhenLoadingNumbersStatus(message: Message) {
        mErrorViewConstraintLayout?.setVisible(true)
        mErrorView?.mErrorTextView?.text = message.text ?: getString(R.string.mop_dialog_default_error_message)
        mErrorView?.mErrorBtn?.setVisible(!message.isHideButton)
        container.setVisible(false)
    }

    override fun showErrorSessionExpired() {
        SessionExpiredDialog.create(context).show()
    }

    /**
     * Only the code is passed on, and the type is not used by this view.
     */
    override fun showQosError(type: QosUtil.QosType, code: Int) {
        QosUtil.checkQosResponseWithDialog(context, code)
    }

    override fun showErrorDialog(message: Message) {
        DialogUtils.showDialog(context, message.title, message.text)
    }

    override fun setContentTitle(title: String) {
        contentTitle.text = title
    }

    override fun setContentDescription(description: String) {
        contentDescription.text = description
    }

    override fun setSeeTermsVisible(visible: Boolean) {
        contentSeeTerms.setVisible(visible)
    }

    override fun hideButtons() {
        changeButton.setVisible(false)
    }

    override fun configureButtonsToActivateRoaming() {
        changeButton.setVisible(true)
        changeButton.setText(R.string.international_roaming_status_change_to_enable)
    }

    override fun configureButtonsToDeactivateRoaming() {
        changeButton.setVisible(true)
        changeButton.setText(R.string.international_roaming_status_change_to_disable)
    }

    override fun openConfirmActivateRoaming(msisdn: String, roamingCode: String, status: DTOInternationalRoamingStatusResult) {
        startActivityForResult(InternationalRoamingConfirmActivity.intent(context, msisdn, roamingCode, status), 45)
    }

    /**
     * Terms reuse the confirmation activity through its status-only intent, started without a
     * result, so coming back from it needs no handling here.
     */
    override fun openSeeTerms(status: DTOInternationalRoamingStatusResult) {
        startActivity(InternationalRoamingConfirmActivity.intent(context, status))
    }

    override fun openGenericResult(result: MOIGenericResult) {
        MOIGenericResultActivity.startInstanceForResult(this, 46, result)
    }

    override fun setAnalyticsScreenNameByStatus(status: DTOInternationalRoamingStatusResult.Status) {
    }

    companion object {
        /**
         * Builds the launch intent with the number under the same extra key that onCreate reads.
         */
        fun intent(context: Context, msisdn: String): Intent {
            return Intent(context, InternationalRoamingStatusActivity::class.java).apply {
                putExtra("ExtraMsisdn", msisdn)
            }
        }

        @JvmStatic
        fun startInstance(context: Context, msisdn: String) {
            context.startActivity(intent(context, msisdn))
        }
    }
}
