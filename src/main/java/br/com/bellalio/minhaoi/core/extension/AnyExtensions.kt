/*
 * Runs positive on a null receiver and otherwise passes the receiver to negative.
 */
package br.com.bellalio.minhaoi.core.extension

fun <T, R> T?.ifNull(positive: () -> R, negative: (T) -> R): R = when (this) {
    null -> positive()
    else -> negative(this)
}
