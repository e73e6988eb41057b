/*
 * Gson-mapped credit card billing detail whose named items serve as a key-value lookup, such as
 * for the protocol.
 */
package br.com.bellalio.minhaoi.module.billing.creditcard.model

import com.google.gson.annotations.SerializedName

data class BillingCreditCardDetail(
    @SerializedName("status") val status: String?,
    @SerializedName("statusText") val statusText: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("target") val target: String?,
    @SerializedName("items") val items: List<Item>?
) {

    data class Item(
        @SerializedName("name") val name: String?,
        @SerializedName("value") val value: String?
    )

    /**
     * Returns the value of the first item whose name matches exactly; returns null when items is
     * null, empty or has no match.
     */
    fun findItem(name: String): String? {
        val item = items?.firstOrNull { it.name == name }
        return item?.value
    }

    /**
     * Scans items again on every read instead of caching the result.
     */
    val protocol get() = findItem("Protocolo")

}
