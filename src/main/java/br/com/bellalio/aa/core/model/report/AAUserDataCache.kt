/*
 * Serializable record of a user ID with an optional advertising ID.
 */
package br.com.bellalio.aa.core.model.report

import java.io.Serializable

data class AAUserDataCache(

    val userId: String,

    val advertisingId: String? = null

) : Serializable
