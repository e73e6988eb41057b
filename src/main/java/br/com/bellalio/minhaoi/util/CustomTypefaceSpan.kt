/*
 * Applies one typeface to a span of text when it is both drawn and measured. The font comes either
 * as a Typeface or as an entry of the Font enum, whose resource id is looked up through
 * CoreResource.getFont.
 */
package br.com.bellalio.minhaoi.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.resource.CoreResource

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    constructor(font: Font): this(CoreResource.getFont(font.res))

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    /**
     * Measuring must use the same typeface as drawing, or line breaks are worked out with the old
     * font's widths.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

    enum class Font(internal val res: Int) {
        SimplonOI(R.font.simplonoi_headline),
        SimplonBP_medium(R.font.simplonbp_medium),
        SimplonBP_medium_italic(R.font.simplonbp_medium_italic),
        SimplonBP_light(R.font.simplonbp_light),
        SimplonBP_light_italic(R.font.simplonbp_light_italic),
        SimplonBP_regular(R.font.simplonbp_regular),
        SimplonBP_regular_italic(R.font.simplonbp_regular_italic),
        SimplonBP_bold(R.font.simplonbp_bold),
        SimplonBP_bold_italic(R.font.simplonbp_bold_talic);

        fun create(): CustomTypefaceSpan {
            return CustomTypefaceSpan(CoreResource.getFont(res))
        }
    }
}
