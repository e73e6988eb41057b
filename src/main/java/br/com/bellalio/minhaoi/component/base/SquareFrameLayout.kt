/*
 * Measures the layout as a square whose side comes from the width spec. The three constructors
 * only forward to CustomFrameLayout and keep the context.
 */
package br.com.bellalio.minhaoi.component.base

import android.content.Context
import android.util.AttributeSet

class SquareFrameLayout : CustomFrameLayout {

    internal var context: Context

    constructor(context: Context) : super(context) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.context = context
    }


    /**
     * A width spec of 300 px with any height spec gives a 300 x 300 layout. When the width size is
     * zero, the parent instead measures with the width spec on both axes, and the result is
     * squared on the measured width.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenSize = MeasureSpec.getSize(widthMeasureSpec)
        if (screenSize == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)

            //Snap to accurate measurements
            val dim = measuredWidth.coerceAtLeast(measuredWidth)
            setMeasuredDimension(dim, dim)
        } else {
            val finalScreenSize =
                if (screenSize == 0) (screenSize.coerceAtLeast(screenSize)) else (screenSize.coerceAtMost(
                    screenSize
                ))
            // EXACTLY makes the parent and its children use this size on both axes, so the
            // incoming height spec is discarded.
            val squareMeasureSpec =
                MeasureSpec.makeMeasureSpec(finalScreenSize, MeasureSpec.EXACTLY)
            super.onMeasure(squareMeasureSpec, squareMeasureSpec)
        }
    }
}
