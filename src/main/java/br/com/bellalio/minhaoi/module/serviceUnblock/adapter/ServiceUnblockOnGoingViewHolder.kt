/*
 * Binds one in-progress unblock item to a card whose details area expands to show a warning, a
 * request date and a protocol, and logs an analytics view event on each bind. The adapter calls
 * bind with the item, its position and itself. bind wires the click listeners first, then fills
 * the card, then sets the details' visibility from the item's own expanded flag. A tap flips that
 * flag on the OnGoing object and asks the adapter to rebind this position, so the open or closed
 * state lives in the model, not in the view.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getString
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.MoiOngoingProductsItemBinding
import br.com.bellalio.minhaoi.model.MOIProductType
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

class ServiceUnblockOnGoingViewHolder(val view: MoiOngoingProductsItemBinding) :
    RecyclerView.ViewHolder(view.root) {

    val container = view.itemOngoingCard.itemBlockedDetails
    val containerDetails = view.itemOngoingDetailsContainer
    val cardIcon = view.itemOngoingCard.itemBlockedIcon
    val cardChevron = view.itemOngoingCard.itemBlockedChevron
    val cardTitle = view.itemOngoingCard.itemBlockedTitle
    val cardDescription = view.itemOngoingCard.itemBlockedDescription
    val description = view.itemOngoingTitleDescription
    val descriptionRequest = view.itemOngoingDescriptionRequest
    val descriptionProtocol = view.itemOngoingDescriptionProtocol

    fun bind(
        item: OnGoing,
        position: Int,
        isQuickAccess: Boolean,
        serviceUnblockAdapter: ServiceUnblockAdapter
    ) {
        initListener(item, position, serviceUnblockAdapter)
        // A null type falls back to MOIProductType.GENERIC, so the card always gets an icon.
        cardIcon.setImageResource((item.type ?: MOIProductType.GENERIC).resourceId)
        cardTitle.text = item.name
        cardDescription.text = item.number
        description.text = item.warningMessage
        descriptionRequest.text = item.date
        descriptionProtocol.text = item.ongoingProtocol
        // Each optional row is hidden when its text is null or empty, so a missing date or
        // protocol leaves no blank label.
        view.itemOngoingRequestContainer.isVisible = !item.date.isNullOrEmpty()
        view.itemOngoingProtocolContainer.isVisible = !item.ongoingProtocol.isNullOrEmpty()

        // Both branches set rotation and visibility because holders are recycled, and a row left
        // expanded by an earlier item must be reset.
        if (item.expanded) {
            cardChevron.rotation = 180F
            containerDetails.visible()
        } else {
            cardChevron.rotation = 0F
            containerDetails.isVisible = false
        }
        // The subsection depends on whether the list is shown in quick access or in the product
        // list. The same value is passed as both of the event's first two text arguments.
        val subsection =
            if (isQuickAccess) getString(R.string.analytics_moi_trusted_unblock_service_quick_access)
            else getString(R.string.analytics_moi_trusted_unblock_products_list)
        val label = getString(R.string.analytics_moi_trusted_unblock_ongoing_card, item.name)

        // This runs on every bind, so a card scrolled back into view logs the event again.
        AnalyticsWrapper.event(
            container.context,
            subsection,
            subsection,
            label,
            getString(R.string.analytics_event_label_see)
        )
    }

    /**
     * Listeners are set again on every bind, replacing the previous ones, so each click acts on
     * the item and position from the latest bind.
     */
    fun initListener(
        going: OnGoing,
        position: Int,
        adapter: ServiceUnblockAdapter
    ) = with(container) {
        setOnClickListener {
            // This changes the shared item and then rebinds only this position. bind reads the
            // flag back and turns the chevron 180 degrees to show the details.
            going.expanded = !going.expanded
            adapter.notifyItemChanged(position)
        }
        // The chevron forwards its tap to the container, so both toggle in the same way.
        cardChevron.setOnClickListener { performClick() }
    }

}
