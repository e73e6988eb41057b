/*
 * Tints an ImageView with a color resource through an SRC_IN filter, which keeps the drawable's
 * alpha shape.
 */
package br.com.bellalio.minhaoi.core.extension

import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.tint(@ColorRes id: Int) {
    setColorFilter(ContextCompat.getColor(context, id), PorterDuff.Mode.SRC_IN)
}
