package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What follows a viewed or clicked media: the URL to open, an optional button and waiting time.
 */
open class AASuccess(

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("button")
    var button: AASuccessBtn? = null,

    @SerializedName("waitingTime")
    var waitingTime: AASuccessWaitingTime? = null

) : Serializable
