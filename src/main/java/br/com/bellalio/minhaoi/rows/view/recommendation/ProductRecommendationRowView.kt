/*
 * Builds a recommendation row view while it is being constructed. onCreateView inflates
 * row_recommendation, keeps its title, subtitle and button in a holder and fills them from the
 * row. It wires the button only when the row carries a target.
 */
package br.com.bellalio.minhaoi.rows.view.recommendation

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.rows.model.ProductRecommendationRow
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil

class ProductRecommendationRowView(context: Context, val row: ProductRecommendationRow, val parentFragment: Fragment) : CustomFrameLayout(context) {

    /**
     * Set inside onCreateView, which init runs, so it is ready once construction ends.
     */
    lateinit var holder: ProductRecommendationRowViewHolder

    init {
        onCreateView()
    }

    inner class ProductRecommendationRowViewHolder(view: View) {
        val titleTextView: TextView = view.findViewById(R.id.row_recommendation_title)
        val subtitleTextView: TextView = view.findViewById(R.id.row_recommendation_subtitle)
        val button: Button = view.findViewById(R.id.row_recommendation_btn)
    }

    fun onCreateView() {
        val view = setContentView(context, R.layout.row_recommendation)
        holder = ProductRecommendationRowViewHolder(view)

        RowViewsUtil.fillTextView(holder.titleTextView, row.title)
        RowViewsUtil.fillTextView(holder.subtitleTextView, row.text)

        holder.button.text = row.btnText

        // With a null target no listener is attached, and tapping the button does nothing.
        row.target?.let { handler ->
            holder.button.setOnClickListener {
                // Passes the target, the row's parameters and the parent fragment to
                // RowTargetUtil.
                RowTargetUtil.simpleTargetAction(mContext, handler, row.parameters, parentFragment)
            }
        }
    }

}
