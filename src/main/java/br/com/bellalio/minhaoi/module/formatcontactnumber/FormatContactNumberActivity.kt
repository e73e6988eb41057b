/*
 * Screen that, once contact read and write permissions are granted, asks the presenter to import
 * the device contacts and then lets the user open either the list of unformatted contacts or a
 * stored backup. Permission state is recomputed on every access through missingPermissions.
 * loadContacts either starts the import, showing the spinner until the presenter calls
 * enableUpdateContacts, or requests the permissions under code 100; that result either re-enters
 * loadContacts or offers the app settings screen, which returns under code 1234. The backup label
 * reads a ContactBackup from Hawk under one key and is shown only when it holds contacts. The five
 * description texts get bold or medium-font spans when the screen is created.
 */
package br.com.bellalio.minhaoi.module.formatcontactnumber

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.ActivityFormatContatNumberBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.list.formatted.ListFormattedContactsActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.list.unformatted.ListUnformattedContactsActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.model.ContactBackup
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOPTextUtils

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.orhanobut.hawk.Hawk

import java.text.DateFormat
import java.text.SimpleDateFormat

class FormatContactNumberActivity : MOIBaseActivity(), FormatContactNumberContract.View {

    /**
     * One presenter per activity instance. It is bound to this view in onResume and unbound in
     * onDestroy, and it holds the unformatted contacts that startUnformattedList reads.
     */
    private val presenter: FormatContactNumberContract.Presenter = FormatContactNumberPresenter()

