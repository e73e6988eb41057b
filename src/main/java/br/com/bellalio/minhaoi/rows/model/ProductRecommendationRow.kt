/*
 * Row model with a title, body text, button label and target, all nullable and settable only
 * inside this class. getView builds a ProductRecommendationRowView over this row and, unlike the
 * sibling rows, requires a non-null parent fragment.
 */
package br.com.bellalio.minhaoi.rows.model

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.rows.view.recommendation.ProductRecommendationRowView

class ProductRecommendationRow : BaseRow() {
    companion object

    var title: String? = null
        private set

    var text: String? = null
        private set

    var btnText: String? = null
        private set

    var target: String? = null
        private set

    override fun getView(context: Context, parentFragment: Fragment): View {
        return ProductRecommendationRowView(context, this, parentFragment)
    }
}
