/*
 * Pairs a url with a waitSeconds count, both non-null mutable properties, Serializable under Gson
 * names.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AASuccessWaitingTime(

    @SerializedName("url")
    var url: String,

    @SerializedName("waitSeconds")
    var waitSeconds: Int

) : Serializable
