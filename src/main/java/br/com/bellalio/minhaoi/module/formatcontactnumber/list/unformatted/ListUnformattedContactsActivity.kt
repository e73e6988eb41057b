/*
 * Shows the contacts passed in the launching intent, sorted by name, and lets the user check some
 * or all of them. When the user taps update, the code checks contact permissions and asks for
 * confirmation, then hands the checked contacts to the presenter. The presenter answers through
 * formatIsSuccess or formatIsFail; both store a backup of the returned contacts with Hawk, open a
 * result screen and finish this activity. The adapter's checked set drives the update button, and
 * the check-all box follows the adapter's callback. The presenter is bound in onCreate and unbound
 * in onDestroy.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.list.unformatted

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityListUnformattedContatsBinding
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.list.FormatContactsContract
import br.com.bellalio.minhaoi.module.formatcontactnumber.list.FormatContactsPresenter
import br.com.bellalio.minhaoi.module.formatcontactnumber.list.FormatContactsRow
import br.com.bellalio.minhaoi.module.formatcontactnumber.model.Contact
import br.com.bellalio.minhaoi.module.formatcontactnumber.model.ContactBackup
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import com.orhanobut.hawk.Hawk
import java.util.Date

class ListUnformattedContactsActivity : MOIBaseActivity(), FormatContactsContract.View {

    val binding by lazy {
        ActivityListUnformattedContatsBinding.inflate(layoutInflater)
    }
    lateinit var itemAdapter: FormatContactsRow
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 100
    private val presenter: FormatContactsContract.Presenter = FormatContactsPresenter()

    companion object {
        private const val INTENT_EXTRA_PARAM_CONTACTS = "INTENT_EXTRA_PARAM_CONTACTS"

        // The list is copied into an ArrayList because putParcelableArrayListExtra only accepts
        // that type, so Contact must be Parcelable.
        fun startInstance(context: Context, contacts: List<Contact>) {
            val intent = Intent(context, ListUnformattedContactsActivity::class.java)
            intent.putParcelableArrayListExtra(INTENT_EXTRA_PARAM_CONTACTS, ArrayList(contacts))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        setupToolbar(getString(R.string.moi_list_unformatted_contacts_screen_title))
        setAnalyticsScreenName(R.string.analytics_list_unformatted_screen_name)
        presenter.bindView(this)

        val listUnformattedReceived: ArrayList<Contact>? =
            intent.getParcelableArrayListExtra(INTENT_EXTRA_PARAM_CONTACTS)
        // The !! throws if the activity starts without this extra, so startInstance is the
        // expected way to open it. Upper-casing makes the sort ignore case, so "ana" comes before
        // "Bruno".
        val listUnformatted = listUnformattedReceived!!.sortedBy { it.name.toUpperCase() }

        // The callback's Boolean is copied to the check-all box and its label only when the two
        // differ, which avoids resetting them needlessly. The update button stays enabled only
        // while the adapter holds at least one checked contact.
        itemAdapter = FormatContactsRow(listUnformatted, FormatContactsRow.FormatTypeRow.UNFORMATTED) {
            triggerAnalyticsEventClick(getString(R.string.analytics_list_unformatted_select_contact_click))
            if (it != binding.checkAll.isChecked) {
                binding.checkAll.isChecked = it
                configureCheckedAllLabel(it)
            }
            binding.updateContacts.isEnabled = itemAdapter.checkeds.isNotEmpty()
        }

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = itemAdapter
        }

        // The box is toggled first, and its new state is then passed to the adapter and the label.
        // Here the update button follows the box state rather than the adapter's checked set.
        binding.checkAllContainer.setOnClickListener {
            binding.checkAll.isChecked = !binding.checkAll.isChecked
            itemAdapter.checkAll(binding.checkAll.isChecked)
            configureCheckedAllLabel(binding.checkAll.isChecked)
            if (!binding.checkAll.isChecked) {
                triggerAnalyticsEventClick(getString(R.string.analytics_list_unformatted_discheck_all_click))
            }
            binding.updateContacts.isEnabled = binding.checkAll.isChecked
        }

        binding.updateContacts.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_list_unformatted_update_click))
            checkPermission()
        }
    }

    /**
     * Each pass requests at most one permission: READ_CONTACTS first, and WRITE_CONTACTS only once
     * READ is granted. Below API 23 both branches are skipped, the list stays empty, and the flow
     * goes straight to updateContacts.
     */
    fun checkPermission() {
        val permissions = ArrayList<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_CONTACTS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_CONTACTS)
        }

        if (permissions.isEmpty()) {
            updateContacts()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions.toTypedArray(), PERMISSIONS_REQUEST_READ_CONTACTS)
            }
        }
    }

    /**
     * A grant calls checkPermission again, so granting READ leads to a second request for WRITE,
     * and granting both reaches updateContacts. A denial ends the flow with no message. Both
     * requests share request code 100.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermission()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
    }

    /**
     * On success and on failure alike, the returned list is saved as a backup before the result
     * screen opens.
     */
    override fun formatIsSuccess(contactsList: List<Contact>) {
        saveContacts(contactsList)
        showSuccessScreen()
    }

    override fun formatIsFail(contactsList: List<Contact>) {
        saveContacts(contactsList)
        showErrorScreen()
    }

    /**
     * The dialog is built once, on first use, and then reused; mLoadingDialog comes from the base
     * activity.
     */
    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.showLoadingDialog(
                this,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                null,
                false
            )
        }

        if (!mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    /**
     * Both showSuccessScreen and showErrorScreen call this, so the dialog opened in updateContacts
     * is closed on either outcome.
     */
    fun hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    fun showSuccessScreen() {
        hideLoadingDialog()
        val moiGenericResult = MOIGenericResult().apply {
            title = getString(R.string.success_exclamation)
            mainText = getString(R.string.success_format_contact_number_description)
            topBtnText = getString(R.string.back_to_begin)
            analyticsScreenName = getString(R.string.analytics_update_success_screen_name)
            setSuccess(true)
        }
        MOIGenericResultActivity.startInstance(this@ListUnformattedContactsActivity, moiGenericResult)
        // Finishing here means Back from the result screen does not return to this list.
        finish()
    }

    fun showErrorScreen() {
        hideLoadingDialog()
        val moiGenericResult = MOIGenericResult().apply {
            title = getString(R.string.failure_format_contact_number_title)
            mainText = getString(R.string.failure_try_again)
            topBtnText = getString(R.string.back_to_begin)
            iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
            iconColor = "ORANGE"
            analyticsScreenName = getString(R.string.analytics_update_error_screen_name)
            setSuccess(false)
        }

        MOIGenericResultActivity.startInstance(this@ListUnformattedContactsActivity, moiGenericResult)
        finish()
    }

    /**
     * The key joins the contact id and the phone id, so a contact with two phones gives two
     * entries. A repeated id pair overwrites the earlier entry, and the last one wins.
     */
    fun saveContacts(list: List<Contact>) {
        val map = hashMapOf<String, Contact>()
        for (contact in list) {
            // Each entry is a new Contact built from the same five fields.
            map["c:${contact.id}p:${contact.idPhone}"] = Contact(contact.id,
                contact.idPhone,
                contact.name,
                contact.newPhoneNumber,
                contact.phoneNumber)
        }

        // The map is stored with the current time and saved under one fixed Hawk key, so each save
        // replaces the previous backup.
        val objJson = ContactBackup(Date(), map)
        Hawk.put("CONTACTS_OBJ", objJson)
    }

    fun configureCheckedAllLabel(isChecked: Boolean) {
        binding.checkAllLabel.setText(if (isChecked) R.string.discheck_all else R.string.check_all)
    }

    /**
     * The presenter runs only if the user confirms. The loading dialog is shown before the call so
     * it stays up while formatting runs, until a result callback hides it.
     */
    fun updateContacts() {
        triggerAnalyticsEventSee(getString(R.string.analytics_list_unformatted_modal_update_see))
        DialogUtils.showDialog(this,
            getString(R.string.dialog_confirmation_update_title),
            getString(R.string.dialog_confirmation_update_message),
            getString(R.string.update),
            { _, _ ->
                showLoadingDialog()
                presenter.formatNumbersIntoContact(contentResolver, itemAdapter.checkeds)
                triggerAnalyticsEventClick(getString(R.string.analytics_list_unformatted_modal_confirm_click))
            },
            getString(R.string.cancel),
            { _, _ ->
                triggerAnalyticsEventClick(getString(R.string.analytics_list_unformatted_modal_cancel_click))
            })
    }

}
