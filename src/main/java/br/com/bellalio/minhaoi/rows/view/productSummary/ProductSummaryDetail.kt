/*
 * Bundles billing, actions and blocked, inactive and cancelled parts into one row; every part
 * defaults to null, so any may be missing.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.rows.view.billingSummary.BillingSummaryRow

data class ProductSummaryDetail(
        val billing: BillingSummaryRow? = null,
        val actions: ProductSummaryActions? = null,
        val blocked: ProductSummaryBlocked? = null,
        val inactive: ProductSummaryInactive? = null,
        val cancelled: ProductSummaryCancelled? = null): BaseRow()
