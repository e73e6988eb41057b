/*
 * Declares the suspending Retrofit calls for the notification backend: image download, event
 * callback, and device register and unregister. Each call returns the raw Response, so callers
 * check the status code and body themselves.
 */
package br.com.bellalio.aa.notification.core.network.services

import br.com.bellalio.aa.notification.model.AANotificationRegisterRequest
import br.com.bellalio.aa.notification.model.AARegisterResponse
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AANotificationServices {

    @GET
    suspend fun getImage(@Url urlImage: String): Response<ResponseBody>

    /**
     * Retrofit sends the enum in the ACTION header as text; Void means only the status matters.
     */
    @POST("v1/device/callback")
    suspend fun postNotificationEventCallback(
        @Header("APPLICATION-ID") appId: String,
        @Header("ACTION") callbackType: AANotificationCallbackEvent,
        @Header("TRAKING-ID") trackingId: String
    ): Response<Void>

    @POST("v2/register")
    suspend fun postUserRegister(
        @Body aaNotificationRegisterRequest: AANotificationRegisterRequest
    ): Response<AARegisterResponse>

    @POST("v1/unregister")
    suspend fun postUserUnregister(
        @Body aaNotificationRegisterRequest: AANotificationRegisterRequest
    ): Response<AARegisterResponse>

}
