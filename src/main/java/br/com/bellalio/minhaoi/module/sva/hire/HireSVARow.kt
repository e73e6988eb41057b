/*
 * Lists HireSVA offers in a RecyclerView. Each row is inflated from a layout and filled with the
 * item's title, subtitle and description. A tap on a row hands that item to the click callback.
 */
package br.com.bellalio.minhaoi.module.sva.hire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.model.sva.hire.HireSVA

class HireSVARow(private val mValues: List<HireSVA>, private val click: (HireSVA) -> Unit) : RecyclerView.Adapter<HireSVARow.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_hire_sva, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes mValues directly, so the list must not change without notifying the
        // adapter.
        holder.bind(mValues[position])
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {


        /**
         * Views are found again on every bind. The click listener is replaced on each rebind, so a
         * recycled row reports the item it currently shows.
         */
        fun bind(item: HireSVA) {
            itemView.findViewById<TextView>(R.id.title).text = item.title
            itemView.findViewById<TextView>(R.id.subtitle).text = item.subtitle
            itemView.findViewById<TextView>(R.id.description).text = item.description

            itemView.setOnClickListener {
                click(item)
            }
        }
    }
}
