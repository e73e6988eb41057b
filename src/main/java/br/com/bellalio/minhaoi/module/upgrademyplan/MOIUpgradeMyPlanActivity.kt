/*
 * Shows the plan-upgrade screen. It inflates the layout through view binding and sets up the
 * toolbar and a single button. When the button is clicked, the presenter sends a fixed URL back
 * through the contract's onJoiceBtnClicked, which opens it with an ACTION_VIEW intent, and then an
 * analytics click event is logged. A screen-view event is sent on every resume.
 */
package br.com.bellalio.minhaoi.module.upgrademyplan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiActivityUpgradeMyPlanBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

class MOIUpgradeMyPlanActivity : MOIBaseActivity(), MOIUpgradeMyPlanContract.View {
    /**
     * Built lazily on the first click and holds this activity as its view, so the presenter's
     * callback comes straight back here.
     */
    val presenter: MOIUpgradeMyPlanPresenter by lazy { MOIUpgradeMyPlanPresenter(this) }
    val binding: MoiActivityUpgradeMyPlanBinding by lazy { MoiActivityUpgradeMyPlanBinding.inflate(layoutInflater) }

    companion object {
        fun startInstance(context: Context) = context.startActivity(Intent(context, MOIUpgradeMyPlanActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        setupClickListener()
        setupToolbar(getString(R.string.moi_upgrade_my_plan_toolbar))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the browser sends another screen view.
        tagScreenView()
    }

    fun tagScreenView() =
        AnalyticsWrapper.screenView(this, getString(R.string.analytics_upgrade_my_plan_screen_name))

    fun tagTalkToJoiceBtnClicked() = AnalyticsWrapper.event(
        this,
        getString(R.string.analytics_upgrade_my_plan_screen_name),
        getString(R.string.analytics_upgrade_my_plan_screen_name),
        getString(R.string.analytics_event_label_click),
        getString(R.string.analytics_upgrade_my_plan_talk_to_joice_btn)
    )

    /**
     * The presenter runs first, so the browser launch starts before the click event is logged.
     */
    fun setupClickListener() = binding.upgradeMyPlanJoiceBtn.setOnClickListener {
        presenter.openJoiceUrl()
        tagTalkToJoiceBtnClicked()
    }

    override fun onJoiceBtnClicked(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(
                this,
                getString(R.string.qos_alert_browser_unavailable),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
