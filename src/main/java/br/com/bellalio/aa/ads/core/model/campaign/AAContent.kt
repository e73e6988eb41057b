/*
 * Gson-mapped media content holding a target url, data-search settings and app-install details;
 * every field is nullable.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAContent(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("dataSearch")
    val dataSearch: AADataSearch? = null,
    @SerializedName("appInstall")
    val appInstall: AAAppInstall?
): Serializable
