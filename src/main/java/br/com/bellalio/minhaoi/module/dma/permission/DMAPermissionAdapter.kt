/*
 * Feeds the consent list with one row per title/description pair, followed by a single footer row
 * whose button reports acceptance through Listener. View type 0 marks content rows and 1 marks the
 * footer. onCreateViewHolder picks the sealed Holder subclass from that type, and onBindViewHolder
 * fills only content rows.
 */
package br.com.bellalio.minhaoi.module.dma.permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.databinding.AdapterDmaPermissionContentBinding
import br.com.bellalio.minhaoi.databinding.AdapterDmaPermissionFooterBinding

class DMAPermissionAdapter(private val items: List<Pair<String, String>>, private val listener: Listener) : RecyclerView.Adapter<DMAPermissionAdapter.Holder>() {
    interface Listener {
        fun onAcceptClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            0 -> ContentHolder(AdapterDmaPermissionContentBinding.inflate(inflater, parent, false))
            else -> FooterHolder(AdapterDmaPermissionFooterBinding.inflate(inflater, parent, false), listener)
        }
    }

    // The position after the last item is the footer
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    /**
     * Only a ContentHolder reads items. The footer sits at index items.size, so items is never
     * indexed out of range.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (holder) {
            is ContentHolder -> {
                val item = items[position]
                holder.binding.dmaPermissionContentTitle.text = item.first
                holder.binding.dmaPermissionContentDescription.text = item.second
            }
            else -> {}
        }
    }

    /**
     * The extra one is the footer. With an empty list, the footer alone is shown at position 0.
     */
    override fun getItemCount() = items.size + 1

    sealed class Holder(view: View): RecyclerView.ViewHolder(view)

    class ContentHolder(val binding: AdapterDmaPermissionContentBinding): Holder(binding.root)

    class FooterHolder(binding: AdapterDmaPermissionFooterBinding, listener: Listener): Holder(binding.root) {
        /**
         * The listener is attached once when the holder is created, because the footer carries no
         * per-position data to bind.
         */
        init { binding.dmaPermissionFooterButton.setOnClickListener { listener.onAcceptClick() } }
    }
}
