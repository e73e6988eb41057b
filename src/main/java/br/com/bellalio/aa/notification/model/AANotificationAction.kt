/*
 * Holds a notification's action string and optional numeric type, mapped by Gson and Serializable.
 */
package br.com.bellalio.aa.notification.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AANotificationAction(
    @SerializedName("action")
    val action: String,

    @SerializedName("actionType")
    val actionType: Int? = null
) : Serializable
