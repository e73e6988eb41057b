/*
 * Row model with no data of its own. getView builds a SeparatorRowView from the context and this
 * row and ignores the fragment argument.
 */
package br.com.bellalio.minhaoi.rows.model

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.rows.view.separator.SeparatorRowView

class SeparatorRow : BaseRow() {

    override fun getView(context: Context, fragment: Fragment?): View {
        return SeparatorRowView(context, this)
    }

    companion object
}
