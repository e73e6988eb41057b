/*
 * Row holding a blocked state's title and target, both optional.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ProductSummaryBlocked(
        val title: String? = null,
        val target: String? = null): BaseRow()
