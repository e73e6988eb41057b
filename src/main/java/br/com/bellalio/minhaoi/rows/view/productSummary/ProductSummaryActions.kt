/*
 * Pairs optional dacc and onlineBilling items; each defaults to null.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

data class ProductSummaryActions(
        val dacc: ProductSummaryActionItem? = null,
        val onlineBilling: ProductSummaryActionItem? = null)
