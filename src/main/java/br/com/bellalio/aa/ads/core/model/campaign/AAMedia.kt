/*
 * Gson-mapped description of one campaign media with its content, tracking ids, layout and
 * fallback configurations, plus an overridable click hook. Fields up to thumbnail carry @Expose
 * and the later ones do not, so a Gson built with excludeFieldsWithoutExposeAnnotation reads and
 * writes only the first group.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content, viewed, prize, mediasLeft and the id fields are mutable; viewed is nullable yet
 * defaults to false, and fallbackConfigs maps the key fallbacks-config.
 */
open class AAMedia(

    @Expose
    @SerializedName("content")
    var content: AAContent?,
    @Expose
    @SerializedName("externalUrl")
    val externalUrl: AAExternalUrl?,
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("uuid")
    val uuid: String,
    @Expose
    @SerializedName("viewed")
    var viewed: Boolean? = false,
    @Expose
    @SerializedName("proxy")
    var proxy: Boolean,
    @Expose
    @SerializedName("config")
    val config: AACampaignConfig? = null,
    @Expose
    @SerializedName("analytics")
    val analytics: AAAnalytics? = null,
    @Expose
    @SerializedName("prize")
    var prize: String? = null,
    @Expose
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("campaignId")
    var campaignId: String,
    @SerializedName("campaignName")
    var campaignName: String,
    @SerializedName("requestId")
    var requestId: String,
    @SerializedName("zoneId")
    var zoneId: String,
    @SerializedName("success")
    var success: AASuccess,
    @SerializedName("mediasLeft")
    var mediasLeft: Int,
    @SerializedName("layout")
    var layout: AALayout? = null,
    @SerializedName("fallbacks-config")
    var fallbackConfigs: List<AACampaignConfig>? = null

) : Serializable {

    /**
     * The default ignores its context, optional count and fragment and returns false; subclasses
     * may override it.
     */
    open fun onMediaClicked(context: Context, countMediasLeft: Int? = null, fragment: Fragment? = null): Boolean {
        return false
    }

}
