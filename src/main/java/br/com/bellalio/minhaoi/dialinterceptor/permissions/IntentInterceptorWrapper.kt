/*
 * Lets code that launches screens be run only to find out which intents it would start. Each call
 * replaces lastIntent, a null intent clears it, options are ignored, and single intents are
 * wrapped in a one-element array.
 */
package br.com.bellalio.minhaoi.dialinterceptor.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

/**
 * Records the intents passed to startActivity/startActivities instead of launching them.
 */
class IntentInterceptorWrapper(context: Context) : ContextWrapper(context) {
    var lastIntent: Array<out Intent>? = null

    override fun startActivity(intent: Intent?) {
        lastIntent = intent?.run { arrayOf(this) }
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        lastIntent = intent?.run { arrayOf(this) }
    }

    override fun startActivities(intents: Array<out Intent>?) {
        lastIntent = intents
    }

    override fun startActivities(intents: Array<out Intent>?, options: Bundle?) {
        lastIntent = intents
    }

}
