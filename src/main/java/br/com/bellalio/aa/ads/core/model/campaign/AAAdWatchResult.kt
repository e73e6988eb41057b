/*
 * Serializable result pairing a media item with its play outcome, plus an error that can be set
 * afterwards.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AAAdWatchResult(
        @SerializedName("media") val media: AAMedia,
        @SerializedName("result") val result: AAMediaPlayResult,
        @SerializedName("error") var error: AAError? = null) : Serializable
