/*
 * Typed config holding key-value params, with lookup by key.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class AACampaignConfig(
        @SerializedName("type") val type: String,
        @SerializedName("params") val params: List<AAKeyValue>
) : Serializable {

    /**
     * first throws NoSuchElementException on a missing key; with duplicates the earliest match
     * wins.
     */
    open fun findParamByKey(key: String): String?
            = params.first {
        it.key == key
    }.value
}
