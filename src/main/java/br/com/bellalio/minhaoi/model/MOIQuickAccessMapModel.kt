/*
 * Quick access content with a title, a subtitle and an item list, built from a JSON string.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.util.GsonUtils

data class MOIQuickAccessMapModel(
    val title: String,
    val subtitle: String,
    val items: List<QuickAccessItem>
) {
    companion object {
        /**
         * Parsing is delegated entirely to GsonUtils, with this class as the target type.
         */
        fun fromJson(json: String): MOIQuickAccessMapModel {
            return GsonUtils.fromJson(json, MOIQuickAccessMapModel::class.java)
        }
    }
}
