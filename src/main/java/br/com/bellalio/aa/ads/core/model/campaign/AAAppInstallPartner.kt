/*
 * Serializable id and name pair, both nullable, read by Gson.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAAppInstallPartner(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Serializable
