/*
 * Shows quick access cards, showing only the first three items until expanded. Each card stores
 * its item in its tag. One shared click listener reads the item back and forwards it to the
 * optional OnPackageClickListener. setExpanded flips the flag and notifies only the rows past the
 * third as inserted or removed, so getItemCount and the notifications stay in step.
 */
package br.com.bellalio.minhaoi.module.quickaccess.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.QuickAccessCardItemBinding
import br.com.bellalio.minhaoi.model.QuickAccessItem

class MOIQuickAccessHubAdapter(
    private val mValues: List<QuickAccessItem>,
    private val mListener: OnPackageClickListener?
) : RecyclerView.Adapter<MOIQuickAccessHubAdapter.QuickAccessItemViewHolder>() {

    private var expanded = false

    /**
     * A single listener serves every card; reading the tag set in onBindViewHolder means a
     * recycled card reports the item it is currently showing.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as QuickAccessItem
        mListener?.onItemSelected(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickAccessItemViewHolder {

        return QuickAccessItemViewHolder(
            QuickAccessCardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: QuickAccessItemViewHolder, position: Int) {
        val item = mValues[position]

        holder.cardView.visible()
        holder.titleView.text = item.type.getText(holder.titleView.context)
        val titleIcon = item.type.getIcon(holder.iconView.context)
        titleIcon?.let {
            holder.iconView.visible()
            holder.iconView.setImageResource(it)
        } ?: run {
            // INVISIBLE, unlike GONE, keeps the icon's layout space when the item type has no
            // icon.
            holder.iconView.visibility = View.INVISIBLE
        }
        with(holder.cardView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }

    }

    override fun getItemCount(): Int {
        // Example: with 5 items the count is 3 collapsed and 5 expanded; with 2 items it is 2
        // either way.
        return if (expanded) mValues.size
        else minOf(3, mValues.size)
    }

    fun setExpanded(expanded: Boolean) {
        // A repeated call with the same value sends no notification, since the count has not
        // changed.
        val shouldAppend = this.expanded != expanded
        this.expanded = expanded
        if (!shouldAppend) return else {
            // With three or fewer items both states show the same rows, so there is nothing to
            // insert or remove.
            if (mValues.size <= 3) {
                return
            } else {
                if (expanded) {
                    // Example: 5 items expanding inserts 2 rows starting at index 3; collapsing
                    // removes those same 2.
                    notifyItemRangeInserted(3, mValues.size - 3)
                } else {
                    notifyItemRangeRemoved(3, mValues.size - 3)
                }
            }
        }
    }


    inner class QuickAccessItemViewHolder(mView: QuickAccessCardItemBinding) :
        RecyclerView.ViewHolder(mView.quickAccessCard) {
        val cardView: CardView = mView.quickAccessCard
        val titleView: TextView = mView.quickAccessCardText
        val iconView: AppCompatImageView = mView.quickAccessCardIcon
    }


    /**
     * When the adapter is given a null listener, card clicks do nothing.
     */
    interface OnPackageClickListener {
        fun onItemSelected(item: QuickAccessItem)
    }

    companion object

}
