/*
 * Renders one product row from a ProductSummaryRow: its title, its description, a type icon and,
 * when the row has a target, a chevron. Tapping the row or the chevron does one of two things.
 * When loadDetails is false, it navigates to the target. When loadDetails is true, it toggles an
 * expandable area whose content is fetched from that target through the legacy REST service. A
 * fetched ProductSummaryDetail fills up to five optional sections, and each section is shown only
 * when its part of the detail is present. A skeleton shimmer covers the area while loading, and a
 * failed fetch shows an error panel with a retry button. isDetailsOpen and the chevron rotation
 * record whether the area is open.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.RowProductSummaryBinding
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.rows.view.billingSummary.BillingSummaryRow
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.AnimationUtil
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOICoroutineContextProvider

import com.haroldadmin.cnradapter.invoke

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Built in code with the row data and host fragment rather than inflated from XML. A null mData
 * hides the whole row.
 */
@SuppressLint("ViewConstructor")
class ProductSummaryView(
        appContext: Context,
        private val mData: ProductSummaryRow?,
        private val parentFragment: Fragment?
) : CustomFrameLayout(appContext) {
    /**
     * True while the details area is expanded; only onChevronClick flips it, once per tap.
     */
    private var isDetailsOpen = false
    /**
     * Supplies the coroutine context that getDetails launches in; the callbacks touch views, so
     * that context has to be the UI thread.
     */
    private val contextPool = MOICoroutineContextProvider()
    private val detailsService = MOIRestFactory.getLegacyKt()

    private var screenName = ""

    /**
     * Chevron angles in degrees. For example, a tap that expands turns the chevron from 0 to 180,
     * and collapsing turns it back to 0. A row that navigates instead of expanding is set to -90
     * at load.
     */
    enum class Rotate {
        ON_EXPAND {
            override fun direction(): Float = 180f
        },
        ON_COLLAPSE {
            override fun direction(): Float = 0f
        },
        ON_IMMOBILE {
            override fun direction(): Float = -90f
        };

        abstract fun direction(): Float
    }

    /**
     * Lazy, so the child views are looked up only on first use, which happens after setContentView
     * in init.
     */
    private val binding by lazy {
        RowProductSummaryBinding.bind(this@ProductSummaryView)
    }

    /**
     * Also lazy, and it reads the binding, so its first access must come after the layout is in
     * place.
     */
    private val holder by lazy { ProductSummaryVH() }

    /**
     * setContentView must run before onCreateView, or the first use of holder would bind to a view
     * with no children.
     */
    init {
        setContentView(context, R.layout.row_product_summary)
        onCreateView()
    }

    /**
     * Fills the collapsed header once at construction and wires the click handlers; the detail
     * sections stay empty until a fetch succeeds.
     */
    private fun onCreateView() {
        screenName = mData?.findValueByKey("screenName").toString()

        mData?.let {
            it.name?.let {
                holder.title.text = it
            }

            it.text?.let {
                holder.description.text = it
            }

            // The type string is mapped by verifyType; any type without an icon here (the else
            // branch) hides the icon instead of leaving a blank space.
            when (it.verifyType(it.type)) {
                ProductSummaryRow.ProductSummaryType.TV ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_tv))

                ProductSummaryRow.ProductSummaryType.LANDLINE ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_phone))

                ProductSummaryRow.ProductSummaryType.CELLPHONE ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_mobile))

                ProductSummaryRow.ProductSummaryType.COMBO ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_combo))

                ProductSummaryRow.ProductSummaryType.FIBRA ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_fibra))

                ProductSummaryRow.ProductSummaryType.VELOX ->
                    holder.icon.setImageDrawable(CoreResource.getDrawable(R.drawable.moi_ic_nba_velox))

                else -> {
                    holder.icon.visibility = View.GONE
                }
            }

            // Without a target the row is static: the chevron is hidden and no click listeners are
            // set.
            if (it.target.isNullOrEmpty()) {
                holder.chevron.visibility = View.GONE
            } else {
                // A row that navigates instead of expanding gets its chevron turned to -90 at
                // once, since the duration constant is 0 ms.
                if (!it.loadDetails) {
                    holder.chevron
                            .animate()
                            .rotation(Rotate.ON_IMMOBILE.direction())
                            .setDuration(DURATION_ON_ROTATION_DISABLED)
                            .start()
                }

                holder.chevron.visibility = View.VISIBLE

                // The row body and the chevron share one handler, so a tap on either behaves the
                // same.
                holder.productContainer.setOnClickListener {
                    canLoadDetails()
                }

                holder.chevron.setOnClickListener {
                    canLoadDetails()
                }

                // Retry loading the details after a network error
                holder.networkMoreDetails.setOnClickListener {
                    // mData is a constructor val, so it is smart-cast to non-null inside this let
                    // block; the target check is repeated because the listener runs later.
                    if (!mData.target.isNullOrEmpty()) {
                        // The skeleton replaces the error panel until the callback decides which
                        // one stays visible.
                        holder.skeletonLoading.visibility = View.VISIBLE
                        holder.skeletonLoading.startShimmer()
                        holder.networkErrorContainer.visibility = View.GONE

                        getDetails(mData.target) { productSummaryDetail ->
                            if (productSummaryDetail != null) {
                                holder.networkErrorContainer.visibility = View.GONE
                                buildDetails(productSummaryDetail)
                            } else {
                                holder.networkErrorContainer.visibility = View.VISIBLE
                            }

                            // The skeleton is hidden whatever the outcome, after the success or
                            // error panel has been set.
                            holder.skeletonLoading.visibility = View.GONE
                            holder.skeletonLoading.stopShimmer()
                        }
                    }
                }
            }
        } ?: run { holder.mainContainer.visibility = View.GONE }
    }

    /**
     * Routes a tap: with loadDetails, it toggles the inline details, and otherwise it opens the
     * target through RowTargetUtil without passing parentFragment. An empty target does nothing.
     */
    private fun canLoadDetails() {
        mData?.let {
            if (!it.target.isNullOrEmpty()) {
                if (it.loadDetails) {
                    onChevronClick(it.target)
                } else {
                    RowTargetUtil.simpleTargetAction(context, mData.target, mData.parameters)
                }
            }
        }
    }

    companion object {
        /**
         * A 0 ms duration makes the rotation jump straight to its end angle. The 200 ms duration
         * is the default for taps.
         */
        private const val DURATION_ON_ROTATION_DISABLED = 0L
        private const val DURATION_ON_ROTATION_ENABLED = 200L
    }

    /**
     * Each of the five sections is handled on its own: if present, its builder shows it, and if
     * absent, its container is hidden. A null detail therefore hides all five. The order does not
     * matter, because no section reads another.
     */
    internal fun buildDetails(detail: ProductSummaryDetail?) {
        if (detail?.blocked != null) {
            buildBlocked(detail.blocked!!)
        } else {
            holder.blockedContainer.visibility = View.GONE
        }

        if (detail?.billing != null) {
            buildBilling(detail.billing!!)
        } else {
            holder.billingContainer.visibility = View.GONE
        }

        if (detail?.inactive != null) {
            buildInactive(detail.inactive!!)
        } else {
            holder.inactiveContainer.visibility = View.GONE
        }

        if (detail?.actions != null) {
            buildActions(detail.actions!!)
        } else {
            holder.actionsContainer.visibility = View.GONE
        }

        if (detail?.cancelled != null) {
            buildCancelled(detail.cancelled!!)
        } else {
            holder.cancelledContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the blocked notice. Its button first logs the analytics event and then opens the
     * target. With no target, the button is hidden.
     */
    private fun buildBlocked(blocked: ProductSummaryBlocked) {
        holder.blockedContainer.visibility = View.VISIBLE
        holder.blockedTitle.text = blocked.title

        blocked.target?.let { target ->
            holder.blockedButton.setOnClickListener {
                sendAnalytics()
                RowTargetUtil.simpleTargetAction(mContext, target, blocked.parameters, parentFragment)
            }
        } ?: run { holder.blockedButton.visibility = View.GONE }
    }

    /**
     * The category and action arguments use the same string resource.
     */
    private fun sendAnalytics() {
        AnalyticsWrapper.event(
            mContext,
                CoreResource.getString(R.string.analytics_moi_trusted_unblock_home_inicio),
                CoreResource.getString(R.string.analytics_moi_trusted_unblock_home_inicio),
                CoreResource.getString(R.string.analytics_moi_trusted_unblock_btn_action),
                CoreResource.getString(R.string.analytics_event_label_click)
        )
    }

    /**
     * Sets up two toggles from the actions data, dacc and online billing. An explicit enabled ==
     * false shows an accent "ativar" link that opens the target. Any other value, including null
     * enabled, shows the "enabled" label in the regular font.
     */
    private fun buildActions(actions: ProductSummaryActions) {
        actions.apply {
            holder.actionsContainer.visibility = View.VISIBLE
            holder.daccContainer.visibility = View.VISIBLE

            // Text is clickable only in the explicit disabled state. For example, enabled == null
            // gives null == false, which is false, so the text is not clickable.
            holder.daccText.isClickable = dacc?.enabled == false
            holder.digitalText.isClickable = onlineBilling?.enabled == false

            // A missing dacc hides its container. The enabled branch below still runs for it, but
            // that branch has no visible effect while the container is hidden.
            if (dacc == null) {
                holder.daccContainer.visibility = View.GONE
            } else {
                holder.daccContainer.visibility = View.VISIBLE
            }

            if (onlineBilling == null) {
                holder.digitalContainer.visibility = View.GONE
            } else {
                holder.digitalContainer.visibility = View.VISIBLE
            }

            if (dacc?.enabled == false) {
                holder.daccText.setTextColor(CoreResource.getColor(R.color.mop_color_accent))
                holder.daccText.text = CoreResource.getString(R.string.ativar)
                // In the disabled state the link spans the full width and the info icon is hidden;
                // the enabled state below sets WRAP_CONTENT and shows the icon again.
                holder.daccText.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.daccIcon.visibility = View.GONE

                holder.daccText.setOnClickListener {
                    RowTargetUtil.simpleTargetAction(mContext, dacc!!.target!!, dacc!!.parameters, parentFragment)
                }

            } else {
                holder.daccText.text = CoreResource.getString(R.string.row_product_summary_enabled)
                holder.daccText.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.daccText.setTextColor(CoreResource.getColor(R.color.moi_theme_cards_second_font_color))
                holder.daccText.typeface = ResourcesCompat.getFont(context, R.font.simplonbp_regular)
                holder.daccIcon.visibility = View.VISIBLE

                // In the enabled state, the info icon opens a plain dialog with the dacc
                // cancellation message and an OK button.
                holder.daccIcon.setOnClickListener {
                    DialogUtils.showDialog(context, null,
                            CoreResource.getString(R.string.row_product_dacc_cancel),
                            CoreResource.getString(R.string.row_product_summary_ok)
                    )
                }
            }

            if (onlineBilling?.enabled == false) {
                holder.digitalText.setTextColor(CoreResource.getColor(R.color.mop_color_accent))
                holder.digitalText.text = CoreResource.getString(R.string.ativar)

                holder.digitalText.setOnClickListener {
                    // Unlike dacc, this link opens a fixed native target and takes only the
                    // parameters from the data.
                    RowTargetUtil.simpleTargetAction(mContext, "native://onlinebilling", onlineBilling!!.parameters, parentFragment)
                }

            } else {
                holder.digitalText.text = CoreResource.getString(R.string.row_product_summary_enabled)
                holder.digitalText.setTextColor(CoreResource.getColor(R.color.moi_theme_cards_second_font_color))
                holder.digitalText.typeface = ResourcesCompat.getFont(context, R.font.simplonbp_regular)
            }
        }
    }

    /**
     * Shows the inactive notice. The more-details link appears only when a target exists, and
     * tapping it opens that target.
     */
    private fun buildInactive(inactive: ProductSummaryInactive) {
        holder.inactiveContainer.visibility = View.VISIBLE
        // toString() turns a null title into the text "null" rather than leaving the view empty.
        holder.inactiveTitle.text = inactive.title.toString()

        if (inactive.target.isNullOrEmpty()) {
            holder.inactiveMoreDetails.visibility = View.GONE
        } else {
            holder.inactiveMoreDetails.visibility = View.VISIBLE

            holder.inactiveMoreDetails.setOnClickListener {
                RowTargetUtil.simpleTargetAction(mContext, inactive.target, inactive.parameters, parentFragment)
            }
        }
    }

    /**
     * Shows the cancelled notice with its title and text. The button takes its label from btnText
     * and is shown only when a target exists.
     */
    private fun buildCancelled(cancelled: ProductSummaryCancelled) {
        holder.cancelledContainer.visibility = View.VISIBLE
        holder.cancelledTitle.text = cancelled.title
        holder.cancelledText.text = cancelled.text

        if (cancelled.target.isNullOrEmpty()) {
            holder.cancelledMoreDetails.visibility = View.GONE
        } else {
            holder.cancelledMoreDetails.visibility = View.VISIBLE
            holder.cancelledMoreDetails.text = cancelled.btnText

            holder.cancelledMoreDetails.setOnClickListener {
                RowTargetUtil.simpleTargetAction(mContext, cancelled.target, cancelled.parameters, parentFragment)
            }
        }
    }

    /**
     * Chooses the billing icon from the status parsed by verifyStatus. Up-to-date gets a tinted
     * success icon. To-expire and overdue share the alert icon. Any other status hides the icon.
     */
    private fun buildBilling(row: BillingSummaryRow) {
        holder.billingContainer.visibility = View.VISIBLE

        when (row.verifyStatus(row.status)) {

            BillingSummaryRow.BillingSummaryStatus.UP_TO_DATE -> {
                holder.billingIcon.setImageDrawable(CoreResource.getDrawable(R.drawable.mop_ic_success))
                holder.billingIcon.tint(R.color.moi_theme_app_icon_bkg_2)
            }

            BillingSummaryRow.BillingSummaryStatus.TO_EXPIRE -> {
                holder.billingIcon.setImageDrawable(CoreResource.getDrawable(R.drawable.ic_material_alert))
            }

            BillingSummaryRow.BillingSummaryStatus.OVERDUE -> {
                holder.billingIcon.setImageDrawable(CoreResource.getDrawable(R.drawable.ic_material_alert))
            }

            else -> {
                holder.billingIcon.visibility = View.GONE
            }

        }

        row.title?.let {
            // The title is rendered as HTML, so markup in the text is formatted rather than shown
            // literally.
            RowViewsUtil.fillTextViewFromHTML(holder.billingTitle, it)
        }

        // The more-details link opens the billing target, or is hidden when the row has none.
        row.target?.let { target ->
            holder.summaryMoreDetails.setOnClickListener {
                RowTargetUtil.simpleTargetAction(mContext, target, row.parameters, parentFragment)
            }
        } ?: run { holder.summaryMoreDetails.visibility = View.GONE }
    }

    /**
     * Toggles the inline details. Collapsing only animates. Each expansion clears old content and
     * fetches again, so reopening always shows fresh data. For example, closed leads to a fetch
     * while open, and the next tap closes it with no network call.
     */
    private fun onChevronClick(target: String) {
        if (isDetailsOpen) {
            shouldExpandOrCollapse(collapse = true)
            isDetailsOpen = !isDetailsOpen
        } else {
            // Clearing first stops the previous fetch's sections from showing while the new
            // request runs.
            hideViews()
            shouldExpandOrCollapse(expand = true)
            isDetailsOpen = !isDetailsOpen

            holder.skeletonLoading.visibility = View.VISIBLE
            holder.skeletonLoading.startShimmer()

            getDetails(target) { productSummaryDetail ->
                if (productSummaryDetail != null) {
                    buildDetails(productSummaryDetail)
                } else {
                    // On failure the actions container is hidden explicitly, and the error panel
                    // offers the retry wired in onCreateView.
                    holder.actionsContainer.visibility = View.GONE
                    holder.networkErrorContainer.visibility = View.VISIBLE
                }

                holder.skeletonLoading.visibility = View.GONE
                holder.skeletonLoading.stopShimmer()

            }
        }
    }

    /**
     * Expand is checked first, so it wins if both flags are true. With neither flag set, nothing
     * happens.
     */
    private fun shouldExpandOrCollapse(expand: Boolean? = null, collapse: Boolean? = null) {
        when {
            expand == true -> {
                rotateChevron(Rotate.ON_EXPAND)
                AnimationUtil.expand(holder.summaryContainer)
            }

            collapse == true -> {
                rotateChevron(Rotate.ON_COLLAPSE)
                // Sections are hidden before the collapse animation, so the container shrinks to
                // an empty state.
                hideViews()
                AnimationUtil.collapse(holder.summaryContainer)
            }
        }
    }

    /**
     * Hides every detail section and the error panel. The skeleton is not touched; callers manage
     * it.
     */
    private fun hideViews() {
        holder.actionsContainer.visibility = View.GONE
        holder.billingContainer.visibility = View.GONE
        holder.blockedContainer.visibility = View.GONE
        holder.inactiveContainer.visibility = View.GONE
        holder.networkErrorContainer.visibility = View.GONE
        holder.cancelledContainer.visibility = View.GONE
    }

    /**
     * Animates from the current angle to the enum's target angle, so calling it twice with the
     * same value is harmless.
     */
    private fun rotateChevron(rotate: Rotate, duration: Long = DURATION_ON_ROTATION_ENABLED) {
        holder.chevron
                .animate()
                .rotation(rotate.direction())
                .setDuration(duration)
                .start()
    }

    /**
     * Fetches the detail for a target and passes the unwrapped result to onHandle; callers treat a
     * null result as a failure.
     */
    private fun getDetails(target: String, onHandle: (ProductSummaryDetail?) -> Unit) {
        GlobalScope.launch(contextPool.main) {
            val response = detailsService.getProductSummaryRowDetail(target)
            onHandle.invoke(response())
        }
    }

    /**
     * Holds the child views resolved from the binding on first use. It is an inner class so it can
     * read the outer binding.
     */
    inner class ProductSummaryVH {
        val mainContainer = binding.rowProductMain
        val skeletonLoading = binding.rowProductSkeleton
        val productContainer = binding.rowProduct
        val title = binding.rowProductTitle
        val description = binding.rowProductDescription
        val icon = binding.rowProductIcon
        val chevron = binding.rowProductChevron
        val summaryContainer = binding.rowProductSummary
        val summaryMoreDetails = binding.rowProductSummaryMoreDetails
        val billingContainer = binding.rowProductBilling
        val billingIcon = binding.rowProductBillingIcon
        val billingTitle = binding.rowProductBillingTitle
        val actionsContainer = binding.rowProductSummaryActions
        val digitalContainer = binding.rowProductSummaryActionsDigital
        val digitalText = binding.rowProductSummaryActionsDigitalText
        val daccIcon = binding.rowProductSummaryActionsDaccIcon
        val daccContainer = binding.rowProductSummaryActionsDacc
        val daccText = binding.rowProductSummaryActionsDaccText
        val blockedContainer = binding.rowProductBlocked
        val blockedTitle = binding.rowProductBlockedTitle
        val blockedButton = binding.rowProductBlockedButton
        val inactiveContainer = binding.rowProductInactive
        val inactiveTitle = binding.rowProductInactiveTitle
        val inactiveMoreDetails = binding.rowProductInactiveMoreDetails
        val networkErrorContainer = binding.rowProductNetworkError
        val networkMoreDetails = binding.rowProductNetworkErrorMoreDetails
        val cancelledContainer = binding.rowProductCancelledContainer
        val cancelledTitle = binding.rowProductCancelledTitle
        val cancelledText = binding.rowProductCancelledText
        val cancelledMoreDetails = binding.rowProductCancelledMoreDetails
    }
}
