/*
 * Describes a product summary row built from nullable, defaulted fields: a name, a text, a type
 * name, a target, a loadDetails flag and optional billing, actions, blocked and cancelled parts.
 * getView hands the whole row to ProductSummaryView, which builds the view from it.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.rows.view.billingSummary.BillingSummaryRow

data class ProductSummaryRow(
        val name: String? = null,
        val text: String? = null,
        val type: String? = ProductSummaryType.GENERIC.name,
        val target: String? = null,
        val loadDetails: Boolean = false,
        val billing: BillingSummaryRow? = null,
        val actions: ProductSummaryActions? = null,
        val blocked: ProductSummaryBlocked? = null,
        val cancelled: ProductSummaryCancelled? = null
) : BaseRow() {
    companion object {
        const val NAME = "productSummaryRow"
    }

    enum class ProductSummaryType {
        TV,
        CELLPHONE,
        LANDLINE,
        COMBO,
        FIBRA,
        VELOX,
        GENERIC
    }

    /**
     * Matches the exact constant name, case included, so "TV" gives TV while "tv", null or any
     * other string falls to GENERIC.
     */
    fun verifyType(typeName: String?): ProductSummaryType {
        return when (typeName) {
            ProductSummaryType.TV.name -> ProductSummaryType.TV
            ProductSummaryType.CELLPHONE.name -> ProductSummaryType.CELLPHONE
            ProductSummaryType.LANDLINE.name -> ProductSummaryType.LANDLINE
            ProductSummaryType.COMBO.name -> ProductSummaryType.COMBO
            ProductSummaryType.FIBRA.name -> ProductSummaryType.FIBRA
            ProductSummaryType.VELOX.name -> ProductSummaryType.VELOX
            else -> ProductSummaryType.GENERIC
        }
    }

    override fun getView(context: Context, fragment: Fragment?): View {
        return ProductSummaryView(context, this, fragment)
    }

}
