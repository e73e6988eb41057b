/*
 * Shows the fiber reward screen, whose button opens a configured URL in an external app. The flow
 * is the same as the other benefits screen, plus analytics. onCreate attaches the binding, sets
 * the toolbar, and reports a screen name built from a fixed prefix and the title. The click
 * handler reads the URL from the cached configuration each time. A missing URL gives a generic
 * error dialog. Otherwise the handler starts an ACTION_VIEW intent and reports the click event
 * only if that start does not throw. Launch failures use the fiber-specific browser message or a
 * logged generic dialog.
 */
package br.com.bellalio.minhaoi.module.benefits

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.context
import br.com.bellalio.minhaoi.databinding.ActivityBenefitsAndAdvantagesFiberRewardBinding
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.error.ErrorMessageUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel
import timber.log.Timber

class MOIBenefitsAndAdvantagesFiberRewardActivity : MOIBaseActivity() {

    val binding: ActivityBenefitsAndAdvantagesFiberRewardBinding by lazy {
        ActivityBenefitsAndAdvantagesFiberRewardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(R.string.benefits_and_advantages_fiber_reward_title)

        // Prefix plus title text, so a title of "Fiber" yields the screen name "app-moi_Fiber".
        setAnalyticsScreenName(ANALYTICS_SCREEN_NAME + getString(R.string.benefits_and_advantages_fiber_reward_title))

        binding.benefitsAndAdvantagesFiberRewardButton.setOnClickListener {
            val url = ConfigurationModel.getCachedInstance().findValueByKey(
                ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_FIBER_REWARD_URL
            )

            if (url.isNullOrEmpty()) {
                ErrorMessageUtils.showDialog(context, Message())
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    // Placed after startActivity, so a click is recorded only when the launch did
                    // not throw.
                    triggerAnalyticsEventClick(binding.benefitsAndAdvantagesFiberRewardButton)
                } catch (exception: ActivityNotFoundException) {
                    // Separate from the general catch so the user is told specifically that no app
                    // could open the link.
                    ErrorMessageUtils.showDialog(context, Message().copy(
                        text = getString(R.string.benefits_and_advantages_fiber_reward_browser_failure_message)
                    ))
                } catch (exception: Throwable) {
                    Timber.e(exception, "Failed to open advantages and benefits")
                    ErrorMessageUtils.showDialog(context, Message())
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers write MOIBenefitsAndAdvantagesFiberRewardActivity.intent(context)
         * without going through Companion.
         */
        @JvmStatic
        fun intent(context: Context) = Intent(context, MOIBenefitsAndAdvantagesFiberRewardActivity::class.java)

        /**
         * Prefixed to the translated title to form the analytics screen name.
         */
        private const val ANALYTICS_SCREEN_NAME = "app-moi_"
    }
}
