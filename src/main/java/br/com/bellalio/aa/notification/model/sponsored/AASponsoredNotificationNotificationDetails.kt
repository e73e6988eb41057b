/*
 * Holds a sponsored notification's display fields and maps them onto an AANotification, with image
 * as large icon, subtitle as text, title as title and urlClick as the action.
 */
package br.com.bellalio.aa.notification.model.sponsored

import br.com.bellalio.aa.notification.model.AANotification
import br.com.bellalio.aa.notification.model.AANotificationAction

import com.google.gson.annotations.SerializedName

data class AASponsoredNotificationNotificationDetails(
    @SerializedName("image") val image : String? = null,
    @SerializedName("subtitle") val subtitle : String,
    @SerializedName("title") val title : String,
    @SerializedName("urlClick") val urlClick : String
) {

    /**
     * Builds a new AANotification on each call and sets type afterwards from image alone, so a
     * null image gives type 0.
     */
    fun convertToAANotification(): AANotification {
        val notification = AANotification(
            largeIcon = this.image,
            contentText = this.subtitle,
            contentTitle = this.title,
            notificationAction = AANotificationAction(this.urlClick)
        )
        // Type 2 when there is an image to show, otherwise type 0
        if (this.image != null) {
            notification.type = 2
        } else {
            notification.type = 0
        }
        return notification
    }
}
