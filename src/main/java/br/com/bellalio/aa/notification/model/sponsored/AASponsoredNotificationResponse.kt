/*
 * Describes a sponsored campaign record that Gson parses, with its audience list, status, type, id
 * and name, and start and end dates kept as raw strings.
 */
package br.com.bellalio.aa.notification.model.sponsored

import com.google.gson.annotations.SerializedName

/**
 * campaignUuid and notificationDetails are nullable, so callers must check notificationDetails
 * before calling convertToAANotification.
 */
data class AASponsoredNotificationResponse (
    @SerializedName("audience") val audience : List<AASponsoredNotificationAudience>,
    @SerializedName("campaignStatus") val campaignStatus : AASponsoredNotificationCampaignStatus,
    @SerializedName("campaignType") val campaignType : AASponsoredNotificationCampaignType,
    @SerializedName("endDate") val endDate : String,
    @SerializedName("id") val id : Int,
    @SerializedName("name") val name : String,
    @SerializedName("campaignUuid") val campaignUuid : String?,
    @SerializedName("notificationDetails") val notificationDetails : AASponsoredNotificationNotificationDetails? = null,
    @SerializedName("startDate") val startDate : String
)
