/*
 * Shows a landing screen with an HTML-formatted message and a button that opens a URL taken from
 * the cached configuration in whatever app handles it. The view binding is created lazily and
 * attached in onCreate before the toolbar and the click listener are set up. Each click reads the
 * URL again. A missing URL shows a generic error dialog. Otherwise an ACTION_VIEW intent is
 * started: a dedicated message appears when no app can handle it, and any other failure is logged
 * and shown as a generic dialog.
 */
package br.com.bellalio.minhaoi.module.benefits

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.context
import br.com.bellalio.minhaoi.databinding.MoiActivityBenefitsAndAdvantagesBinding
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.error.ErrorMessageUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel
import timber.log.Timber

/**
 * activity for landing page of benefits and advantages
 */
class MOIBenefitsAndAdvantagesActivity : MOIBaseActivity() {

    /**
     * Created once, on first access, from this activity's layoutInflater; onCreate first touches
     * it through setContentView.
     */
    val bind: MoiActivityBenefitsAndAdvantagesBinding by lazy {
        MoiActivityBenefitsAndAdvantagesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        handleButterknife()
        setupToolbar(R.string.benefits_and_advantages_title)

        with(bind) {
            // The string resource holds HTML markup, which fromHtml turns into styled text; legacy
            // mode separates block elements with blank lines.
            benefitsAndAdvantagesMessage.text = HtmlCompat.fromHtml(
                getString(R.string.benefits_and_advantages_message),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            benefitsAndAdvantagesButton.setOnClickListener {
                // Looked up at click time rather than in onCreate, so each click uses whatever
                // value the cache holds then.
                val url = ConfigurationModel.getCachedInstance().findValueByKey(
                    ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_HAPPINESS_URL
                )

                // Catches both null and "", so Uri.parse is only given a non-empty string.
                if (url.isNullOrEmpty()) {
                    ErrorMessageUtils.showDialog(context, Message())
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (exception: ActivityNotFoundException) {
                        // copy keeps the default Message fields and replaces only the text.
                        ErrorMessageUtils.showDialog(context, Message().copy(
                            text = getString(R.string.benefits_and_advantages_browser_failure_message)
                        ))
                    } catch (exception: Throwable) {
                        Timber.e(exception, "Failed to open advantages and benefits")
                        ErrorMessageUtils.showDialog(context, Message())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only builds the intent; the caller decides how to start it.
         */
        fun intent(context: Context) = Intent(context, MOIBenefitsAndAdvantagesActivity::class.java)
    }
}
