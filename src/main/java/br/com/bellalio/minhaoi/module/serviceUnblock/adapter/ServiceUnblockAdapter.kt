/*
 * Flattens a TrustedUnblock into one RecyclerView list with up to two sections: blocked products
 * first, then ongoing products, each led by a title row. Section sizes are computed once, when the
 * adapter is built. getItemViewType maps a position to a section using those sizes.
 * onCreateViewHolder picks a layout by that type, and onBindViewHolder turns the position back
 * into an index into the matching list. Only blocked rows receive the unblock and payment
 * listeners, which they call with the chosen item.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiBlockedProductsItemBinding
import br.com.bellalio.minhaoi.databinding.MoiOngoingProductsItemBinding
import br.com.bellalio.minhaoi.databinding.RowTitleBinding
import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import br.com.bellalio.minhaoi.model.TrustedUnblock

class ServiceUnblockAdapter(
    private val mData: TrustedUnblock,
    private val isQuickAccess: Boolean,
    private var mListener: OnUnblockListener?,
    private var mPaymentOptionsActivityListener: OnOpenPaymentOptionsActivityListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Section sizes include the section title row
    private val blockedSize = mData.blocked.let {
        // A null or empty list gives 0, so the section and its title are left out entirely; three
        // items give 4.
        if (it.isNullOrEmpty()) {
            0
        } else {
            it.size + 1
        }
    }

    /**
     * Sizes are read once here, not on each getItemCount call, so counts and positions follow
     * mData as it was when the adapter was built.
     */
    private val onGoingSize = mData.ongoing.let {
        if (it.isNullOrEmpty()) {
            0
        } else {
            it.size + 1
        }
    }

    /**
     * Blocked rows call this with the item's unblockConfirmMessage and its index in the blocked
     * list.
     */
    interface OnUnblockListener {
        fun onClick(message: String, adapterPosition: Int)
    }

    override fun getItemCount(): Int =
        blockedSize + onGoingSize

    /**
     * With 2 blocked and 3 ongoing items, blockedSize is 3 and onGoingSize is 4: position 0 is the
     * blocked title, 1 to 2 are blocked products, 3 is the ongoing title and 4 to 6 are ongoing
     * products.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            blockedSize > 0 && onGoingSize > 0 -> {
                when {
                    position == 0 -> ServiceUnblockViewType.TITLE_BLOCKED.type
                    position in 1 until blockedSize -> ServiceUnblockViewType.PRODUCTS_BLOCKED.type
                    position == blockedSize -> ServiceUnblockViewType.TITLE_ONGOING.type
                    else -> ServiceUnblockViewType.PRODUCTS_ONGOING.type
                }
            }
            // With only ongoing items, the ongoing title takes position 0.
            onGoingSize > 0 -> {
                when (position) {
                    0 -> ServiceUnblockViewType.TITLE_ONGOING.type
                    else -> ServiceUnblockViewType.PRODUCTS_ONGOING.type
                }
            }
            else -> {
                // Reached when only blocked items exist; if both sections are empty the item count
                // is 0 and no type is ever asked for.
                when (position) {
                    0 -> ServiceUnblockViewType.TITLE_BLOCKED.type
                    else -> ServiceUnblockViewType.PRODUCTS_BLOCKED.type
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // The as? casts make a holder of an unexpected type skip binding instead of throwing.
        when (getItemViewType(position)) {
            ServiceUnblockViewType.TITLE_BLOCKED.type -> {
                val title = holder as? ServiceUnblockTitleViewHolder
                title?.bind(context.getString(R.string.moi_trusted_unblock_blocked_products))
            }
            ServiceUnblockViewType.TITLE_ONGOING.type -> {
                val title = holder as? ServiceUnblockTitleViewHolder
                title?.bind(context.getString(R.string.moi_trusted_unblock_ongoing_products))
            }
            ServiceUnblockViewType.PRODUCTS_BLOCKED.type -> {
                val blockedViewHolder = holder as? ServiceUnblockBlockedViewHolder
                // Subtracting 1 skips the blocked title row, so position 1 maps to index 0.
                val blocked = mData.blocked?.get(position - 1)!!
                blockedViewHolder?.bind(blocked, position, isQuickAccess, this)
            }
            ServiceUnblockViewType.PRODUCTS_ONGOING.type -> {
                val ongoingViewHolder = holder as? ServiceUnblockOnGoingViewHolder
                // blockedSize already counts the blocked title, and the extra 1 skips the ongoing
                // title: with blockedSize 3, position 4 becomes index 0; with no blocked section,
                // position 1 becomes index 0.
                val ongoing = mData.ongoing?.get(position - (blockedSize + 1))!!
                ongoingViewHolder?.bind(ongoing, position, isQuickAccess, this)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Both title types fall into the else branch and share one title layout.
        return when (viewType) {
            ServiceUnblockViewType.PRODUCTS_BLOCKED.type -> {
                val view =
                    MoiBlockedProductsItemBinding.inflate(layoutInflater, parent, false)
                ServiceUnblockBlockedViewHolder(
                    view, mListener, mPaymentOptionsActivityListener
                )
            }
            ServiceUnblockViewType.PRODUCTS_ONGOING.type -> {
                val view =
                    MoiOngoingProductsItemBinding.inflate(layoutInflater, parent, false)
                ServiceUnblockOnGoingViewHolder(view)
            }
            else -> {
                val view = RowTitleBinding.inflate(layoutInflater, parent, false)
                ServiceUnblockTitleViewHolder(view)
            }
        }
    }

    interface OnOpenPaymentOptionsActivityListener {
        fun onOpenPaymentOptionsActivity(
            blocked: Blocked,
            billings: Billing,
        )
    }

    /**
     * These values are what getItemViewType returns and onCreateViewHolder switches on, so they
     * must stay distinct.
     */
    enum class ServiceUnblockViewType(val type: Int) {
        TITLE_BLOCKED(1),
        PRODUCTS_BLOCKED(2),
        TITLE_ONGOING(3),
        PRODUCTS_ONGOING(4)
    }
}
