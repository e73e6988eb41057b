/*
 * Gson-mapped link pairing a label with a url; both are nullable and have no defaults.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAExternalUrl(

    @SerializedName("label")
    val label: String?,
    @SerializedName("url")
    val url: String?

) : Serializable
