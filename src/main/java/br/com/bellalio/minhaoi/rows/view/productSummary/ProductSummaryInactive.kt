/*
 * Row holding an inactive state's title and target, both optional.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ProductSummaryInactive(
        val title: String? = null,
        val target: String? = null): BaseRow()
