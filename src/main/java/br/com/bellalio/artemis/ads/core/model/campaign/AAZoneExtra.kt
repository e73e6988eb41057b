/*
 * Gson-mapped zone settings: a nested AAZoneConfig and a page size that stays 0 when absent from
 * the JSON. Both fields take part in equality and hashing.
 */
package br.com.bellalio.artemis.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

class AAZoneExtra {

    @SerializedName("config")
    private var config: AAZoneConfig? = null

    @SerializedName("pageSize")
    private var pageSize: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AAZoneExtra) return false

        if (config != other.config) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = config?.hashCode() ?: 0
        // For example, a null config and pageSize 5 give 31 * 0 + 5 = 5.
        result = 31 * result + pageSize
        return result
    }

    override fun toString(): String {
        return "AAZoneExtra(config=$config, pageSize=$pageSize)"
    }
}
