/*
 * Gives the dial interceptor its own private SharedPreferences file, named "dial_interceptor".
 */
package br.com.bellalio.minhaoi.dialinterceptor

import android.content.Context
import android.content.SharedPreferences

/** The dial interceptor's own preference file. */
object Preferences {
    /**
     * JvmStatic lets Java callers write Preferences.getInstance(context) directly.
     */
    @JvmStatic
    fun getInstance(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("dial_interceptor", Context.MODE_PRIVATE)
}
