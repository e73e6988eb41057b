/*
 * Serializable campaign model read by Gson, nesting benefit offers, main data and scheduling
 * strings under the JSON keys named in each annotation.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * campaignDescription and campaignDescripton map to separate JSON keys, so each spelling in the
 * payload is kept apart; priority's default of 0 applies when built in Kotlin without it.
 */
open class AACampaign(
        @SerializedName("benefitOffers") val benefitOffers: List<AABenefitOffer>?,
        @SerializedName("campaignDescription") val campaignDescription: String,
        @SerializedName("campaignDescripton") val campaignDescripton: String,
        @SerializedName("campaignEndDate") val campaignEndDate: String,
        @SerializedName("campaignName") val campaignName: String,
        @SerializedName("campaignStartDate") val campaignStartDate: String,
        @SerializedName("campaignUuid") val campaignUuid: String,
        @SerializedName("priority") val priority: Int? = 0,
        @SerializedName("trackingId") val trackingId: String,
        @SerializedName("mainData") val mainData: AAMainData
) : Serializable
