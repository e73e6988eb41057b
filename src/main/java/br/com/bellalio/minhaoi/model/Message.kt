/*
 * Gson-mapped message carrying a code, title, text, target, description, button text, a
 * hide-button flag and row parameters.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.model.base.BaseObject
import br.com.bellalio.minhaoi.rows.model.RowParameter

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a Message can be built with no arguments or only the fields
 * needed.
 */
data class Message(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("target")
    val target: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("buttonText")
    val buttonText: String? = null,

    @SerializedName("isHideButton")
    val isHideButton: Boolean = false,

    @SerializedName("parameters")
    val parameters: List<RowParameter>? = null): BaseObject() {
}
