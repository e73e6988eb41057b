/*
 * Serializable benefit offer model whose five fields, quantity included, are all non-null strings
 * read by Gson from same-named JSON keys.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class AABenefitOffer(
        @SerializedName("description") val description: String,
        @SerializedName("name") val name: String,
        @SerializedName("quantity") val quantity: String,
        @SerializedName("unit") val unit: String,
        @SerializedName("uuid") val uuid: String
) : Serializable
