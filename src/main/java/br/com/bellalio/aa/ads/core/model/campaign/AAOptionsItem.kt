/*
 * Gson-mapped option of a question with non-null description, uuid and the isAnswer flag.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAOptionsItem(

    @SerializedName("description")
    val description: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("isAnswer")
    val isAnswer: Boolean

): Serializable
