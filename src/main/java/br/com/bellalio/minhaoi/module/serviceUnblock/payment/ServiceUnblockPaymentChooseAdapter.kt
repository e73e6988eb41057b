/*
 * Backs the payment option list. setOptions replaces the whole list and redraws every row. Each
 * row shows the option's name and a divider except on the last row, and it forwards taps to the
 * Listener along with that option.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.payment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.databinding.AdapterServiceUnblockPaymentChooseOptionBinding

class ServiceUnblockPaymentChooseAdapter(val listener: Listener) : RecyclerView.Adapter<ServiceUnblockPaymentChooseAdapter.Holder>() {

    private var options = listOf<ServiceUnblockPaymentChooseOption>()

    /**
     * This replaces the list in one step with no diffing, so every visible row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(value: List<ServiceUnblockPaymentChooseOption>) {
        options = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            AdapterServiceUnblockPaymentChooseOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        holder.bind.serviceUnblockPaymentChooseOptionTitle.setText(option.name)
        // The divider shows on every row but the last. For example, with 3 options, rows 0 and 1
        // get a divider and row 2 does not.
        holder.bind.serviceUnblockPaymentChooseOptionDivider.isVisible = position < options.size - 1
        // The listener is set again on each bind, so a recycled holder reports the option it
        // currently shows.
        holder.bind.root.setOnClickListener { listener.onOptionClick(option) }
    }

    override fun getItemCount() = options.size

    interface Listener {
        fun onOptionClick(option: ServiceUnblockPaymentChooseOption)
    }

    class Holder(val bind: AdapterServiceUnblockPaymentChooseOptionBinding) : RecyclerView.ViewHolder(bind.root)

}
