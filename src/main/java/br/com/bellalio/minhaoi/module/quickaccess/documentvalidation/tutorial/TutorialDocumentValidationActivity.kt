/*
 * Shows a four-step tutorial before a document validation step, choosing between selfie and
 * general wording by the id of the DocumentTypes passed in the launching intent. onCreate sets the
 * content view from the lazily inflated binding before loadExtras, because initLabels writes into
 * those views. The choice also sets the analytics screen name. The next button logs a click named
 * after its current label, returns RESULT_OK with an empty Intent and closes the screen.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityDocumentValidationTutorialBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes

class TutorialDocumentValidationActivity : MOIBaseActivity() {

    val binding by lazy { ActivityDocumentValidationTutorialBinding.inflate(layoutInflater) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        loadExtras()
        setupToolbar("")
        initListener()
    }

    fun loadExtras() {
        // Without extras, or without the item, the layout's own texts stay and no analytics screen
        // name is set.
        val extra = intent.extras ?: return
        extra.getSerializable(EXTRA_ITEM)?.let {
            // This cast throws if the extra holds some other Serializable type. newIntent is what
            // stores a DocumentTypes here.
            val documentTypes = it as DocumentTypes
            initLabels(documentTypes)
        }
    }

    fun initListener() {
        binding.next.setOnClickListener {
            // The action text is built from the button label set by initLabels, so the event shows
            // which tutorial variant was confirmed.
            val action = String.format(getString(R.string.analytics_event_generic_action_btn), binding.next.text)
            triggerAnalyticsEventClick(action)
            setResult(RESULT_OK, Intent())
            finish()
        }
    }


    fun initLabels(documentTypes: DocumentTypes) {
        // Only the exact id "SELFIE" selects the selfie texts, and any other id falls back to the
        // general tutorial.
        if (documentTypes.id == "SELFIE") {
            setAnalyticsScreenName(R.string.analytics_document_validation_tutorial_selfie_screen_name)
            showTutorialSelfie()
        } else {
            setAnalyticsScreenName(R.string.analytics_document_validation_tutorial_screen_name)
            showTutorial()
        }
    }

    fun showTutorial() {
        binding.header.text = getString(R.string.docvalidation_tutorial_header)
        binding.description.text = getString(R.string.docvalidation_tutorial_description)

        binding.stepText1.text = getString(R.string.docvalidation_tutorial_step_1)
        binding.stepText2.text = getString(R.string.docvalidation_tutorial_step_2)
        binding.stepText3.text = getString(R.string.docvalidation_tutorial_step_3)
        binding.stepText4.text = getString(R.string.docvalidation_tutorial_step_4)

        binding.next.text = getString(R.string.docvalidation_tutorial_button)
    }

    fun showTutorialSelfie() {
        binding.header.text = getString(R.string.docvalidation_tutorial_selfie_header)
        binding.description.text = getString(R.string.docvalidation_tutorial_selfie_description)

        binding.stepText1.text = getString(R.string.docvalidation_tutorial_selfie_step_1)
        binding.stepText2.text = getString(R.string.docvalidation_tutorial_selfie_step_2)
        binding.stepText3.text = getString(R.string.docvalidation_tutorial_selfie_step_3)
        binding.stepText4.text = getString(R.string.docvalidation_tutorial_selfie_step_4)

        binding.next.text = getString(R.string.docvalidation_tutorial_selfie_button)
    }

    companion object {

        private const val EXTRA_ITEM = "EXTRA_ITEM"

        /**
         * The item is read back with getSerializable, so it is stored as a Serializable extra
         * under EXTRA_ITEM.
         */
        fun newIntent(context: Context, item: DocumentTypes): Intent {
            val intent = Intent(context, TutorialDocumentValidationActivity::class.java)
            intent.putExtra(EXTRA_ITEM, item)
            return intent
        }
    }

}
