/*
 * Turns a list of ContestQuestion items into RecyclerView rows. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder looks up the item by position and hands it to ViewHolder.bind.
 * bind writes the question text and attaches a click listener that passes that item to the click
 * lambda given at construction.
 */
package br.com.bellalio.minhaoi.module.billcontestation.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.module.billcontestation.model.ContestQuestion

class ListBillContestationRow(private val mValues: List<ContestQuestion>, private val click: (ContestQuestion) -> Unit) : RecyclerView.Adapter<ListBillContestationRow.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(br.com.bellalio.minhaoi.R.layout.row_list_bill_contestations, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mValues.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mValues[position])
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(item: ContestQuestion) {
            itemView.findViewById<TextView>(R.id.title).text = item.question
            // Each bind replaces the row's listener, so a recycled row reports the item it shows
            // now, not one it showed before.
            itemView.setOnClickListener {
                click(item)
            }
        }
    }
}
