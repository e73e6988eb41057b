/*
 * Request body carrying the msisdn and roaming code, serialized by Gson under those same keys.
 */
package br.com.bellalio.minhaoi.module.roaming.international.model.dto

import com.google.gson.annotations.SerializedName

data class DTOInternationalRoamingChangeRequest(
        @SerializedName("msisdn")
        private val msisdn: String,
        @SerializedName("roamingCode")
        private val roamingCode: String
)
