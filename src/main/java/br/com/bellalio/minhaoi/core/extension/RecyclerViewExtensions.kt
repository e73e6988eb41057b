/*
 * Resolves string resources from a ViewHolder through its item view's context. The vararg overload
 * also fills format placeholders.
 */
package br.com.bellalio.minhaoi.core.extension

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.ViewHolder.getString(@StringRes resId: Int): String {
    return itemView.context.getString(resId)
}

inline fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    return itemView.context.getString(resId, *formatArgs)
}
