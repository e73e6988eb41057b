/*
 * Returns the value of the first parameter whose key matches, or null when the list is null or
 * nothing matches.
 */
package br.com.bellalio.minhaoi.core.extension

import br.com.bellalio.minhaoi.rows.model.RowParameter

fun List<RowParameter>?.findValueByKey(key: String): String? {
    return this?.find { it.key == key }?.value
}
