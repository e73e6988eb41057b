/*
 * Billing payment method data: a nullable target and a mutable list of row parameters.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.oi.shared.model.base.BaseModel

data class MOIBillingPaymentMethod(
    val target: String?,
    val parameters: ArrayList<RowParameter>) : BaseModel()
