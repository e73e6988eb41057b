/*
 * Gson-mapped zone from campaign data, holding a name, an AAZoneExtra and a uuid. Only uuid can be
 * read from outside, while Gson fills all three by reflection. Equality and hashing compare every
 * field by value, so two zones parsed from the same JSON are equal.
 */
package br.com.bellalio.artemis.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

class AAZone {

    @SerializedName("extra")
    private var extra: AAZoneExtra? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("uuid")
    var uuid: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AAZone) return false

        if (extra != other.extra) return false
        if (name != other.name) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extra?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AAZone(extra=$extra, name=$name, uuid=$uuid)"
    }


}
