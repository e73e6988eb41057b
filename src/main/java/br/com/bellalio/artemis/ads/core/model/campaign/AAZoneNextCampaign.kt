/*
 * Gson-mapped next-campaign setting with an enabled switch, false by default, and an optional
 * label. Value equality and hashing cover both fields.
 */
package br.com.bellalio.artemis.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

class AAZoneNextCampaign {

    @SerializedName("enabled")
    private var enabled: Boolean = false

    @SerializedName("label")
    private var label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AAZoneNextCampaign) return false

        if (enabled != other.enabled) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // The boolean counts as 1 or 0, so enabled with a null label hashes to 31 * 1 + 0 = 31.
        var result = if (enabled) 1 else 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AAZoneNextCampaign(enabled=$enabled, label=$label)"
    }


}
