/*
 * Serializable header holding an optional title and image string, each null by default.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AALayoutHeader(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null
) : Serializable
