/*
 * Holds a retry-error row that Gson fills from the messageType, title, text and target fields, and
 * builds its view through RetryErrorRowView.
 */
package br.com.bellalio.minhaoi.rows.view.retryerror

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import com.google.gson.annotations.SerializedName

data class RetryErrorRow(
        @SerializedName("messageType")
        private val _messageType: RetryErrorMessageType?,
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("target")
        val target: String
): BaseRow() {

    companion object {
        const val NAME = "retryErrorRowType"
    }

    /**
     * Falls back to UNKNOWN when messageType is missing or Gson left it null, so readers never get
     * null.
     */
    val mMessageType: RetryErrorMessageType
        get() = _messageType ?: RetryErrorMessageType.UNKNOWN

    override fun getView(context: Context, fragment: Fragment?): View {
        return RetryErrorRowView(context, this, fragment)
    }
}
