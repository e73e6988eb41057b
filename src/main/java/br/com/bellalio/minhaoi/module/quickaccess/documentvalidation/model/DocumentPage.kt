/*
 * One step of a document type, with JSON names set by the Gson annotations. Every field has a
 * default, and idType, image and preview can be reassigned after parsing.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentPage(
    @SerializedName("id") var idType: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("contentType") val type: String = "",
    @SerializedName("galleryAllowed") val galleryAllowed: Boolean = false,
    @SerializedName("checklist") val checklist: List<DocumentChecklist> = emptyList(),
    @SerializedName("image") var image: String = "",
    @SerializedName("imagePreview") var preview: String = ""
) : Serializable
