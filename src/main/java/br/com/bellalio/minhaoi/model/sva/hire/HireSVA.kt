/*
 * One hireable plan offer, made Serializable so it can be passed whole.
 */
package br.com.bellalio.minhaoi.model.sva.hire

import java.io.Serializable

data class HireSVA(
        val value: String,
        val description: String,
        val subtitle: String,
        val title: String,
        val serviceId: Int,
        val offerKey: String
) : Serializable
