/*
 * Small TextView helpers: setting a color from a resource, a text-change callback, and coloring
 * one substring.
 */
package br.com.bellalio.minhaoi.core.extension

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorFromRes(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(this.context, id))
}

/**
 * The callback runs from onTextChanged on every edit, which is before afterTextChanged. A null
 * sequence is passed on as an empty string.
 */
inline fun TextView.afterTextChanged(crossinline changed: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            changed(s ?: "")
    })
}

/**
 * Only the first case-sensitive occurrence of spanString is colored. Its index is taken from
 * fullString but applied to the view's current text. Nothing happens when fullString does not
 * contain spanString.
 */
fun TextView.createSpannableText(
    fullString: String,
    spanString: String,
    @ColorRes colorRes: Int
) {
    if (fullString.contains(spanString, false)) {
        val spannableText = Spannable.Factory.getInstance().newSpannable(this.text)
        val color = ForegroundColorSpan(ContextCompat.getColor(context, colorRes))
        val start = fullString.indexOf(spanString)
        // Text typed at either edge stays uncolored.
        spannableText.setSpan(color, start, start + spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.setText(spannableText)
    }
}
