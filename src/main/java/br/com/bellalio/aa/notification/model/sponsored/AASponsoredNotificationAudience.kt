/*
 * One audience entry: a name and uuid that Gson fills from matching keys.
 */
package br.com.bellalio.aa.notification.model.sponsored

import com.google.gson.annotations.SerializedName

data class AASponsoredNotificationAudience(
    @SerializedName("name") val name : String,
    @SerializedName("uuid") val uuid : String
)
