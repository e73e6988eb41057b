/*
 * Shows a section header row by placing the given string in the row's title view.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.adapter

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.databinding.RowTitleBinding

class ServiceUnblockTitleViewHolder(val view: RowTitleBinding) : RecyclerView.ViewHolder(view.root) {

    fun bind(header: String) {
        view.rowTitleTitle.text = header
    }

}
