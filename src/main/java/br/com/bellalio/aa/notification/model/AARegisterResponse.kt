/*
 * Holds the code and message that Gson maps from a register reply.
 */
package br.com.bellalio.aa.notification.model

import com.google.gson.annotations.SerializedName

data class AARegisterResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
