/*
 * Gson payload in which the type property is serialized under the JSON key entryPoint.
 */
package br.com.bellalio.minhaoi.model

import com.google.gson.annotations.SerializedName

data class DTOAppReview(
    @SerializedName("message")
    var message: String?,
    @SerializedName("entryPoint")
    var type: AppReviewType
)
