package br.com.bellalio.aa.notification

import okhttp3.Response

/**
 * Represents an interface that allows to receive a callback when the Push Notification connectivity is done
 * and on error.
 */
interface PushNotificationConnectivityCallback {

    /**
     * Sends the Push Notification connectivity success.
     */
    fun onSuccess()

    /**
     * Sends the Push Notification connectivity error.
     * @param response the request excecuted and the server response.
     */
    fun onError(response: Response)

    /**
     * Sends the Push Notification connectivity failure.
     * @param tag the request tag.
     * @param exception the request error exception.
     */
    fun onFailure(tag: String, exception: Exception)
}
