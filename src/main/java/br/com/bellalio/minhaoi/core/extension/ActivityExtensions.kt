/*
 * Exposes an Activity as a Context by returning the receiver itself.
 */
package br.com.bellalio.minhaoi.core.extension

import android.app.Activity
import android.content.Context

val Activity.context: Context get() = this
