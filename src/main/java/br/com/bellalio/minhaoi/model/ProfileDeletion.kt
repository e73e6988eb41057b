/*
 * Carries the title, text, date, message and protocol number of a profile deletion as required
 * strings.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.oi.shared.model.base.BaseModel

data class ProfileDeletion(
    val type: String,
    val title: String,
    val text: String,
    val date: String,
    val message: String,
    val protocolNumber: String
) : BaseModel()
