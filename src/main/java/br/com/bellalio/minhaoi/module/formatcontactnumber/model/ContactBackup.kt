/*
 * Groups contacts keyed by string with an update date defaulting to Date().empty().
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.model

import br.com.bellalio.minhaoi.core.extension.empty

import java.util.Date

data class ContactBackup(
        var updateAt: Date = Date().empty(),
        val contactsMap: HashMap<String, Contact> = HashMap()
)
