/*
 * Serializable model of nullable impression and click strings, mapped by Gson from same-named JSON
 * keys.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class AAAnalytics(
        @SerializedName("impression") val impression: String?,
        @SerializedName("click") val click: String?
) : Serializable
