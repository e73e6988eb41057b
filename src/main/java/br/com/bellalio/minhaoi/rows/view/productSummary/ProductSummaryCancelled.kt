/*
 * Cancelled-state row: status is required; title, text, target and btnText default to null.
 */
package br.com.bellalio.minhaoi.rows.view.productSummary

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ProductSummaryCancelled(
       val status: String,
       val title: String? = null,
       val text: String? = null,
       val target: String? = null,
       val btnText: String? = null) : BaseRow()
