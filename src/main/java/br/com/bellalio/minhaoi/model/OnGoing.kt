/*
 * Holds one in-progress item for a product, with its protocol, messages and a mutable expanded
 * flag.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.oi.shared.model.base.BaseModel

data class OnGoing(
    val type: MOIProductType? = MOIProductType.GENERIC,
    val name: String,
    val number: String,
    val date: String?,
    val ongoingProtocol: String?,
    val warningMessage: String,
    val message: String,
    var expanded: Boolean = false
) : BaseModel()
