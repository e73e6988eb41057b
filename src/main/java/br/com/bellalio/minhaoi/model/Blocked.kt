package br.com.bellalio.minhaoi.model

import br.com.bellalio.oi.shared.model.base.BaseModel

/**
 * DTO represents blocked base
 */
data class Blocked(
        val type: MOIProductType? = MOIProductType.GENERIC,
        val name: String,
        val number: String,
        val billings: List<Billing>?,
        val unblockConfirmMessage: String,
        val productGuid: String,
        val blacklisted: Boolean,
        val blacklistMessage: String,
        var expanded: Boolean = false
) : BaseModel()
