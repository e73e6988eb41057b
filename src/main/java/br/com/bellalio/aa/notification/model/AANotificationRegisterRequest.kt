/*
 * Describes the Gson body for a device registration, with JSON keys from SerializedName; deviceOS
 * defaults to ANDROID and fcmToken defaults to null when not given.
 */
package br.com.bellalio.aa.notification.model

import com.google.gson.annotations.SerializedName

data class AANotificationRegisterRequest(
    @SerializedName("application") val application: String,
    @SerializedName("token") val token: String,
    @SerializedName("userKey") val userKey: String,
    @SerializedName("serial") val serial: String,
    @SerializedName("deviceOS") val deviceOS: String = "ANDROID",
    @SerializedName("fcmToken") val fcmToken: String? = null
)
