/*
 * Fetches ad campaigns for a zone and handles banner clicks, using the user id stored through
 * AAManager.setUserId. requestCampaign only runs once AAManager is initialized. It returns an
 * AACampaignResult that stays in its default state on early exits and is otherwise filled from the
 * HTTP response or the caught exception. Before returning, it copies campaign and request details
 * onto each media item. bannerClick adds user and campaign ids to the click URL, reports the click
 * and opens the URL in an external view.
 */
package br.com.bellalio.aa.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignRequest
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResult
import br.com.bellalio.aa.ads.core.network.AAdsApiFactory
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.aa.modules.report.AAReportHelper
import br.com.bellalio.aa.util.AAPreferencesUtil

object AAAdsManager {

    /**
     * Never throws: failures are logged and returned through the result's error, and early exits
     * return an untouched result.
     */
    suspend fun requestCampaign(context: Context, zoneId: String, quantity: Int, readyTo: Map<String, String>?, environment: String?): AACampaignResult {

        val result = AACampaignResult()

        if (!AAManager.isInitialized) {
            Log.d("MCareAds", "Sdk was not initialized")
            return result
        }

        val userData = AAPreferencesUtil.getUserData(context)
        val userId = userData?.userId
        if (userId == null) {
            Log.e("MCareAds", "Error getting campaign: userId is empty")
            return result
        }

        // Device info is merged with the caller's map, the caller's values taking precedence
        val deviceInfo = AAReportHelper.getDeviceInfoMap(context).toMutableMap()
        // When readyTo is null the request carries no map at all, so device info is sent only
        // alongside a caller map.
        val request = AACampaignRequest(userId, readyTo?.let { deviceInfo.plus(it) })

        try {
            val adsService = AAdsApiFactory().getArtemisAdsService(context)
            val response = adsService.requestCampaign(zoneId, request, quantity, environment)

            // Only 200 and 204 are handled. Any other 2xx response leaves just responseCode set.
            if (response.isSuccessful) {
                when (response.code()) {
                    200 -> {
                        response.body()?.let { campaignResponse ->
                            campaignResponse.campaigns.forEach { campaign ->
                                val notViewedMedias = campaign.mainData.media.filter { it.viewed == false }

                                // Example: media flagged true, null and false give mediasLeft = 1,
                                // and that value is copied to all three items.
                                val mediasLeft = notViewedMedias.size

                                campaign.mainData.media.forEach { media ->
                                    media.campaignId = campaign.campaignUuid
                                    media.campaignName = campaign.campaignName
                                    media.requestId = campaignResponse.requestId
                                    // A null zone uuid throws here. The catch then stores the
                                    // error and skips setting responseCode.
                                    media.zoneId = campaignResponse.zone.uuid!!
                                    media.success = campaign.mainData.success
                                    media.mediasLeft = mediasLeft
                                    media.layout = campaign.mainData.layout
                                }
                            }
                            result.campaignSuccess(campaignResponse)
                        }
                    }
                    204 -> result.emptyCampaign()
                }
            }
            // Set for every completed response, including non-2xx ones, so callers can tell a 401
            // or 500 from an empty campaign.
            result.responseCode = response.code()
        } catch (e: Exception) {
            result.error = e
            Log.e("MCareAds", "Error getting campaign", e)
        }

        return result
    }

    /**
     * Opens the URL even when no user id is stored. In that case no click event is sent and no
     * userId parameter is added.
     */
    fun bannerClick(context: Context, clickUrl: String, campaignId: String, requestId: String, mediaId: String) {
        try {
            val oldUri = Uri.parse(clickUrl)
            val updatedUriBuilder = oldUri.buildUpon()
            val userData = AAPreferencesUtil.getUserData(context)
            val userId = userData?.userId
            if (userId != null) {
                // Existing userId or campaignId parameters in the URL are kept as they are, not
                // replaced.
                if (!oldUri.queryParameterNames.contains("userId")) {
                    updatedUriBuilder.appendQueryParameter("userId", userId)
                }
                val callbackHelper = AAEventsCallbackHelper(context)
                callbackHelper.sendAdClickEvent(campaignId, userId, requestId, mediaId)
            } else {
                Log.e("MCareAds", "Error opening url: empty userId")
            }

            if (!oldUri.queryParameterNames.contains("campaignId")) {
                updatedUriBuilder.appendQueryParameter("campaignId", campaignId)
            }

            val updatedUrl = updatedUriBuilder.build()
            val intent = Intent(Intent.ACTION_VIEW, updatedUrl)
            // Any failure here, including one from starting the activity, is only logged.
            context.startActivity(intent)
        } catch(e: Exception) {
            Log.e("MCareAds", "Error opening url", e)
        }
    }
}
