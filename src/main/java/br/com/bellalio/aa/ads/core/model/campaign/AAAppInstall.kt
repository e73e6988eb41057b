package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, like its sibling models, so it can be passed via putSerializable.
 */
data class AAAppInstall(
        @SerializedName("partner") val partner: AAAppInstallPartner,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String?,
        @SerializedName("link") val link: String,
        @SerializedName("thumbnail") val thumbnail: String?
) : Serializable
