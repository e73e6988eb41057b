/*
 * Fills one blocked-product card: icon, name and number, a details panel that expands to list
 * overdue billings, and either an unblock button or a blacklist message. The expanded flag lives
 * on the Blocked item itself. Tapping the card flips it and asks the adapter to rebind the row, so
 * each bind redraws the panel from that flag. Button taps log an analytics event and then call the
 * listener the adapter passed in, and every bind also logs a view event.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getString
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.MoiBlockedProductsItemBinding
import br.com.bellalio.minhaoi.databinding.MoiDetailsBlockedBillingBinding
import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import br.com.bellalio.minhaoi.model.MOIProductType
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

class ServiceUnblockBlockedViewHolder(
    private val view: MoiBlockedProductsItemBinding,
    private val mListener: ServiceUnblockAdapter.OnUnblockListener?,
    private val mPaymentOptionsActivityListener: ServiceUnblockAdapter.OnOpenPaymentOptionsActivityListener?,
) : RecyclerView.ViewHolder(view.root) {
    /**
     * Child views are looked up once per holder and reused across every bind.
     */
    private val card = view.itemBillingCard
    private val container = card.itemBlockedDetails
    private val icon = card.itemBlockedIcon
    private val title = card.itemBlockedTitle
    private val description = card.itemBlockedDescription
    private val chevron = card.itemBlockedChevron
    private val detailsContainer = view.itemBillingDetailsContainer
    private val button = view.itemBlockedUnblock
    private val blacklistTextMessage = view.blackListTextMessage
    private val viewDivider = view.blackListViewDivider
    private val titleBillingsOverdue = view.itemBillingBillingOverdue
    private val billingsContainer = view.moiDetailsBlockedBillingsContainer

    fun bind(
        blocked: Blocked,
        position: Int,
        isQuickAccess: Boolean,
        adapter: ServiceUnblockAdapter,
    ) {
        // Listeners are set again on each bind so they capture the current item and position, not
        // those of an earlier row this holder showed.
        initListeners(blocked, adapter, position, isQuickAccess)

        // A null product type falls back to the GENERIC icon.
        icon.setImageResource(
            (blocked.type ?: MOIProductType.GENERIC).resourceId
        )
        title.text = blocked.name
        description.text = blocked.number

        // Because the flag is kept on the model, the open or closed state survives scrolling and
        // recycling; the chevron turns 180 degrees while open.
        if (blocked.expanded) {
            buildBillings(blocked, isQuickAccess)

            chevron.rotation = 180f
            detailsContainer.visible()
        } else {
            chevron.rotation = 0f
            detailsContainer.visibility = View.GONE
        }
        // The screen name depends on the entry point and is also sent as the event category; since
        // bind reruns after each expand or collapse, this view event is sent again each time.
        val screenName = if (isQuickAccess) {
            getString(R.string.analytics_moi_trusted_unblock_service_quick_access)
        } else {
            getString(R.string.analytics_moi_trusted_unblock_products_list)
        }
        sendAnalytics(
            container.context,
            screenName,
            screenName,
            getString(
                R.string.analytics_moi_trusted_unblock_blocked_card,
                blocked.name
            ),
            getString(R.string.analytics_event_label_see)
        )
    }

    private fun initListeners(
        blocked: Blocked,
        adapter: ServiceUnblockAdapter,
        position: Int,
        isQuickAccess: Boolean,
    ) {
        // notifyItemChanged makes the adapter call bind again for this row, which then reads the
        // flipped flag; position is the one captured at bind time.
        container.setOnClickListener {
            blocked.expanded = !blocked.expanded
            adapter.notifyItemChanged(position)
        }

        // A blacklisted item shows its message in place of the button only when the message is
        // non-empty; otherwise the normal unblock button is shown.
        if (blocked.blacklisted && !blocked.blacklistMessage.isNullOrEmpty()) {
            button.visibility = View.GONE
            blacklistTextMessage.visibility = View.VISIBLE
            blacklistTextMessage.text = blocked.blacklistMessage
        } else {
            button.visibility = View.VISIBLE
            blacklistTextMessage.visibility = View.GONE
            viewDivider.visibility = View.GONE

            button.setOnClickListener {
                // The analytics event is logged before the listener runs.
                onUnblockButtonClicked(isQuickAccess, blocked, it)

                // adapterPosition is read at click time; since the blocked section always starts
                // at position 0 with its title, subtracting 1 gives the item's index in the
                // blocked list.
                mListener?.onClick(blocked.unblockConfirmMessage, adapterPosition -1)
            }
        }
    }

    private fun onUnblockButtonClicked(
        isQuickAccess: Boolean,
        blocked: Blocked,
        view: View,
    ) {
        val screenName: String
        val category: String

        // Quick access and the products list log under different screen names, each with its own
        // category template filled with the product name.
        if (isQuickAccess) {
            screenName = getString(R.string.analytics_moi_trusted_unblock_service_quick_access)
            category = getString(
                R.string.analytics_moi_trusted_unblock_service_quick_access_category_month,
                blocked.name
            )
        } else {
            screenName = getString(R.string.analytics_moi_trusted_unblock_products_list)
            category = getString(
                R.string.analytics_moi_trusted_unblock_service_category,
                blocked.name
            )
        }

        sendAnalytics(
            view.context,
            screenName,
            category,
            getString(R.string.analytics_moi_trusted_unblock_service_action),
            getString(R.string.analytics_event_label_click)
        )
    }

    private fun buildBillings(blocked: Blocked, isQuickAccess: Boolean) {
        // With no billings, the card's details view, which carries the expand click, is hidden.
        if (blocked.billings.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            val size = blocked.billings.size
            // The placeholder is filled with the billing count, for example 3 for three overdue
            // bills.
            titleBillingsOverdue.text =
                String.format(getString(R.string.moi_trusted_unblock_billing_placeholder), size
            )

            // Rows are cleared first because bind reruns on every expand toggle and on recycling;
            // without this, billing rows would pile up.
            billingsContainer.removeAllViews()
            blocked.billings.forEach {
                // Inflated with no parent, so addView below gives the row its layout params.
                val billing =
                    MoiDetailsBlockedBillingBinding.inflate(
                        LayoutInflater.from(billingsContainer.context)
                )

                billing.itemBillingTitleMonth.text = it.month
                billing.itemBillingAmount.text = it.value
                billing.itemBillingTitleDate.text =
                    String.format(getString(R.string.moi_trusted_unblock_date_placeholder), it.date)
                billing.itemBillingOverdue.text = it.warningMessage

                // Here "it" is this row's billing; the event is logged before payment options are
                // requested for that billing and its Blocked item.
                billing.itemBillingPay.setOnClickListener { view ->
                    onPayNowButtonClicked(it, blocked, isQuickAccess, view)

                    mPaymentOptionsActivityListener?.onOpenPaymentOptionsActivity(
                        blocked,
                        it
                    )
                }

                billingsContainer.addView(billing.root)
            }
        }
    }

    private fun onPayNowButtonClicked(
        billing: Billing,
        blocked: Blocked,
        isQuickAccess: Boolean,
        view: View,
    ) {
        val screenName: String
        val category: String

        // In quick access the category uses only the billing month; in the products list it uses
        // both the month and the product name.
        if (isQuickAccess) {
            screenName = getString(R.string.analytics_moi_trusted_unblock_service_quick_access)
            category = getString(
                R.string.analytics_moi_trusted_unblock_service_quick_access_category_month,
                billing.month
            )
        } else {
            screenName = getString(R.string.analytics_moi_trusted_unblock_products_list)
            category = getString(
                R.string.analytics_moi_trusted_unblock_pay_now_category,
                billing.month,
                blocked.name
            )
        }

        sendAnalytics(
            view.context,
            screenName,
            category,
            getString(R.string.analytics_moi_trusted_unblock_pay_now_action),
            getString(R.string.analytics_event_label_click)
        )
    }

    /**
     * Every event in this holder goes through here to AnalyticsWrapper.event with the given
     * screen, category, action and label.
     */
    private fun sendAnalytics(
        context: Context,
        screenName: String,
        category: String,
        action: String,
        label: String,
    ) {
        AnalyticsWrapper.event(context, screenName, category, action, label)
    }
}
