/*
 * Lets the user pick which document types to send. startInstance puts the validation response and
 * a quick-access flag into the intent. onCreate reads them back and fills a list of selectable
 * types. The continue button passes the chosen types, the CPF and the flag to the upload screen.
 * The flag also decides whether the toolbar shows the masked CPF and whether the quick-access menu
 * appears. The continue button is enabled only when the list reports a selection.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.toMaskedCpf
import br.com.bellalio.minhaoi.databinding.ActivityDocumentValidationSelectBinding
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuthActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload.DocumentValidationHelper
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload.UploadDocumentValidationActivity
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil

class SelectDocumentValidationActivity : MOIBaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityDocumentValidationSelectBinding.inflate(layoutInflater) }
    /**
     * Set once in loadExtras and read later by the toolbar and menu callbacks.
     */
    private var isQuickAccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        loadExtras()
        setAnalyticsScreenName(R.string.analytics_document_validation_select_screen_name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs DocumentValidationHelper.clearPhotoDir every time this screen is destroyed.
        DocumentValidationHelper.clearPhotoDir(this)
    }

    private fun loadExtras() {
        // Both extras are written by startInstance. If either is missing, these casts to non-null
        // types throw.
        val docs = intent.getSerializableExtra(ARGS_DOCS) as MOIQuickAccessDocumentValidationResponse
        isQuickAccess = intent.getSerializableExtra(ARGS_IS_QUICK_ACCESS) as Boolean
        initViews(docs, isQuickAccess)
    }

    private fun isCommingFromQuickAccess() = isQuickAccess

    private fun initViews(documentValidationResponse: MOIQuickAccessDocumentValidationResponse, isQuickAccess: Boolean) {

        // Only quick access adds the masked CPF as a second toolbar argument. A null userCpf
        // passes null.
        if (isCommingFromQuickAccess()) {
            setupToolbar(
                getString(R.string.moi_login_quick_access_send_documents),
                documentValidationResponse.userCpf?.toMaskedCpf()
            )
        } else {
            setupToolbar(getString(R.string.moi_login_quick_access_send_documents))
        }

        RowViewsUtil.fillTextView(
            binding.nameLabel,
            getName(documentValidationResponse)
        )

        // Must run before the adapter casts below, since it is what installs
        // SelectDocumentValidationRow as the adapter.
        setupSpinnerOptions(ArrayList(documentValidationResponse.documentTypes))

        binding.continueButton.setOnClickListener {

            triggerAnalyticsEventClick(getString(R.string.analytics_document_validation_select_next))

            // The adapter is read at click time, so the selected types match what is checked at
            // that moment.
            val rowValidation = binding.recyclerView.adapter as SelectDocumentValidationRow

            UploadDocumentValidationActivity.startInstance(
                this,
                rowValidation.getSelectedTypes(),
                documentValidationResponse.userCpf.orEmpty(),
                isQuickAccess
            )
        }

        // setupSpinnerOptions has just disabled the button; this sets it again from the row's
        // current selection state.
        val rowValidation = binding.recyclerView.adapter as SelectDocumentValidationRow
        enableButton(rowValidation.isAnySelected())
    }

    private fun getName(documentValidationResponse: MOIQuickAccessDocumentValidationResponse): String {
        // A null or empty userName gives an empty label instead of the formatted name text.
        return if (documentValidationResponse.userName.isNullOrEmpty()) {
            ""
        } else {
            String.format(
                getString(R.string.docvalidation_name),
                documentValidationResponse.userName
            )
        }
    }

    private fun setupSpinnerOptions(docs: ArrayList<DocumentTypes>?) {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // docs!! throws if the list is null. Each row callback logs an event with the item's name
        // and sets the button from the isSelected flag the row reports.
        val rowValidation = SelectDocumentValidationRow(docs!!) { it, isSelected ->
            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), it.name))

            enableButton(isSelected)
        }

        binding.recyclerView.run {
            layoutManager = linearLayoutManager
            adapter = rowValidation
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(this@SelectDocumentValidationActivity, linearLayoutManager.orientation))
        }
        // The button starts disabled until a selection is reported.
        enableButton(false)
    }

    private fun enableButton(isAnyChecked: Boolean) {
        // A disabled button is drawn at half opacity.
        val alpha = if (isAnyChecked) 1f else 0.5f
        binding.continueButton.run {
            this.alpha = alpha
            isEnabled = isAnyChecked
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Outside quick access no menu is inflated, but true is still returned.
        if (isCommingFromQuickAccess()) {
            menuInflater.inflate(R.menu.moi_menu_quick_access, menu)
        }

        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {

        if (isCommingFromQuickAccess()) {
            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_options_menu))
        }

        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (isCommingFromQuickAccess()) {
            when {
                // Only the edit-CPF item is handled here. It opens the auth screen with true, and
                // every other item goes to the superclass.
                item.itemId == R.id.moi_quick_access_menu_edit_cpf -> {
                    triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_options_menu_selected))
                    MOIQuickAccessAuthActivity.startInstance(this, true)
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val ARGS_DOCS = "ARGS_DOCS"
        private const val ARGS_IS_QUICK_ACCESS = "ARGS_IS_QUICK_ACCESS"

        fun startInstance(
            context: Context,
            documentValidationResponse: MOIQuickAccessDocumentValidationResponse,
            isQuickAccess: Boolean
        ) {
            // Both extras are stored under the keys that loadExtras reads.
            Intent(context, SelectDocumentValidationActivity::class.java).apply {
                putExtra(ARGS_DOCS, documentValidationResponse)
                putExtra(ARGS_IS_QUICK_ACCESS, isQuickAccess)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
