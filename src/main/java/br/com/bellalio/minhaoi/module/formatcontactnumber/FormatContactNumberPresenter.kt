/*
 * Reads the device's contacts, keeps the phone numbers that match an accepted local pattern but
 * are not yet written in the "+55 XX XXXXX-XXXX" style, and pairs each with a rewritten version. A
 * view is attached with bindView; importContacts runs the import off the main thread, stores the
 * result in contacts and then tells the view, on the main thread, whether any numbers were found.
 * The checking, prefix-stripping and rewriting methods are chained per number inside
 * importContactsBackground.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber

import android.content.ContentResolver
import android.provider.ContactsContract
import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FormatContactNumberPresenter: FormatContactNumberContract.Presenter {

    /**
     * Null until bindView and again after unbindView, so every call on it goes through a safe
     * call.
     */
    var view: FormatContactNumberContract.View? = null
        private set

    /**
     * Replaced as a whole when an import finishes; empty until then.
     */
    var contacts = listOf<Contact>()

    override fun bindView(view: FormatContactNumberContract.View) {
        this.view = view
    }

    override fun unbindView() {
        view = null
    }

    override fun importContacts(contentResolver: ContentResolver) {
        // A fresh MainScope is made per call, so the coroutine is not tied to bindView or
        // unbindView; if the view was unbound in the meantime, the safe call skips the
        // notification.
        MainScope().launch(Dispatchers.Default) {
            contacts = importContactsBackground(contentResolver)
            withContext(Dispatchers.Main) {
                view?.enableUpdateContacts(contacts.isNotEmpty())
            }
        }
    }

    override fun getUnformattedContacts(): List<Contact> {
        return contacts
    }

    fun phoneIsFormatted(phone: String): Boolean {
        // Requires the +55 group, with optional parentheses and spaces, then five digits starting
        // 6-9 or four starting 1-5, optional hyphen and four digits; "+55 11 98765-4321" matches,
        // "11987654321" does not.
        val regex : Regex = Regex("^\\(?([+]55)\\)? ?\\(?[1-9]{2}\\)? ?(([6-9][0-9]{4})|([1-5][0-9]{3}))-?[0-9]{4}$")
        return regex.matches(phone.trim())
    }

    fun phoneHasToFormat(phone: String) : Boolean {

        if (phoneIsFormatted(phone)) return false
        // Numbers with another "+" prefix are left alone.
        if (phone.startsWith("+") && !phone.startsWith("+55")) return false

        var ddd: String = ""
        ddd += "([1][2])|"
        ddd += "([1][3])|"
        ddd += "([1][4])|"
        ddd += "([1][5])|"
        ddd += "([1][6])|"
        ddd += "([1][7])|"
        ddd += "([1][8])|"
        ddd += "([2][1])|"
        ddd += "([2][3])|"
        ddd += "([2][4])|"
        ddd += "([2][5])|"
        ddd += "([2][6])|"
        ddd += "([2][7])|"
        ddd += "([2][9])|"
        ddd += "([3][1])|"
        ddd += "([3][2])|"
        ddd += "([3][4])|"
        ddd += "([3][5])|"
        ddd += "([3][6])|"
        ddd += "([3][7])|"
        ddd += "([3][8])|"
        ddd += "([4][1])|"
        ddd += "([4][2])|"
        ddd += "([4][3])|"
        ddd += "([4][5])|"
        ddd += "([4][6])|"
        ddd += "([4][7])|"
        ddd += "([4][9])|"
        ddd += "([5][1])|"
        ddd += "([5][3])|"
        ddd += "([5][6])|"
        ddd += "([5][7])|"
        ddd += "([5][8])|"
        ddd += "([6][1])|"
        ddd += "([6][2])|"
        ddd += "([6][3])|"
        ddd += "([6][5])|"
        ddd += "([7][1])|"
        ddd += "([7][2])|"
        ddd += "([7][3])|"
        ddd += "([7][4])|"
        ddd += "([7][5])|"
        ddd += "([7][6])|"
        ddd += "([8][1])|"
        ddd += "([8][5])|"
        ddd += "([8][9])|"
        ddd += "([9][1])|"
        ddd += "([9][6])|"
        ddd += "([9][8])|"

        val regex : Regex = Regex("^[0]?(${ddd})?[1-9]{2}(([6-9][0-9]{4})|([1-5][0-9]{3}))[0-9]{4}$")

        val msisdn = Msisdn.parse(phone)

        // If Msisdn.parse gives null, the empty string never matches, so the number is skipped.
        return regex.matches(msisdn?.getSimple() ?: "")
    }

    //This function removes the CSP from the number, e.g,: 1512
    fun removeCSPFromNumber(phone: String) : String {
        // Throws if Msisdn.parse returns null; callers reach this only after phoneHasToFormat
        // accepted the number, or after phoneIsFormatted rejected it in formatNumber. Example: a
        // simple form "01511987654321" loses its "0" to give "1511987654321", and since that is
        // still 12 or more characters, its first two go, leaving "11987654321".
        var formattedPhone = Msisdn.parse(phone)?.getSimple()!!

        // Remove 0 à esquerda
        if (formattedPhone.startsWith("0")) {
            val char = formattedPhone.substring(0, 1)

            formattedPhone =
                formattedPhone.replaceFirst(char, "").trim()
        }

        // Remove o CSP, se houver
        if (formattedPhone.length >= 12) {
            val char = formattedPhone.substring(0, 2)

            formattedPhone =
                formattedPhone.replaceFirst(char, "").trim()
        }

        return formattedPhone

    }

    fun formatNumber(phone: String) : String {

        if (phoneIsFormatted(phone)) return phone

        var formattedPhone = removeCSPFromNumber(phone)

        // Formata hífen
        formattedPhone = "${formattedPhone.removeRange(formattedPhone.length-4, formattedPhone.length)}-${formattedPhone.removeRange(0, formattedPhone.length - 4)}"

        // Formata espaço
        formattedPhone = "${formattedPhone.removeRange(2, formattedPhone.length)} ${formattedPhone.removeRange(0, 2)}"

        // Formata +55
        formattedPhone = "+55 $formattedPhone"

        return formattedPhone
    }

    fun importContactsBackground(resolver: ContentResolver) : List<Contact> {

        var tempList = mutableListOf<Contact>()

        val cur = resolver.query(ContactsContract.Contacts.CONTENT_URI,
            null, null, null, null)
        if ((cur?.count ?: 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                // Each contact whose HAS_PHONE_NUMBER is above zero gets a second query for its
                // phone rows, excluding rows whose account type is com.whatsapp.
                val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                val name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val phoneNumber = (cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))
                if (phoneNumber.toInt() > 0) {
                    val cp = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=? AND "+ ContactsContract.RawContacts.ACCOUNT_TYPE + "!= '"+"com.whatsapp"+"'",
                        arrayOf(id),
                        null)
                    if ((cp?.count ?: 0) > 0) {
                        while (cp != null && cp.moveToNext()) {
                            val current =
                                cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                            if (phoneHasToFormat(current)) {

                                // The same number under the same contact is added only once; the
                                // stored cursor position is that of the first occurrence.
                                if(tempList.filter { t -> t.id == id && t.phoneNumber == current }.isEmpty()) {
                                    tempList.add(
                                        Contact(
                                            id,
                                            cp.position,
                                            name,
                                            current,
                                            formatNumber(current)
                                        )
                                    )
                                }

                            }
                        }
                    }
                    // Each per-contact cursor is closed before the next contact is read; the outer
                    // cursor is closed after the loop.
                    cp?.close()
                }
            }
        }
        cur?.close()

        return tempList

    }

}
