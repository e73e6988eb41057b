/*
 * Groups nullable blocked and ongoing lists with an optional empty-list text.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.oi.shared.model.base.BaseModel

data class TrustedUnblock(
    val blocked: List<Blocked>?,
    val ongoing: List<OnGoing>?,
    val emptyListText: String?
) : BaseModel()
