/*
 * Shows one bill contestation question with its answer, plus a like/dislike pair for rating it.
 * Callers start the screen through startInstance, which stores the ContestQuestion as an intent
 * extra. onCreate then runs loadExtras, which reads the extra back and hands it to initView.
 * initView fills the texts, sets an analytics screen name per question, and wires the two
 * containers as a toggle. After any tap, exactly one of them is disabled and highlighted. Each
 * choice sends its own click event.
 */
package br.com.bellalio.minhaoi.module.billcontestation.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.databinding.ActivityBillContestationBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.billcontestation.model.ContestQuestion

class BillContestationActivity : MOIBaseActivity() {

    val binding: ActivityBillContestationBinding by lazy {
        ActivityBillContestationBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Key shared by startInstance for writing the extra and loadExtras for reading it.
         */
        private const val INTENT_EXTRA_PARAM_CONTEST = "INTENT_EXTRA_PARAM_CONTEST"

        fun startInstance(context: Context, contest: ContestQuestion) {
            val intent = Intent(context, BillContestationActivity::class.java)
            intent.putExtra(INTENT_EXTRA_PARAM_CONTEST, contest)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(getString(R.string.list_bill_contestations_screen_name))

        loadExtras()
    }

    fun loadExtras() {
        // Non-null cast, so the activity must be launched through startInstance; any other launch
        // without this extra fails here.
        val result = intent.getSerializableExtra(INTENT_EXTRA_PARAM_CONTEST) as ContestQuestion
        initView(result)
    }

    fun initView(result: ContestQuestion) {
        // The question text fills the format placeholder, giving each question its own analytics
        // screen name.
        setAnalyticsScreenName(String.format(getString(R.string.analytics_bill_contestation_screen_name), result.question))

        binding.contestationTitle.text = result.question
        binding.contestationDescription.text = result.answer
        binding.containerLike.setOnClickListener {
            // Disabling the chosen side ignores repeated taps on it, so each event fires only when
            // the choice changes. Before the first tap, both sides are enabled.
            binding.containerLike.isEnabled = false
            binding.containerDislike.isEnabled = true
            // The chosen icon gets the accent colour and the other returns to the neutral font
            // colour.
            binding.imageLike.tint(R.color.mop_color_accent)
            binding.imageDislike.tint(R.color.moi_theme_background_third_font_color)

            // The translated "yes" label is inserted into the generic button-action template to
            // form the event name.
            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn),
                getString(R.string.analytics_bill_contestation_yes)))
        }

        // Mirror of the like handler, with the roles of the two sides swapped.
        binding.containerDislike.setOnClickListener {
            binding.containerLike.isEnabled = true
            binding.containerDislike.isEnabled = false
            binding.imageDislike.tint(R.color.mop_color_accent)
            binding.imageLike.tint(R.color.moi_theme_background_third_font_color)

            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn),
                getString(R.string.analytics_bill_contestation_no)))
        }
    }
}
