/*
 * Open, Gson-mapped campaign payload joining layout, media list and success data, which Kotlin
 * types as non-null, with an optional type string.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AAMainData(

    @SerializedName("layout")
    val layout: AALayout,
    @SerializedName("media")
    val media: List<AAMedia>,
    @SerializedName("success")
    val success: AASuccess,
    @SerializedName("type")
    val type: String?,

) : Serializable
