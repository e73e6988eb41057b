/*
 * Shows a separator row: as soon as the view is constructed, it inflates the row_separator layout
 * into itself, so no further setup call is needed.
 */
package br.com.bellalio.minhaoi.rows.view.separator

import android.content.Context

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.rows.model.SeparatorRow

class SeparatorRowView(
    context: Context,
    row: SeparatorRow
) : CustomFrameLayout(
    context = context
) {
    init {
        onCreateView()
    }

    fun onCreateView() {
        setContentView(context = context, resourceId = R.layout.row_separator)
    }
}
