/*
 * Shows a row of page markers: setChecklistSize inflates one item per checklist entry, and
 * selectPosition highlights one of them. setChecklistSize must run first, because selectPosition
 * only recolors children that already exist.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import br.com.bellalio.minhaoi.R

class ChecklistPageController : LinearLayout {

    internal var context: Context

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.context = context
    }

    constructor(context: Context) : super(context) {
        this.context = context
    }

    fun setChecklistSize(checklist: Int) {
        // Clears old items so that a second call leaves exactly the new count. For example, 3
        // after 5 gives 3 children, not 8.
        this.removeAllViews()
        for (i in 0 until checklist) {
            View.inflate(context, R.layout.widget_checklist_page_item, this)
        }
    }

    fun selectPosition(position: Int) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_transparent
                )
            )
        }
        // position must be in 0 until childCount. Otherwise getChildAt returns null and this call
        // throws.
        this.getChildAt(position).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.mop_color_white_text
            )
        )
    }
}
