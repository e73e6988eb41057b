/*
 * Turns each row parameter into one checklist row showing a check icon and the parameter's value.
 * Rows appear in the order of the list given at construction, and the item count is that list's
 * size, so an empty list renders no rows.
 */
package br.com.bellalio.minhaoi.module.billing.online

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.util.MOPTextUtils

class BillingOnlineInfoAdapter(private val params: ArrayList<RowParameter>) :
    RecyclerView.Adapter<BillingOnlineInfoAdapter.BillingOnlineInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingOnlineInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.ic_check_message_item,
                parent,
                false
            )

        return BillingOnlineInfoViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: BillingOnlineInfoViewHolder, position: Int) {
        // Every row gets the same check icon; only the text varies by position.
        val rowParameter = params[position]

        holder.run {
            icon.setImageResource(R.drawable.ic_check_icon)
            message.setText(rowParameter.value)
            MOPTextUtils.handleBoldText(holder.message, rowParameter.value)
        }

    }

    override fun getItemCount() = params.size

    /**
     * Looks up the icon and text views once per inflated row, so binding only sets their content.
     */
    inner class BillingOnlineInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.ic_check_item)
        val message: TextView = itemView.findViewById(R.id.item_text_view)

    }

}
