/*
 * Shows the result screen after a service unblock. A caller passes an OnGoing result through
 * newInstance. onCreate inflates the layout, sets the toolbar and reads the extras.
 * buildSuccessView then fills in the icon, texts, date and protocol before it logs a screen view.
 * The quick-access flag lives in a companion field that all instances share, and sendAnalytics
 * reads it to choose the screen name.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityServiceUnblockSuccessBinding
import br.com.bellalio.minhaoi.model.MOIProductType
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

class ServiceUnblockSuccessActivity : MOIBaseActivity() {

    /**
     * The binding is inflated on first access, which happens in onCreate through setContentView.
     * Every later use shares that instance.
     */
    private val view: ActivityServiceUnblockSuccessBinding by lazy { ActivityServiceUnblockSuccessBinding.inflate(layoutInflater) }

    companion object {
        /**
         * This field is static for Java callers. Each loadExtras call overwrites it, and it keeps
         * its value after the activity finishes, so a later read sees the flag from the last
         * launch.
         */
        @JvmField
        var mIsQuickAccess: Boolean = false

        /**
         * Starts nothing when success is null, so a missing result never opens this screen.
         */
        fun newInstance(context: Context, success: OnGoing?, isQuickAccess: Boolean) {
            if(success != null) {
                context.startActivity(
                        Intent(context, ServiceUnblockSuccessActivity::class.java).apply {
                            putExtra("INTENT_EXTRA_SUCCESS", success)
                            putExtra("INTENT_EXTRA_IS_QUICK_ACCESS", isQuickAccess)
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(view.root)
        setupToolbar(getString(R.string.moi_trusted_unblock_pos_success_title))
        loadExtras()
    }

    override fun setupToolbar(title: String) {
        setSupportActionBar(view.toolbarInclude.toolbar)
        view.toolbarInclude.toolbarTitle.text = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun loadExtras() {
        if (intent != null) {
            // A launch without INTENT_EXTRA_SUCCESS makes this hard cast throw. Start the screen
            // through newInstance, which sends only non-null results.
            val success = intent.getSerializableExtra("INTENT_EXTRA_SUCCESS") as OnGoing
            // The shared flag must be set before buildSuccessView, because sendAnalytics reads it
            // from there.
            mIsQuickAccess = intent.getSerializableExtra("INTENT_EXTRA_IS_QUICK_ACCESS") as Boolean
            buildSuccessView(success)
        }
    }

    private fun buildSuccessView(success: OnGoing) {
        with(view) {

            // Falls back to the GENERIC icon when the result has no product type.
            itemBlockedIcon.setImageResource((success.type ?: MOIProductType.GENERIC).resourceId)
            productUnblockSuccessInfoText.setText(success.message)
            productUnblockSuccessWarningText.setText(success.warningMessage)
            itemBlockedTitle.text = success.name
            itemBlockedDescription.text = success.number
            productUnblockSuccessDateText.text = success.date
            productUnblockSuccessProtocolText.text = success.ongoingProtocol

            productUnblockSuccessDateContainer.visibility =
                    if (success.date.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            productUnblockSuccessProtocolContainer.visibility =
                    if (success.ongoingProtocol.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            // The divider shows when at least one of date or protocol is shown. For example, an
            // empty date with a protocol present gives VISIBLE, and both empty gives GONE.
            productUnblockSuccessDivider.visibility =
                    if (success.date.isNullOrEmpty().not() || success.ongoingProtocol.isNullOrEmpty()
                                    .not()
                    ) View.VISIBLE else View.GONE

            sendAnalytics(success)
        }
    }

    private fun sendAnalytics(success: OnGoing) {
        // Quick-access launches log a fixed screen name. Other launches format the product name
        // and the status word "sucesso" into the screen-name string.
        val analyticsScreenName = if (mIsQuickAccess) {
            getString(R.string.analytics_moi_trusted_unblock_service_quick_acess_success)
        } else {
            getString(R.string.analytics_moi_trusted_unblock_service_success_screen, success.name, "sucesso")
        }

        AnalyticsWrapper.screenView(this, analyticsScreenName)
    }
}
