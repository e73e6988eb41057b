/*
 * Renders a shared-products warning. The constructor first inflates the row layout, and then a
 * small view holder reads its views through a lazily created view binding. With row data, the
 * title shows the text, and a button click routes to the target through RowTargetUtil and logs an
 * analytics click. Without a target the button is hidden, and without data the whole container is
 * hidden.
 */
package br.com.bellalio.minhaoi.rows.view.sharedProductsWarning

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.RowSharedProductsWarningBinding
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil

class SharedProductsWarningView(
    appContext: Context,
    private val data: SharedProductsWarningRow?,
    private val parentFragment: Fragment?
) : CustomFrameLayout(
    appContext
) {
    /**
     * Lazy, so bind runs only on first use, after init has inflated the layout; binding before
     * inflation would find none of the expected children.
     */
    private val binding: RowSharedProductsWarningBinding by lazy {
        RowSharedProductsWarningBinding.bind(this)
    }

    private val holder: SharedProductsWarningVH by lazy {
        SharedProductsWarningVH()
    }

    init {
        setContentView(
            context = appContext,
            resourceId = R.layout.row_shared_products_warning
        )
        // Must follow setContentView, because the holder it touches resolves its views through the
        // binding.
        onCreateView()
    }

    private fun onCreateView() {
        when {
            data != null -> {
                holder.title.text = data.text
                // A null or empty target attaches no listener and hides the button.
                if (data.target.isNullOrEmpty().not()) {
                    holder.button.setOnClickListener {
                        RowTargetUtil.simpleTargetAction(
                            context,
                            data.target,
                            data.parameters,
                            parentFragment
                        )
                        // The analytics label comes from a string resource and is logged only
                        // after the target action has been started.
                        triggerAnalyticsEventClick(CoreResource.getString(R.string.analytics_third_party_management_button))
                    }
                } else holder.button.isVisible = false
            }
            else -> holder.mainContainer.isVisible = false
        }
    }

    inner class SharedProductsWarningVH {
        val mainContainer: LinearLayout = binding.rowSharedProductsWarningMain
        val title: TextView = binding.rowSharedProductsWarningText
        val button: TextView = binding.rowSharedProductsWarningButton
    }
}
