package br.com.bellalio.aa.notification.model.sponsored

import com.google.gson.annotations.SerializedName

/**
 * Status of a sponsored campaign, with an id, a name and an active flag.
 */
data class AASponsoredNotificationCampaignStatus(
    @SerializedName("active") val active : Boolean,
    @SerializedName("id") val id : Int,
    @SerializedName("name") val name : String
)
