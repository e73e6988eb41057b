/*
 * A button's label and optional action, both nullable and mutable, Serializable under Gson field
 * names.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AASuccessBtn(

    @SerializedName("label")
    var label: String?,

    @SerializedName("action")
    var action: AASuccessBtnAction?

) : Serializable
