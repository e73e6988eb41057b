/*
 * Shows a single image banner whose content is a campaign fetched for a zone. The zone comes
 * either from the XML attribute `zoneId` or from a call to `loadZone`. Each load runs on a
 * main-dispatcher coroutine: it requests the campaign, keeps only the first campaign's first media
 * of type "image", downloads and decodes that image, reports the impression and then sets a click
 * handler that forwards to `bannerClick`. Only one load is active at a time, because a new load or
 * detaching the view cancels the previous job.
 */
package br.com.bellalio.aa.ads.modules.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import br.com.bellalio.aa.ads.AAAdsManager
import br.com.bellalio.aa.ads.banner.R
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.aa.core.network.AAApiFactory
import br.com.bellalio.aa.modules.report.AAReportHelper
import br.com.bellalio.aa.util.AAPreferencesUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArtemisAdsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Holds the running load so that a later `loadZone` call or a detach can cancel it.
     */
    var mCampaignCall: Job? = null

    interface ArtemisAdsViewClickListener {
        fun onClick(click: String?)
    }

    private val mImageView by lazy { findViewById<AppCompatImageView>(R.id.banner_view_image)!! }

    init {
        inflate(context, R.layout.banner_view, this)
        // The attributes are recycled before loading starts, and loading begins only when `zoneId`
        // is non-empty; otherwise the caller must call `loadZone`.
        context.obtainStyledAttributes(attrs, R.styleable.ArtemisAdsView).run {
            val zoneId = getString(R.styleable.ArtemisAdsView_zoneId)
            recycle()
            if (!zoneId.isNullOrEmpty()) {
                loadZone(zoneId, null)
            }
        }
    }

    interface ArtemisAdsViewSuccessListener {
        fun onSuccess(impression: String?)
    }

    interface ArtemisAdsViewErrorListener {}

    var clickListener: ArtemisAdsViewClickListener? = null
    var successListener: ArtemisAdsViewSuccessListener? = null

    fun setErrorListener(listener: ArtemisAdsViewErrorListener) {

    }

    fun loadZone(zone: String, userKeyType: String? = null) {
        // Cancelling first keeps only the newest request alive, so an older response cannot
        // overwrite the image or the click handler.
        mCampaignCall?.cancel()
        mCampaignCall = CoroutineScope(Dispatchers.Main).launch {
            val userId = AAPreferencesUtil.getUserData(context)?.userId
            // Asks for one campaign together with device info; a null response ends the job.
            val campaignResponse = AAAdsManager.requestCampaign(context, zone, 1, AAReportHelper.getDeviceInfoMap(context), userKeyType).campaignResponse
            if (campaignResponse == null) {
                Log.e(TAG, "Error getting campaign")
                return@launch
            }
            // An empty campaign or media list ends the load silently, with no log entry.
            val campaign: AACampaign = campaignResponse.campaigns.firstOrNull() ?: return@launch
            val media: AAMedia = campaign.mainData.media.firstOrNull() ?: return@launch
            if (media.type != "image") {
                Log.e(TAG, "Error getting campaign")
                return@launch
            }
            // A null URL, a failed fetch or a failed decode is only logged, and the click wiring
            // below still runs, so the banner can be clickable without an image.
            try {
                val service = AAApiFactory().getArtemisCoreService(context, true)
                val response = service.getImage(media.content?.url!!)
                if (response.isSuccessful) {
                    val imageBitmap = BitmapFactory.decodeStream(response.body()?.byteStream())
                    // The impression is sent and `successListener` is notified before the bitmap
                    // is set, and only after an HTTP success.
                    AAEventsCallbackHelper(context).sendImpressedEvent(campaign.campaignUuid, userId, media.requestId!!, media.uuid)
                    successListener?.onSuccess(media.analytics?.impression)
                    mImageView.setImageBitmap(imageBitmap)
                } else {
                    Log.e(TAG, "Error loading image from: ${media.content?.url} code ${response.code()}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading image ${e.localizedMessage}", e)
            }
            // The media's own external URL wins; otherwise the campaign's success URL is used
            val successUrl = if (media.externalUrl != null &&
                    media.externalUrl?.url != null) {
                media.externalUrl?.url ?: campaignResponse.campaigns[0].mainData.success.url
            } else {
                campaignResponse.campaigns[0].mainData.success.url
            }
            if (successUrl != null) {
                // The handler captures this load's URL and ids, and each load replaces the
                // previous handler.
                mImageView.setOnClickListener {
                    clickListener?.onClick(media.analytics?.click)
                    AAAdsManager.bannerClick(context, successUrl,
                            campaignResponse.campaigns[0].campaignUuid,
                            media.requestId!!, media.uuid)
                }
            } else {
                // With no URL, no handler is set, so any handler from an earlier load stays in
                // place.
                Log.e(TAG, "Error getting campaign")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending load once the view leaves the window.
        mCampaignCall?.cancel()
    }

    companion object {
        private const val TAG = "MCareAds"
    }
}
