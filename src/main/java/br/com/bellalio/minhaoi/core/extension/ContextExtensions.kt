package br.com.bellalio.minhaoi.core.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity behind this context, unwrapping ContextWrappers; null when there is none (an
 * application or service context).
 */
val Context.activity: Activity?
    @JvmName("activityOf")
    get() {
        var current: Context? = this
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

fun Context.getActivity(): Activity? = activity

/**
 * The activity as a Context, for call sites that name the context explicitly.
 */
@JvmName("contextOf")
fun Activity.getContext(): Context = this

fun getContext(activity: Activity): Context = activity
