/*
 * Shows one checklist item: its preview image and two answer buttons labeled from the item.
 * forChecklistItem packs the item, image and preview into arguments. onViewCreated reads the item
 * and preview back and forwards button taps to the hosting activity through the contract's next
 * and back.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.bellalio.minhaoi.databinding.FragmentDocumentValidationChecklistBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentChecklist

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ChecklistDocumentValidationFragment : MOIBaseFragment() {

    /**
     * Assigned in onCreateView, so showQuestion must run only after that.
     */
    lateinit var binding: FragmentDocumentValidationChecklistBinding


    companion object {

        /**
         * Values go into the arguments bundle rather than the constructor, so the fragment can
         * read them again after it is recreated.
         */
        fun forChecklistItem(
            item: DocumentChecklist,
            image: String,
            preview: String
        ): ChecklistDocumentValidationFragment {

            val fragment = ChecklistDocumentValidationFragment()
            val bundle = Bundle()
            bundle.putSerializable("CHECKLIST_ITEM", item)
            bundle.putString("IMAGE", image)
            bundle.putString("PREVIEW", preview)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDocumentValidationChecklistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val checklist = requireArguments().get("CHECKLIST_ITEM") as DocumentChecklist
        val preview = requireArguments().get("PREVIEW") as String

        showQuestion(checklist, preview)

        // The cast assumes the host implements CheckDocumentValidationContract.View; any other
        // host throws ClassCastException on tap.
        binding.next
            .setOnClickListener {
                (activity as CheckDocumentValidationContract.View).next()
            }

        binding.back
            .setOnClickListener {
                (activity as CheckDocumentValidationContract.View).back()
            }
    }

    fun showQuestion(item: DocumentChecklist, preview: String) {
        binding.next.text = item.positiveButton
        binding.back.text = item.negativeButton

        // Both caches are skipped, so the preview is loaded fresh each time, even if the same path
        // held an earlier image.
        Glide.with(binding.image)
            .load(preview)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .centerCrop()
            .into(binding.image)
    }
}
