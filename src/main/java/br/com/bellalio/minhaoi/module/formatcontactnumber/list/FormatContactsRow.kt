/*
 * Shows a list of contacts as selectable rows, each with its name, its current phone number, its
 * new number and a checkbox. The selection lives on each Contact's isSelected flag in the shared
 * list, and the hosting screen reads it back through checkeds. Tapping a row flips its flag and
 * reports through checkedAll whether every row is now selected. checkAll sets every flag at once
 * and rebinds all rows. typeRow decides which of the two numbers is highlighted.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.setTextColorFromRes
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact

/**
 * Contacts in mValues are changed in place, so any other holder of these same objects sees the
 * selection flags change too.
 */
class FormatContactsRow(
    val mValues: List<Contact>,
    val typeRow: FormatTypeRow,
    private val checkedAll: ((Boolean) -> Unit)
) :
    RecyclerView.Adapter<FormatContactsRow.ViewHolder>() {

    enum class FormatTypeRow {
        FORMATTED, UNFORMATTED
    }

    /**
     * Filtered again on every read rather than cached; with 3 of 5 contacts selected it returns
     * those 3.
     */
    val checkeds: List<Contact>
        get() = mValues.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_format_contacts, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Views are looked up on every bind, and the checkbox is set from the model each time so a
         * recycled row never keeps a previous contact's check state.
         */
        fun bind(position: Int) {
            val item = mValues[position]

            val phoneNumber: TextView = itemView.findViewById(R.id.phoneNumber)!!
            val newPhoneNumber: TextView = itemView.findViewById(R.id.newPhoneNumber)!!
            val name: TextView = itemView.findViewById(R.id.name)!!
            val checkBox: CheckBox = itemView.findViewById(R.id.check)!!
            val image: ImageView = itemView.findViewById(R.id.image)!!

            with(phoneNumber) {
                text = item.phoneNumber.trim()
            }
            with(newPhoneNumber) {
                text = item.newPhoneNumber.trim()
            }
            with(name) {
                text = item.name.trim()
            }
            with(checkBox) {
                isChecked = item.isSelected
            }

            // The row click, not the checkbox, changes the model; the checkbox is then set to
            // match the new flag.
            itemView.setOnClickListener {
                with(mValues[position]) {
                    isSelected = !isSelected
                    checkBox.isChecked = item.isSelected

                    // true is sent only when this tap selected the item and that made every
                    // contact selected; e.g. with 4 of 5 selected, tapping the fifth gives 5 == 5
                    // and sends true, while any deselection sends false.
                    if (mValues[position].isSelected && checkeds.size == mValues.size) {
                        checkedAll(mValues[position].isSelected)
                    } else {
                        checkedAll(false)
                    }
                }
            }

            // The two modes swap the second and third font colours between the old and new number,
            // and the icon takes the old number's colour.
            when (typeRow) {
                FormatTypeRow.FORMATTED -> {
                    phoneNumber.run {
                        setTextColorFromRes(R.color.moi_theme_cards_second_font_color)
                    }
                    newPhoneNumber.run {
                        setTextColorFromRes(R.color.moi_theme_cards_third_font_color)
                    }
                    image.run {
                        tint(R.color.moi_theme_cards_second_font_color)
                    }
                }
                FormatTypeRow.UNFORMATTED -> {
                    phoneNumber.run {
                        setTextColorFromRes(R.color.moi_theme_cards_third_font_color)
                    }
                    newPhoneNumber.run {
                        setTextColorFromRes(R.color.moi_theme_cards_second_font_color)
                    }
                    image.run {
                        tint(R.color.moi_theme_cards_third_font_color)
                    }
                }
            }
        }
    }

    /**
     * Sets every flag and then rebinds every row so visible checkboxes update; it does not invoke
     * checkedAll, so the caller must update its own header state.
     */
    fun checkAll(check: Boolean) {
        mValues.apply {
            forEach { contact ->
                contact.isSelected = check
            }
        }
        notifyDataSetChanged()
    }
}
