/*
 * Open, Gson-mapped visual settings for a campaign: an icon, two colors, primary text, a title and
 * a nested header. Every field is nullable and defaults to null, so the class can be built with no
 * arguments.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AALayout(

    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("primaryColor")
    val primaryColor: String? = null,
    @SerializedName("primaryInformation")
    val primaryInformation: String? = null,
    @SerializedName("secondaryColor")
    val secondaryColor: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("header")
    val header: AALayoutHeader? = null

) : Serializable
