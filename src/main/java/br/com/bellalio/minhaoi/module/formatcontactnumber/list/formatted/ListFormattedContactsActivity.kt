/*
 * Lists contacts passed in the launching intent and lets the user pick which ones to restore, with
 * a header toggle to select or clear all. Pressing update first makes sure contact permissions are
 * granted, then shows a confirmation dialog with the stored backup's date. Confirming shows a
 * loading dialog and hands the selected contacts to the presenter. The presenter answers through
 * formatIsSuccess or formatIsFail, which remove those contacts from the Hawk backup and open a
 * result screen before closing this one.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber.list.formatted

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityListFormattedContatsBinding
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
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ListFormattedContactsActivity : MOIBaseActivity(), FormatContactsContract.View {

    companion object {
        /**
         * The list is copied into an ArrayList because the intent extra needs one; the key must
         * match the one read in onCreate.
         */
        fun startInstance(context: Context, contacts: List<Contact>) {
            Intent(context, ListFormattedContactsActivity::class.java).apply {
                putParcelableArrayListExtra("INTENT_EXTRA_PARAM_CONTACTS", ArrayList(contacts))
                context.startActivity(this)
            }
        }
    }

    lateinit var itemAdapter: FormatContactsRow
    /**
     * Request code matched in onRequestPermissionsResult to resume the permission check.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 100
    private val presenter: FormatContactsContract.Presenter = FormatContactsPresenter()
    val binding by lazy { ActivityListFormattedContatsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(getString(R.string.moi_list_formatted_contacts_screen_title))
        setAnalyticsScreenName(R.string.analytics_list_formatted_screen_name)

        // Bound before any action can reach the presenter, so its result callbacks find this view.
        presenter.bindView(this)

        // Throws if the activity is started without this extra.
        val contacts = intent.getParcelableArrayListExtra<Contact>("INTENT_EXTRA_PARAM_CONTACTS")!!
        // Sorting by the upper-cased name makes the order ignore case, so "ana" comes before
        // "Bruno".
        itemAdapter =
            FormatContactsRow(
                contacts.sortedBy { it.name.uppercase(Locale.getDefault()) },
                FormatContactsRow.FormatTypeRow.FORMATTED,
                { isCheckedAllList ->
                    triggerAnalyticsEventClick(getString(R.string.analytics_list_formatted_select_contact_click))
                    // The header is touched only when its state differs, so row taps that leave it
                    // unchanged don't rewrite the label.
                    if (isCheckedAllList != binding.checkAll.isChecked) {
                        binding.checkAll.isChecked = isCheckedAllList
                        configureCheckedAllLabel(isCheckedAllList)
                    }

                    // The update button is enabled exactly when at least one contact is selected.
                    binding.updateContacts.isEnabled = itemAdapter.checkeds.isNotEmpty()
                })

        binding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = itemAdapter
        }

        // The header toggle pushes its new state to every row; the button then follows the header,
        // because checking all selects every contact and unchecking clears them all.
        binding.checkAllContainer.setOnClickListener {
            binding.checkAll.isChecked = !binding.checkAll.isChecked
            itemAdapter.checkAll(binding.checkAll.isChecked)
            configureCheckedAllLabel(binding.checkAll.isChecked)

            if (!binding.checkAll.isChecked) {
                triggerAnalyticsEventClick(getString(R.string.analytics_list_formatted_discheck_all_click))
            }

            binding.updateContacts.isEnabled = binding.checkAll.isChecked
        }

        binding.updateContacts.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_list_formatted_recovery_click))
            checkPermission()
        }
    }

    /**
     * At most one permission is requested per pass because of the else-if: READ first, then WRITE
     * on the next pass after READ is granted. Only when both are held does it continue to
     * updateContacts. Below API 23 neither check applies and it goes straight on.
     */
    fun checkPermission() {
        var needsPermission = false
        val permissionShouldExplain: MutableList<String> = mutableListOf()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionShouldExplain.add(android.Manifest.permission.READ_CONTACTS)
            needsPermission = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionShouldExplain.add(android.Manifest.permission.WRITE_CONTACTS)
            needsPermission = true
        }

        if (needsPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionShouldExplain.toTypedArray(), PERMISSIONS_REQUEST_READ_CONTACTS)
            }
        } else {
            updateContacts()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // On a grant the check runs again to request the next permission or continue; on a denial
        // nothing happens until the user taps again.
        when (requestCode) {
            PERMISSIONS_REQUEST_READ_CONTACTS -> {
                // An interrupted permission request delivers empty results
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission()
                }
                return
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Success and failure both clear the backup entries of the contacts that were sent.
     */
    override fun formatIsSuccess(contactsList: List<Contact>) {
        clearBackup(contactsList)
        showSuccessScreen()
    }

    override fun formatIsFail(contactsList: List<Contact>) {
        clearBackup(contactsList)
        showErrorScreen()
    }

    fun showLoadingDialog() {
        // The dialog field comes from the base activity; it is created once and reused on later
        // calls.
        if (mLoadingDialog == null) {
            mLoadingDialog =
                DialogUtils.showLoadingDialog(
                    this, R.string.moi_dialog_loading_title,
                    R.string.moi_dialog_loading_message, cancelable = false
                )
        }
        if (!mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    fun hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    fun clearBackup(contactsList: List<Contact>) {
        // Reads the whole backup under "CONTACTS_OBJ", or an empty ContactBackup if none is
        // stored, and writes it back after removing entries.
        var contactToSave: ContactBackup = Hawk.get("CONTACTS_OBJ", ContactBackup())

        // Backup entries are keyed by contact id and phone id
        contactsList.forEach {
            // For example, a contact with id 12 and idPhone 3 removes key "c:12p:3".
            contactToSave.contactsMap.remove("c:${it.id}p:${it.idPhone}")
        }
        Hawk.put("CONTACTS_OBJ", contactToSave)
    }

    fun showSuccessScreen() {
        hideLoadingDialog()

        MOIGenericResult().apply {
            title = getString(R.string.success_exclamation)
            mainText = getString(R.string.success_unformat_contact_number_description)
            topBtnText = getString(R.string.back_to_begin)
            analyticsScreenName = getString(R.string.analytics_recovery_success_screen_name)

            isSuccess = true
            MOIGenericResultActivity.startInstance(this@ListFormattedContactsActivity, this)
        }

        // Closing after launching the result screen removes this list from the back stack;
        // showErrorScreen does the same.
        finish()
    }

    fun showErrorScreen() {
        hideLoadingDialog()
        MOIGenericResult().apply {
            title = getString(R.string.failure_format_contact_number_title)
            mainText = getString(R.string.failure_try_again)
            topBtnText = getString(R.string.back_to_begin)
            iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
            iconColor = "ORANGE"
            analyticsScreenName = getString(R.string.analytics_recovery_error_screen_name)

            isSuccess = false
            MOIGenericResultActivity.startInstance(this@ListFormattedContactsActivity, this)
        }

        finish()
    }

    fun configureCheckedAllLabel(isCheckedAll: Boolean) {
        // The label names what the next tap will do: it offers to uncheck all when everything is
        // checked.
        binding.checkAllLabel.setText(if (isCheckedAll) R.string.discheck_all else R.string.check_all)
    }

    /**
     * The dialog message includes the backup's updateAt, formatted as day/month/two-digit year, or
     * a fresh ContactBackup's value if none is stored. Only the positive button starts the restore
     * with the currently checked contacts; the loading dialog it opens is closed by
     * showSuccessScreen or showErrorScreen.
     */
    fun updateContacts() {
        triggerAnalyticsEventSee(getString(R.string.analytics_list_formatted_modal_recovery_see))
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yy")
        DialogUtils.showDialog(
            context = this,
            title = getString(R.string.dialog_confirmation_recovery_title),
            message = String.format(
                getString(R.string.dialog_confirmation_recovery_message),
                dateFormat.format(Hawk.get<ContactBackup>("CONTACTS_OBJ", ContactBackup()).updateAt)
            ),
            positiveText = getString(R.string.recovery),
            positiveListener = { _, _ ->
                showLoadingDialog()
                presenter.unformatNumbersIntoContact(contentResolver, itemAdapter.checkeds)
                triggerAnalyticsEventClick(getString(R.string.analytics_list_formatted_modal_confirm_click))
            },

            negativeText = getString(R.string.cancel),
            negativeListener = { _, _ ->
                triggerAnalyticsEventClick(getString(R.string.analytics_list_formatted_modal_cancel_click))
            }
        )
    }
}
