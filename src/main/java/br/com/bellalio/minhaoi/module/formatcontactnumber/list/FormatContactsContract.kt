/*
 * Defines the presenter and view pair for rewriting contact phone numbers. The presenter gets a
 * ContentResolver and the contacts to change, and answers the bound view with either a success
 * list or a failure list.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.list

import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact

import android.content.ContentResolver

interface FormatContactsContract {

    interface Presenter {
        fun bindView(view: View)
        fun unbindView()

        fun formatNumbersIntoContact(contentResolver: ContentResolver, contactsList: List<Contact>)
        fun unformatNumbersIntoContact(contentResolver: ContentResolver, contactsList: List<Contact>)
    }

    interface View {
        fun formatIsSuccess(contacts: List<Contact>)
        fun formatIsFail(contacts: List<Contact>)
    }
}
