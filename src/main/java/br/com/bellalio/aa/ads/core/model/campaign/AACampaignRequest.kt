package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Artemis AA Campaign Request Model
 */
open class AACampaignRequest(
        @SerializedName("userId") val userId: String,
        @SerializedName("context") val contextInfo: Map<String, String>? = null
) : Serializable
