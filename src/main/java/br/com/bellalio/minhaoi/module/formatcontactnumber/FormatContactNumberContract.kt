/*
 * Pairs the contact-number screen with its presenter: the presenter imports contacts through a
 * ContentResolver, keeps the unformatted ones and reports back through enableUpdateContacts on the
 * bound view.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber

import android.content.ContentResolver

import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact

interface FormatContactNumberContract {
    interface View {
        fun enableUpdateContacts(valueId: Boolean)
    }

    interface Presenter {
        fun importContacts(contentResolver: ContentResolver)
        fun getUnformattedContacts(): List<Contact>
        fun bindView(view: View)
        fun unbindView()
    }
}
