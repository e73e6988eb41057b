/*
 * Reports ad events such as clicks and impressions to the ads tracker without blocking the caller.
 * The public helpers all go through requestEvent. requestEvent drops the event when no user id is
 * given. Otherwise it launches an IO coroutine that builds a service and calls either the standard
 * tracker or the VAST tracker. Nothing is returned to the caller, and failures are only logged.
 */
package br.com.bellalio.aa.ads.core.util

import android.content.Context
import android.util.Log

import br.com.bellalio.aa.ads.core.network.AAdsApiFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AAEventsCallbackHelper(val context: Context) {

    /**
     * isVastTracking is never passed here, so events sent this way always go to the standard
     * tracker endpoint.
     */
    fun sendEvent(
        eventName: String, campaignId: String, userId: String?,
        trackingId: String, mediaId: String? = null, source: String? = null
    ) {
        requestEvent(eventName, campaignId, userId, trackingId, mediaId, source)
    }

    fun requestEvent(
        eventName: String?, campaignId: String?, userId: String?,
        trackingId: String?, mediaId: String?, source: String?, isVastTracking: Boolean = false
    ) {
        // The user id is checked before launching; without it nothing is sent
        userId?.let {
            // A new, unowned scope is created for each event, so the send outlives the caller and
            // cannot be cancelled from here.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (isVastTracking) {
                        // eventName fills both the path segment and the type query, and vastUrl
                        // keeps its default.
                        AAdsApiFactory().getArtemisAdsService(context).sendVastTracking(
                            eventName,
                            eventName,
                            campaignId,
                            userId,
                            trackingId,
                            mediaId
                        )
                    } else {
                        AAdsApiFactory().getArtemisAdsService(context).sendTracking(
                            eventName,
                            campaignId,
                            userId,
                            trackingId,
                            mediaId,
                            source
                        )
                    }
                } catch (e: Exception) {
                    // Errors from the call end here; the event is not retried.
                    Log.w("MCareAds", "Error sending tracking event", e)
                }
            }
        } ?: Log.e("MCareAds", "Error sending tracking event: User id is null")
    }

    fun sendAdClickEvent(campaignId: String, userId: String?, trackingId: String, mediaId: String) {
        sendEvent("click", campaignId, userId, trackingId, mediaId)
    }

    fun sendImpressedEvent(campaignId: String, userId: String?, trackingId: String, mediaId: String) {
        sendEvent(
            "impression",
            campaignId,
            userId,
            trackingId,
            mediaId
        )
    }

}