    companion object {

        // JvmStatic makes this callable as a static method from Java. The intent carries no
        // extras, so the screen always starts from stored data and device state.
        @JvmStatic
        fun startInstance(context: Context) {
            context.startActivity(Intent(context, FormatContactNumberActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view lookup
     * goes through this same binding.
     */
    private val binding: ActivityFormatContatNumberBinding by lazy {
        ActivityFormatContatNumberBinding.inflate(
            layoutInflater
        )
    }

    /**
     * With every permission granted, this shows the spinner and starts the import; the spinner
     * stays until the presenter calls enableUpdateContacts. Otherwise it asks only for the
     * permissions still missing, under request code 100, the code that onRequestPermissionsResult
     * matches.
     */
    private fun loadContacts() {
        if (missingPermissions.isEmpty()) {
            showLoading()
            presenter.importContacts(contentResolver)
        } else {
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                100
            )

            triggerAnalyticsEventSee(getString(R.string.analytics_format_contact_number_modal_permission_see))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(getString(R.string.moi_format_contact_number_screen_title))
        setAnalyticsScreenName(R.string.analytics_format_contact_number_screen_name)

        InstrumentationCallbacks.setOnClickListenerCalled(binding.showUnformattedContacts) {
            startUnformattedList()
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.backupLabel) {
            triggerAnalyticsEventClick(getString(R.string.analytics_format_contact_number_recovery_click))

            // Reads the same CONTACTS_OBJ entry as configureRecoveryContactsLabel, falling back to
            // an empty ContactBackup when nothing is stored. The values of its map are copied into
            // an ArrayList for the next screen.
            val listContacts = Hawk.get("CONTACTS_OBJ", ContactBackup())
            ListFormattedContactsActivity.startInstance(
                this,
                ArrayList(listContacts.contactsMap.values)
            )
        }

        setBoldInDescriptions()
    }

    /**
     * Runs on every return to the screen. Contacts are re-imported here only when both permissions
     * are already granted, so no prompt appears, and the backup label is re-read from storage each
     * time.
     */
    override fun onStart() {
        super.onStart()
        if (missingPermissions.isEmpty()) {
            loadContacts()
        }

        configureRecoveryContactsLabel()
    }

    override fun onResume() {
        super.onResume()
        presenter.bindView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 100 is the request code used by loadContacts.
        if (requestCode == 100) {
            var isSuccess = true

            // missingPermissions is recomputed here, so each entry is still ungranted. isSuccess
            // therefore ends true only when the list is empty, that is, when READ_CONTACTS and
            // WRITE_CONTACTS are both granted now.
            missingPermissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    isSuccess = false
                }
            }

            if (isSuccess) {
                loadContacts()
                triggerAnalyticsEventClick(getString(R.string.analytics_format_contact_number_modal_confirm_click))
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.READ_CONTACTS
                )
            ) {
                // Reached when READ_CONTACTS stays denied and the system offers no rationale, as
                // after the user picks "don't ask again". The system prompt will no longer appear,
                // so the dialog points to the app settings screen instead.
                showDialogOpenConfig()
                triggerAnalyticsEventClick(getString(R.string.analytics_format_contact_number_modal_cancel_click))
            } else {
                // Denied while a rationale can still be shown: only the cancel event is logged,
                // and the next loadContacts call asks again.
                triggerAnalyticsEventClick(getString(R.string.analytics_format_contact_number_modal_cancel_click))
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app settings screen
        if (requestCode == 1234) {
            // Re-checks permissions. If the user granted them in settings the import starts;
            // otherwise the request with code 100 is made again.
            loadContacts()
        }
    }

    /**
     * Presenter callback that ends a load. It hides the spinner, shows the button again and
     * enables it only when valueId is true.
     */
    override fun enableUpdateContacts(valueId: Boolean) {
        hideLoading()
        binding.showUnformattedContacts.isEnabled = valueId
    }

    private fun startUnformattedList() {
        // An empty list from the presenter triggers loadContacts again instead of opening the list
        // screen, which also re-requests permissions if they are missing.
        if (presenter.getUnformattedContacts().isEmpty()) {
            loadContacts()
        } else {
            triggerAnalyticsEventClick(getString(R.string.analytics_format_contact_number_next_click))
            ListUnformattedContactsActivity.startInstance(
                this,
                presenter.getUnformattedContacts()
            )
        }

    }

    private fun showLoading() {
        binding.progressBar.visible()
        // INVISIBLE keeps the button's space in the layout while the spinner is shown.
        binding.showUnformattedContacts.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.invisible()
        binding.showUnformattedContacts.visible()
    }

    /**
     * Never cached, so every caller sees the current grant state. Returns the subset of
     * READ_CONTACTS and WRITE_CONTACTS not granted, in that order, and is empty when both are
     * granted.
     */
    private val missingPermissions: List<String>
        get() {
            val permissions = mutableSetOf(
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS
            )

            val listOfPermissions = mutableListOf<String>()
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    listOfPermissions.add(it)
                }
            }

            return listOfPermissions
        }

    private fun showDialogOpenConfig() {
        DialogUtils.showDialog(
            this,
            getString(R.string.dialog_config_permission_title),
            getString(R.string.dialog_config_permission_message),
            getString(R.string.pdf_no_permission_dialog_rationale_open_config),
            { _, _ ->
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI opens the settings screen on this app's own details page. The
                // result arrives in onActivityResult under code 1234.
                intent.data = Uri.fromParts("package", packageName, null)
                startActivityForResult(intent, 1234)
            },
            getString(R.string.pdf_no_permission_dialog_rationale_ok_btn),
            { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Hides the label when the stored backup, or the empty default, has no contacts. Otherwise it
     * shows the backup string followed by updateAt as two-digit day/month/year, the literal "às"
     * and 24-hour time, formatted in the device's default locale.
     */
    private fun configureRecoveryContactsLabel() {
        val listContacts = Hawk.get("CONTACTS_OBJ", ContactBackup())

        if (listContacts.contactsMap.values.size == 0) {
            binding.backupLabel.invisible()
        } else {
            binding.backupLabel.visible()
            val formatter: DateFormat = SimpleDateFormat("dd/MM/yy 'às' HH:mm")
            binding.backupLabel.text =
                getString(R.string.format_contact_number_backup) + " " + formatter.format(listContacts.updateAt)
        }
    }

    /**
     * Each description gets its spans once, from onCreate.
     */
    private fun setBoldInDescriptions() {
        setBoldInDescription1()
        setBoldInDescription2()
        setBoldInDescription3()
        setBoldInDescription4()
        setBoldInDescription5()
    }

    private fun setBoldInDescription1() {
        val text = SpannableString(getText(R.string.format_contact_number_description_1))
        // The span starts where the bold resource first occurs in the description and ends after
        // its length; for example, "XYZ" inside "ab XYZ cd" gives 3 to 6. indexOf yields -1 when
        // the text is absent, and setSpan does not accept a negative start, so the bold text must
        // appear verbatim in the description.
        val indexBoldWordInString = getText(R.string.format_contact_number_description_1).indexOf(
            getText(R.string.format_contact_number_description_1_bold).toString()
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            indexBoldWordInString,
            indexBoldWordInString + getText(R.string.format_contact_number_description_1_bold).length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contactNumberDescription1.text = text
    }

    private fun setBoldInDescription2() {
        val text = SpannableString(getText(R.string.format_contact_number_description_2))
        val indexBoldWordInString = getText(R.string.format_contact_number_description_2).indexOf(
            getText(R.string.format_contact_number_description_2_bold).toString()
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            indexBoldWordInString,
            indexBoldWordInString + getText(R.string.format_contact_number_description_2_bold).length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contactNumberDescription2.text = text
    }

    private fun setBoldInDescription3() {
        val text = SpannableString(getText(R.string.format_contact_number_description_3))
        val indexBoldWordInString = getText(R.string.format_contact_number_description_3).indexOf(
            getText(R.string.format_contact_number_description_3_bold).toString()
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            indexBoldWordInString,
            indexBoldWordInString + getText(R.string.format_contact_number_description_3_bold).length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contactNumberDescription3.text = text
    }

    private fun setBoldInDescription4() {
        val text = SpannableString(getText(R.string.format_contact_number_description_4))
        val indexBoldWordInString1 = getText(R.string.format_contact_number_description_4).indexOf(
            getText(R.string.format_contact_number_description_4_bold_1).toString()
        )
        // Two separate phrases are made bold, each located by its first occurrence, so two
        // identical phrases would map to the same range.
        val indexBoldWordInString2 = getText(R.string.format_contact_number_description_4).indexOf(
            getText(R.string.format_contact_number_description_4_bold_2).toString()
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            indexBoldWordInString1,
            indexBoldWordInString1 + getText(R.string.format_contact_number_description_4_bold_1).length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            indexBoldWordInString2,
            indexBoldWordInString2 + getText(R.string.format_contact_number_description_4_bold_2).length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contactNumberDescription4.text = text
    }

    private fun setBoldInDescription5() {
        val indexBoldWordInStringDef =
            getText(R.string.format_contact_number_description_5_bold).toString()
        val indexBoldWordInString =
            getText(R.string.format_contact_number_description_5).indexOf(indexBoldWordInStringDef)

        // A builder is used with CustomTypefaceSpan instead of StyleSpan, so the highlighted part
        // uses the medium font file while the rest is given the regular font explicitly.
        val text = SpannableStringBuilder(getText(R.string.format_contact_number_description_5))

        val simplonRegular =
            ResourcesCompat.getFont(mContext, R.font.simplonbp_regular)
        val simplonBold = ResourcesCompat.getFont(mContext, R.font.simplonbp_medium)

        val typefaceSpanNormal: MOPTextUtils.CustomTypefaceSpan =
            MOPTextUtils.CustomTypefaceSpan("", simplonRegular)
        val typefaceSpanBold: MOPTextUtils.CustomTypefaceSpan =
            MOPTextUtils.CustomTypefaceSpan("", simplonBold)

        // The three spans tile the whole text. For a 20-character description with a 5-character
        // bold part at 8, this gives regular 0–8, medium 8–13 and regular 13–20.
        // INCLUSIVE_INCLUSIVE lets text inserted at a boundary take on the span.
        text.setSpan(
            typefaceSpanNormal,
            0,
            indexBoldWordInString,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        text.setSpan(
            typefaceSpanBold,
            indexBoldWordInString,
            indexBoldWordInString + getText(R.string.format_contact_number_description_5_bold).length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Regular font resumes right after the bold part and runs to the end of the text.
        text.setSpan(
            MOPTextUtils.CustomTypefaceSpan("", simplonRegular),
            indexBoldWordInString + getText(R.string.format_contact_number_description_5_bold).length,
            getText(R.string.format_contact_number_description_5).length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.contactNumberDescription5.text = text
    }
}
