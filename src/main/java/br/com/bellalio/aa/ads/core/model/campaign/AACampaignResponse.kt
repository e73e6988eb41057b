package br.com.bellalio.aa.ads.core.model.campaign

import br.com.bellalio.artemis.ads.core.model.campaign.AAZone

import com.google.gson.annotations.SerializedName

/**
 * Artemis AA Campaign Response Model
 */
data class AACampaignResponse(
        @SerializedName("campaigns") val campaigns: List<AACampaign>,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("zone") val zone: AAZone,
        @SerializedName("ka") val ka: Long? = null
)
