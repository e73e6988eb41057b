/*
 * Serializable key and value pair for Gson; only the value is nullable.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AAKeyValue(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String?
) : Serializable
