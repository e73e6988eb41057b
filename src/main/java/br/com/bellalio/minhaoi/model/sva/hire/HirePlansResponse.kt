/*
 * Response model that wraps the list of hireable SVA plan offers.
 */
package br.com.bellalio.minhaoi.model.sva.hire

data class HirePlansResponse(
        val svaList: List<HireSVA>
)
