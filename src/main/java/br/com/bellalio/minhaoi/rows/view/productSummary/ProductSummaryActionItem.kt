/*
 * Holds an action's enabled flag and target; both default to null.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ProductSummaryActionItem(
        val enabled: Boolean? = null,
        val target: String? = null): BaseRow()
