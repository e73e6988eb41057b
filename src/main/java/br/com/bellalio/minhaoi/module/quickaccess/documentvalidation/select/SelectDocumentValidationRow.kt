/*
 * Lists document types in a RecyclerView as checkable rows and keeps each row's checked state in a
 * SparseBooleanArray keyed by list position, which outlives recycled views. Entries with required
 * or checked status start checked, and required rows are shown with a marker and disabled. A tap
 * flips the row's checkbox, records the new state and reports the tapped type to the callback with
 * a flag saying whether any non-required entry is still checked. getSelectedTypes reads the same
 * array, so it returns required entries too.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentStatus
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes

class SelectDocumentValidationRow(val documentTypes: List<DocumentTypes>, val itemSelected: (DocumentTypes, isAnySelected: Boolean) -> Unit) : RecyclerView.Adapter<SelectDocumentValidationRow.ViewHolder>() {

    /**
     * Keys are positions in documentTypes, and only positions that have been checked at some point
     * get an entry. An unchecked row is either absent or stored as false.
     */
    val itemStateArray = SparseBooleanArray()

    /**
     * With statuses [required, checked, other], this leaves {0: true, 1: true} and position 2
     * absent.
     */
    init {
        for (i in 0 until documentTypes.size) {
            if (documentTypes[i].status == DocumentStatus.required || documentTypes[i].status == DocumentStatus.checked) {
                itemStateArray.put(i, true)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * This is assigned in bind, so clickListener can only run after bind has run on this
         * holder.
         */
        lateinit var box: CheckBox

        fun bind(position: Int) {
            val documentType = documentTypes[position]

            box = itemView.findViewById(R.id.check)!!
            // The box is restored from the array on every bind because a recycled view may still
            // show the previous row's state.
            box.isChecked = itemStateArray.get(position, false)

            itemView.findViewById<TextView>(R.id.text)!!.text = documentType.name
            itemView.findViewById<TextView>(R.id.subtext)!!.text = documentType.desc

            when (documentType.status) {
                DocumentStatus.required -> {
                    itemView.findViewById<View>(R.id.required)!!.visible()
                    // Android does not perform clicks on a disabled view, so required rows cannot
                    // be unchecked by tapping.
                    itemView.isEnabled = false
                }
                else -> {
                    itemView.findViewById<View>(R.id.required)!!.invisible()
                    itemView.isEnabled = true
                }
            }

            // The lambda keeps the position given at this bind, and each new bind replaces the
            // listener.
            itemView.setOnClickListener { clickListener(position) }
        }

        fun clickListener(position: Int) {
            box.isChecked = !box.isChecked
            // The array is written from the box after toggling, so the stored value always matches
            // what the row shows.
            itemStateArray.put(position, box.isChecked)
            itemSelected.invoke(documentTypes[position], isAnySelected())
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_document_validation, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return documentTypes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(i)
    }

    /**
     * This skips required entries so that pre-checked required documents alone never count as a
     * selection. Given {0: true, 1: true} with 0 required, it returns true because of position 1.
     * After position 1 is unchecked, it returns false.
     */
    fun isAnySelected(): Boolean {
        for (i in 0 until itemStateArray.size()) {
            val key = itemStateArray.keyAt(i)
            val value = itemStateArray.valueAt(i)
            if (documentTypes[key].status != DocumentStatus.required && value) {
                return true
            }
        }
        return false
    }

    /**
     * Every true entry is returned in ascending position order, required ones included. Given {0:
     * true, 1: false}, the result holds only documentTypes[0].
     */
    fun getSelectedTypes(): ArrayList<DocumentTypes> {
        val result = arrayListOf<DocumentTypes>()
        for (i in 0 until itemStateArray.size()) {
            val key = itemStateArray.keyAt(i)
            val value = itemStateArray.valueAt(i)
            if (value) {
                result.add(documentTypes[key])
            }
        }
        return result
    }
}
