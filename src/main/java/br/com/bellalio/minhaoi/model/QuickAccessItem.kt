/*
 * Pairs a quick-access type with an optional target that defaults to null.
 */
package br.com.bellalio.minhaoi.model

data class QuickAccessItem(
    val type: QuickAccessItemType,
    val target: String? = null
)
