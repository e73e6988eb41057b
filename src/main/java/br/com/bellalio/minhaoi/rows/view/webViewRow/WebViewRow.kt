/*
 * Row model for an embedded web page that holds the target address; getView creates a
 * WebViewRowView, which loads the target only when it is not blank.
 */
package br.com.bellalio.minhaoi.rows.view.webViewRow

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

class WebViewRow(
    var target: String
) : BaseRow() {
    companion object {
        const val NAME = "webViewRow"
    }

    override fun getView(context: Context, parentFragment: Fragment): View? {
        return WebViewRowView(context, this, parentFragment)
    }


}
