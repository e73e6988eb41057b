/*
 * Adapts a fixed list of MenuItemType entries into rows that each show an icon, a title, a chevron
 * and a divider, and passes taps to an optional listener. Rows are read from the list by position
 * at bind time; the adapter keeps no other state. Icon and title are resource ids, and the title
 * is resolved through CoreResource.getString.
 */
package br.com.bellalio.minhaoi.module.menuoptions.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.core.resource.CoreResource

class MOIBottomMenuOptionsAdapter(
    private val list: List<MenuItemType>,
    private val clickListener: OnMenuItemClickListener?
) : RecyclerView.Adapter<MOIBottomMenuOptionsAdapter.MOIBottomMenuOptionsViewHolder>() {

    class MOIBottomMenuOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * With !!, a layout that lacks one of these ids fails with an exception when the holder is
         * created, not later during binding.
         */
        val container: LinearLayout = itemView.findViewById(R.id.moi_ll_items_root_container)!!
        val iconImg: ImageView = itemView.findViewById(R.id.moi_icon_imgv)!!
        val itemText: TextView = itemView.findViewById(R.id.moi_item_text_view)!!
        val chevronImg: ImageView = itemView.findViewById(R.id.moi_chevron_imgv)!!
        val viewDivider: View = itemView.findViewById(R.id.moi_view_divider)!!
    }

    interface OnMenuItemClickListener {
        fun onItemSelected(item: MenuItemType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MOIBottomMenuOptionsViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.more_menu_option_item, parent, false)

        return MOIBottomMenuOptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: MOIBottomMenuOptionsViewHolder, position: Int) {
        val movement = list[position]
        holder.iconImg.setImageResource(movement.icon)
        // The tints are set again on every bind, because a recycled holder is reused for other
        // items.
        holder.iconImg.tint(R.color.mop_color_accent)
        holder.itemText.text = CoreResource.getString(movement.title)
        holder.chevronImg.setImageResource(R.drawable.mop_ic_arrow_right)
        holder.chevronImg.tint(R.color.mop_color_accent)
        // Only the last row hides its divider: with 4 items, position 3 equals 4 - 1 and is GONE,
        // and positions 0 to 2 stay VISIBLE. Both states are set because a recycled holder may
        // keep the old one.
        holder.viewDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

        // Each bind replaces the previous click listener, so a tap reports the item bound most
        // recently; with a null listener, taps do nothing.
        holder.container.setOnClickListener {
            clickListener?.onItemSelected(movement)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
