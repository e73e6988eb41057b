/*
 * Gson-mapped app review response whose fields may all be absent.
 */
package br.com.bellalio.minhaoi.model

import com.google.gson.annotations.SerializedName

data class DTOAppReviewResponse (
        @SerializedName("id")
        var id: String?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("entryPoint")
        var type: AppReviewType?,
)
