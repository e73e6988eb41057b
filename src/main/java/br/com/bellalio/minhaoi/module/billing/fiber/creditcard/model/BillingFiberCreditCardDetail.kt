/*
 * Gson-mapped data holding a nullable web view address (JSON key webviewUrl) and a nullable list
 * of result items.
 */
package br.com.bellalio.minhaoi.module.billing.fiber.creditcard.model

import br.com.bellalio.minhaoi.model.MOIGenericResultItem
import com.google.gson.annotations.SerializedName

data class BillingFiberCreditCardDetail(

    @SerializedName("webviewUrl")
    val url: String?,

    @SerializedName("items")
    val items: List<MOIGenericResultItem>?
)
