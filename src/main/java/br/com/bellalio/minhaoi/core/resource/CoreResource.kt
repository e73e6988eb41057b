/*
 * Resolves colors, drawables, strings and fonts by resource id without the caller holding a
 * Context, by looking each one up through the application instance returned by
 * MainApplication.getInstance().
 */
package br.com.bellalio.minhaoi.core.resource

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import br.com.bellalio.minhaoi.MainApplication

@Suppress("unused", "MemberVisibilityCanBePrivate")
object CoreResource {

    /**
     * Fetched on every access rather than cached, so each lookup uses whatever instance
     * MainApplication reports at call time.
     */
    val context: Context
        get() = MainApplication.getInstance()

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    @JvmStatic
    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    @JvmStatic
    fun getString(@StringRes id: Int, vararg params: Any): String {
        // The vararg is spread into the string's format arguments, so placeholders are filled in
        // the order the values are passed.
        return context.getString(id, *params)
    }

    @JvmStatic
    fun getFont(@FontRes id: Int): Typeface? {
        return ResourcesCompat.getFont(context, id)
    }

}
