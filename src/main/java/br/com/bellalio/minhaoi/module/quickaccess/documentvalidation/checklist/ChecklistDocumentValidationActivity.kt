/*
 * Walks the user through each checklist item of a document page, one fragment per item, and
 * returns the outcome to the caller. The caller starts it with newIntent. onCreate restores the
 * saved position and CPF flag, then loadExtras reads the page, image and preview and shows the
 * current item. Each positive answer moves position forward through next until it passes the last
 * item, which finishes with RESULT_OK and the image, preview and CPF flag. A negative answer ends
 * with RESULT_CANCELED unless the item is of CPF type.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityDocumentValidationChecklistBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.ChecklistType
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentPage

class ChecklistDocumentValidationActivity : MOIBaseActivity(), CheckDocumentValidationContract.View {

    val binding: ActivityDocumentValidationChecklistBinding by lazy {
        ActivityDocumentValidationChecklistBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Set only by loadExtras; any access before that, or when the extra is missing, throws.
     */
    lateinit var page: DocumentPage
    lateinit var preview: String
    lateinit var image: String

    /**
     * Index of the item on screen, saved and restored across recreation so the user resumes at the
     * same item.
     */
    var position: Int = 0
    var requiredCPF = false

    companion object {
        fun newIntent(context: Context, page: DocumentPage, image: String, preview: String): Intent {
            val intent = Intent(context, ChecklistDocumentValidationActivity::class.java)
            intent.putExtra("ARGS_PAGE", page)
            intent.putExtra("ARGS_PREVIEW", preview)
            intent.putExtra("ARGS_IMAGE", image)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        savedInstanceState?.let {
            position = it.getInt("STATE_POSITION", 0)
            requiredCPF = it.getBoolean("STATE_REQUIRED_CPF", false)
        }
        loadExtras()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("STATE_POSITION", position)
        outState.putBoolean("STATE_REQUIRED_CPF", requiredCPF)
    }

    override fun next() {
        // With a 3-item list, answering the item at index 2 raises position to 3, which is not
        // below the size, so the result is returned.
        position++

        if (position < page.checklist.size) {
            updatePosition()
        } else {
            returnSuccess()
        }
    }

    override fun back() {
        val type = page.checklist[position].type

        // Declining a CPF item does not fail the checklist; it only flags the CPF as required
        when (type) {
            ChecklistType.cpf -> {
                requiredCPF = true
                next()
            }
            else -> returnFail()
        }
    }

    fun loadExtras() {

        intent.getSerializableExtra("ARGS_PAGE")?.let {
            page = it as DocumentPage
        }

        intent.getStringExtra("ARGS_IMAGE")?.let {
            image = it
        }

        intent.getStringExtra("ARGS_PREVIEW")?.let {
            preview = it
        }

        initViews()
    }

    fun initViews() {
        setupToolbar("")
        binding.checklist.setChecklistSize(page.checklist.size)
        updatePosition()
    }

    fun updatePosition() {
        binding.checklist.selectPosition(position)

        binding.titlePage.text = page.checklist[position].text

        // replace swaps out the previous item's fragment, so only one item is shown at a time.
        val fragment = ChecklistDocumentValidationFragment.forChecklistItem(page.checklist[position], image, preview)

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                fragment,
                fragment.javaClass.simpleName
            )
            .commit()

    }

    fun returnSuccess() {

        val intent = Intent()

        intent.putExtra("ARGS_IMAGE", image)
        intent.putExtra("ARGS_PREVIEW", preview)
        // True if any CPF item was declined along the way.
        intent.putExtra("ARGS_REQUEST_CPF", requiredCPF)
        setResult(RESULT_OK, intent)

        finish()
    }

    fun returnFail() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
