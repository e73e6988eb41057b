/*
 * Mutable result of a campaign request that starts as ERROR with no response; campaignSuccess or
 * emptyCampaign move it to SUCCESS or EMPTY.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

/**
 * Artemis AA Campaign Request Result
 */
open class AACampaignResult(

    @SerializedName("campaignResponse")
    var campaignResponse: AACampaignResponse? = null,

    @SerializedName("responseStatus")
    var responseStatus: AACampaignResponseStatus = AACampaignResponseStatus.ERROR,

    @SerializedName("responseCode")
    var responseCode: Int? = null,

    @SerializedName("error")
    var error: Exception? = null
) {

    /**
     * Sets response and status together so SUCCESS comes with its response.
     */
    fun campaignSuccess(response: AACampaignResponse) {
        campaignResponse = response
        responseStatus = AACampaignResponseStatus.SUCCESS
    }

    /**
     * Leaves campaignResponse, responseCode and error unchanged.
     */
    fun emptyCampaign() {
        responseStatus = AACampaignResponseStatus.EMPTY
    }
}
