package br.com.bellalio.minhaoi.rows.view.cardMessage

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

import com.google.gson.annotations.SerializedName

/**
 * Card de mensagem que aceita icones de alerta
 * Aceita este objeto como modelo:
 * {
    "iconType": "...",
    "title": "...",
    "text": "...",
    "btnText": "...",
    "target": "...",
    "parameters": [
      {
        "key": "screenName",
        "value": "..."
      }
    ]
  }
 */
data class CardMessageRow(

        @SerializedName("iconType")
        val iconType:CardMessageIconType?=CardMessageIconType.EXCLAMATION,

        @SerializedName("title")
        val title: String,

        @SerializedName("text")
        val text: String?,

        @SerializedName("btnText")
        val btnText: String?,

        @SerializedName("target")
        val target: String?): BaseRow() {

    companion object {
        /**
         * Row type key for this card.
         */
        const val NAME = "cardMessageRow"
    }

    /**
     * Builds a new view bound to this row on each call; the fragment may be null and is passed on
     * to the button's target action.
     */
    override fun getView(context: Context, fragment: Fragment?): View = CardMessageRowView(context, this, fragment)
}
