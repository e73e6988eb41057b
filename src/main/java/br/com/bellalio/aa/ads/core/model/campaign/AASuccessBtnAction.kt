/*
 * A button action as a type code plus a callback string, both mutable and null when absent.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AASuccessBtnAction(

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("callback")
    var callback: String? = null

) : Serializable
