/*
 * Rewrites the phone numbers of device contacts through the Android contacts provider and reports
 * the outcome to a bound view. Both public operations do the provider work on Dispatchers.Default,
 * then switch to Dispatchers.Main to call the view. updateNumber splits the contacts into those
 * whose stored row was changed and those with no matching row. The unformat path then hands the
 * unmatched contacts to createNumber, which adds newPhoneNumber as a new mobile entry using
 * operations built by operationsForCreateNumber. bindView must run before a result arrives, or
 * that result is dropped.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.list

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.RemoteException
import android.provider.ContactsContract

import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FormatContactsPresenter : FormatContactsContract.Presenter {

    /**
     * Set only through bindView and unbindView. Every callback goes through a safe call, so a
     * result that arrives after unbindView is discarded.
     */
    var view: FormatContactsContract.View? = null
        private set

    override fun bindView(view: FormatContactsContract.View) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun formatNumbersIntoContact(contentResolver: ContentResolver, contactsList: List<Contact>) {
        // Each call creates a fresh MainScope, so unbindView does not cancel work that is already
        // running.
        MainScope().launch(Dispatchers.Default) {
            // Only the matched list is used here, so contacts with no matching row are left out of
            // the reported result.
            val contactsResult = updateNumber(contentResolver, contactsList).first
            withContext(Dispatchers.Main) {
                returnContacts(contactsResult)
            }
        }
    }

    override fun unformatNumbersIntoContact(contentResolver: ContentResolver, contactsList: List<Contact>) {
        MainScope().launch(Dispatchers.Default) {
            var listResult = updateNumber(contentResolver, contactsList)

            // Numbers that could not be updated are added as new phone entries
            if(listResult.second.isNotEmpty()) {
                try {
                    // createNumber appends to the same first list it received. If it throws
                    // partway through, the list passed to formatIsFail already holds the contacts
                    // written before the failure.
                    listResult = createNumber(contentResolver, listResult)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        view?.formatIsFail(listResult.first)
                    }
                    return@launch
                }
            }

            withContext(Dispatchers.Main) {
                returnContacts(listResult.first)
            }
        }
    }

    /**
     * An empty list is reported as a failure, for example when none of the contacts matched in the
     * format path.
     */
    fun returnContacts(contacts: List<Contact>) {
        if (contacts.isNotEmpty()) {
            view?.formatIsSuccess(contacts)
        } else {
            view?.formatIsFail(contacts)
        }
    }

    // Returns the contacts whose number was updated and those where no row matched
    fun updateNumber(resolver: ContentResolver, contacts: List<Contact>): Pair<MutableList<Contact>, MutableList<Contact>> {
        val listSuccess = mutableListOf<Contact>()
        val listFail = mutableListOf<Contact>()

        // Each contact gets its own one-operation batch, so the update count read below belongs to
        // that contact alone.
        contacts.forEach { contact ->
            val ops = arrayListOf<ContentProviderOperation>()
            // The MIME type is written into the string as a quoted constant. The number and the
            // contact id are bound through the two placeholders, in the same order as
            // selectionArgs.
            val selection = String.format("%s = '%s' AND %s = ? AND %s = ?",
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Data.CONTACT_ID)

            val selectionArgs = arrayOf(contact.phoneNumber, contact.id)

            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(selection, selectionArgs)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.newPhoneNumber)
                .build()
            )

            val result = resolver.applyBatch(ContactsContract.AUTHORITY, ops)
            // count is the number of rows the update touched, and a null count is treated as zero.
            // For example, a contact whose stored number no longer equals phoneNumber gives 0 and
            // goes to listFail.
            val count = result[0].count ?: 0
            if (count > 0) {
                listSuccess.add(contact)
            } else {
                listFail.add(contact)
            }
        }

        return Pair(listSuccess, listFail)
    }

    @Throws(OperationApplicationException::class, RemoteException::class)
    fun createNumber(resolver: ContentResolver, list: Pair<MutableList<Contact>, MutableList<Contact>>): Pair<MutableList<Contact>, MutableList<Contact>> {
        var listResult = list
        // Every contact in the second list is moved to the first list. This happens even when
        // operationsForCreateNumber returned no operations because the new number was already
        // present.
        listResult.second.forEach { contact ->
            val ops = operationsForCreateNumber(resolver, contact)
            resolver.applyBatch(ContactsContract.AUTHORITY, ops)
            listResult.first.add(contact)
        }
        // The fail list is replaced with a new empty one. The first list is the caller's own
        // object and has been changed in place.
        listResult = Pair(listResult.first, mutableListOf())
        return listResult
    }

    fun operationsForCreateNumber(resolver: ContentResolver, contact: Contact): ArrayList<ContentProviderOperation> {
        val ops = arrayListOf<ContentProviderOperation>()
        // ops is still empty here, so rawContactID is 0, which is the index of the RawContacts
        // insert added first. The back-references below take the id that insert produces.
        val rawContactID = ops.size
        val raw = getRawByContact(resolver, contact)
        // No raw contact id was found for this contact. A new raw contact with no account is
        // created, along with a mobile phone row and a display-name row linked to it.
        if(raw == "") {
            ops.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build())

            ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactID)
                .withValue(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.newPhoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build())

            ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactID)
                .withValue(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
                .build())
        } else if (!numberAlreadyFormatted(resolver, contact)) {
            // The raw contact already exists, so newPhoneNumber is added as a mobile number unless
            // numberAlreadyFormatted finds it there. In that case ops is returned empty.
            ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, raw)
                .withValue(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.newPhoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build())
        }
        return ops
    }

    fun getRawByContact(resolver: ContentResolver, contact: Contact): String {
        var rawID = ""
        // Reads the contact's phone rows. The loop keeps the raw contact id from the last row, and
        // rawID stays unchanged when the cursor is null or has no rows.
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            ContactsContract.Data.CONTACT_ID + "=?", arrayOf(contact.id), null
        )
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                rawID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID))
            }
        }
        cursor?.close()
        return rawID
    }

    fun numberAlreadyFormatted(resolver: ContentResolver, contact: Contact): Boolean {
        // Becomes true only when some phone row of the contact has HAS_PHONE_NUMBER above zero and
        // the inner query finds newPhoneNumber on that same contact.
        var isContainsNumber = false
        val cur: Cursor? = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", arrayOf(contact.id), null
        )
        if (cur != null && cur.count > 0) {
            while (cur.moveToNext()) {
                val hasPhoneNumber: String =
                    cur.getString(cur.getColumnIndex(ContactsContract.Data.HAS_PHONE_NUMBER))
                // The flag is read as a string and parsed with toInt, which throws
                // NumberFormatException on a non-numeric value.
                if (hasPhoneNumber.toInt() > 0) {
                    // This second query matches the new number on this contact only.
                    val cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.NUMBER + "=? AND " +
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        arrayOf(contact.newPhoneNumber, contact.id), null)
                    if (cursor != null && cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            isContainsNumber = true
                        }
                    }
                    // The inner cursor is closed once per outer row. The inner query runs again
                    // for each outer row with the same arguments.
                    cursor?.close()
                }
            }
        }
        // The outer cursor is closed after all rows are read, including when it had no rows.
        cur?.close()
        return isContainsNumber
    }

}
