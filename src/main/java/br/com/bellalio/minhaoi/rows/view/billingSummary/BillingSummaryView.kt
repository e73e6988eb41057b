/*
 * Builds the billing-summary row view. init inflates the layout, and onCreateView then fills the
 * title, description and button from the row and hides any part whose data is missing. It also
 * picks an icon from the status and wires the button to the row's target. The binding and holder
 * are lazy and read child views, so they work only after setContentView has run. If the row is
 * null, the whole main container is hidden.
 */
package br.com.bellalio.minhaoi.rows.view.billingSummary

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.RowBillingSummaryBinding
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.rows.view.billingSummary.BillingSummaryRow.BillingSummaryStatus
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

@SuppressLint("ViewConstructor")
class BillingSummaryView(
    appContext: Context,
    private val mData: BillingSummaryRow?,
    private val parentFragment: Fragment?
) : CustomFrameLayout(appContext) {

    /**
     * Becomes the text "null" when the row or its screenName value is missing, because toString is
     * called on a nullable result.
     */
    private var screenName = ""

    /**
     * bind looks up children already attached to this view, so it must first be accessed after the
     * layout is inflated.
     */
    private val binding: RowBillingSummaryBinding by lazy {
        RowBillingSummaryBinding.bind(this)
    }

    private val holder: BillingSummaryRowVH by lazy {
        BillingSummaryRowVH()
    }

    // Runs after the lazy delegates above are initialised
    init {
        // Must come before onCreateView, because the holder reads views from the inflated layout.
        setContentView(context, R.layout.row_billing_summary)
        onCreateView()
    }

    /**
     * Captures each child view once, on the holder's first use.
     */
    inner class BillingSummaryRowVH {
        val mainContainer: FrameLayout = binding.rowBillingSummaryMainContainer
        val hostContainer: ConstraintLayout = binding.rowBillingSummaryHost
        val title: TextView = binding.rowBillingSummaryTitle
        val description: TextView = binding.rowBillingSummaryDescription
        val button: TextView = binding.rowBillingSummaryMoreDetails
        val icon: ImageView = binding.rowBillingSummaryIcon
        val divider: View = binding.rowBillingSummaryDivider
    }

    @SuppressLint("NonConstantResourceId")
    private fun onCreateView() {
        screenName = mData?.findValueByKey("screenName").toString()
        mData?.run {
            holder.mainContainer.visibility = View.VISIBLE
            title?.let { RowViewsUtil.fillTextViewFromHTML(holder.title, it) }
            // The description is hidden only when text is null; an empty string still goes through
            // the HTML fill.
            text?.let { RowViewsUtil.fillTextViewFromHTML(holder.description, it) } ?: run {
                holder.description.visibility = View.GONE
            }
            // A null label leaves the button text set by the layout.
            btnText?.let { holder.button.text = it }
            // A null or empty target hides both the divider and the button, so the click listener
            // below can never fire without a target.
            if (target.isNullOrEmpty()) {
                holder.divider.visibility = View.GONE
                holder.button.visibility = View.GONE
            }


            val icon = holder.icon

            // Example: "TO_EXPIRE" gets the same untinted alert icon as "OVERDUE", "UP_TO_DATE"
            // gets a tinted success icon, and any other value hides the icon and realigns the
            // title.
            when (verifyStatus(status)) {
                BillingSummaryStatus.OVERDUE -> {
                    icon.setImageDrawable(
                        CoreResource.getDrawable(
                            R.drawable.ic_material_alert
                        )
                    )
                }
                BillingSummaryStatus.UP_TO_DATE -> {
                    icon.setImageDrawable(
                        CoreResource.getDrawable(
                            R.drawable.mop_ic_success
                        )
                    )
                    icon.tint(R.color.moi_theme_app_icon_bkg_2)
                }
                BillingSummaryStatus.TO_EXPIRE -> {
                    icon.setImageDrawable(
                        CoreResource.getDrawable(
                            R.drawable.ic_material_alert
                        )
                    )
                }
                else -> {
                    icon.visibility = View.GONE
                    alignTextWhenStatusIsUnknown()
                }
            }

            holder.button.setOnClickListener {
                // The button is visible only with a non-empty target, so toString passes the real
                // value here.
                RowTargetUtil.simpleTargetAction(mContext, target.toString(), parameters, parentFragment)
            }
        } ?: run { holder.mainContainer.visibility = View.GONE }
    }

    /**
     * With the icon gone, the title is stretched to full width, freed from its bottom anchor,
     * pinned to the parent's top and given no start margin, so it fills the space the icon leaves.
     */
    private fun alignTextWhenStatusIsUnknown() {
        val params = holder.title.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = 0
        // Assigning the params back is what applies the changes, since setLayoutParams requests a
        // new layout.
        holder.title.layoutParams = params
    }
}
