/*
 * One document type read from JSON, where steps becomes pages. hasPictureUploadedInSection is the
 * only mutable field and defaults to false.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentTypes(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val desc: String,
        @SerializedName("status") val status: DocumentStatus,
        @SerializedName("steps") val pages: List<DocumentPage>,
        var hasPictureUploadedInSection: Boolean = false
) : Serializable
