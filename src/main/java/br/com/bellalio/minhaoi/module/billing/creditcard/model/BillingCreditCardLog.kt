/*
 * Gson-mapped credit card billing log entry holding a lifecycle stage, a protocol, an id and a
 * status.
 */
package br.com.bellalio.minhaoi.module.billing.creditcard.model

import com.google.gson.annotations.SerializedName

data class BillingCreditCardLog(
    @SerializedName("info")
    val info: Info?,
    @SerializedName("protocol")
    val protocol: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String?
) {

    enum class Info {
        @SerializedName("STARTED")
        STARTED,
        @SerializedName("FINISHED")
        FINISHED,
        /**
         * The JSON spells it CANCELLED while the constant is CANCELED; the annotation links them,
         * so renaming the constant must keep this string.
         */
        @SerializedName("CANCELLED")
        CANCELED
    }

}
