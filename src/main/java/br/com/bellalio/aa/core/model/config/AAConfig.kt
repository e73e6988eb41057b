package br.com.bellalio.aa.core.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads the short keys "nt", "nai" and "k". artemisAdsAppId has no key, so it is matched by
 * its field name.
 */
data class AAConfig(

    /**
     * App notification type
     */
    @SerializedName("nt")
    val ngtNotificationType: String? = null,

    /**
     * Push Notification app ID
     */
    @SerializedName("nai")
    val ngtAppId: String? = null,

    /**
     * Kill mode
     */
    @SerializedName("k")
    val kill: Boolean = false,

    /**
     * Artemis Ads app ID, sent as the channel UUID header.
     */
    var artemisAdsAppId: String? = null

) : Serializable
