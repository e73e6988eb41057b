/*
 * Gson-mapped zone configuration wrapping a single AAZoneNextCampaign, to which equality and
 * hashing delegate. A null nextCampaign hashes to 0, so two configs without one are equal.
 */
package br.com.bellalio.artemis.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

class AAZoneConfig {

    @SerializedName("nextCampaign")
    private var nextCampaign: AAZoneNextCampaign? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AAZoneConfig) return false

        if (nextCampaign != other.nextCampaign) return false

        return true
    }

    override fun hashCode(): Int {
        return nextCampaign?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AAZoneConfig(nextCampaign=$nextCampaign)"
    }


}
