/*
 * Open, serializable error with one mutable, nullable description read from JSON.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AAError(

    @SerializedName("description")
    var description: String? = null

) : Serializable
