/*
 * Row data for a Pix payment, read with Gson. Each field maps to the JSON key of the same name and
 * defaults to null when the key is absent. getView renders this row as a PixPaymentRowView.
 */
package br.com.bellalio.minhaoi.rows.view.pixPayment

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

import com.google.gson.annotations.SerializedName

data class PixPaymentRow(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("btnText")
    val btnText: String? = null,
    @SerializedName("warningMessage")
    val warningMessage: String? = null,
    @SerializedName("pixCode")
    val pixCode: String? = null,
    @SerializedName("target")
    val target: String? = null): BaseRow() {

    companion object{
        const val NAME = "pixPaymentRow"
    }

    /**
     * Each call builds a new view bound to this instance and to the given fragment.
     */
    override fun getView(context: Context, fragment: Fragment?): View {
        return PixPaymentRowView(context, this, fragment)
    }
}
