/*
 * Holds one phone entry of a contact with an editable new number and a selection flag, and
 * flattens it into a Parcel so it can pass between Android components; the Parcel constructor and
 * CREATOR rebuild it.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.model

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val id: String,
    val idPhone: Int,
    val name: String,
    val phoneNumber: String,
    var newPhoneNumber: String,
    var isSelected: Boolean = true
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field; null strings become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(idPhone)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(newPhoneNumber)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
