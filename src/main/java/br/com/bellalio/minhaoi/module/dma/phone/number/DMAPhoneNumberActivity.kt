/*
 * Collects an area code and a number, and enables sending only when they have 2 and 9 characters.
 * Sending launches the SMS screen with a Msisdn built from both fields. That screen's result comes
 * back through launcher: RESULT_OK closes this screen too, while a cancel carrying an
 * "ExtraMessage" Message shows an error dialog. Because launcher is lazy, onCreate touches it
 * early to register it. Text watchers on both fields keep the send button's state current, and the
 * area field hands focus to the number field once it holds two characters.
 */
package br.com.bellalio.minhaoi.module.dma.phone.number

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityDmaPhoneNumberBinding
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.dma.phone.sms.DMAPhoneSmsActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.KeyboardUtils

class DMAPhoneNumberActivity : MOIBaseActivity() {
    companion object {
        /**
         * The screen is needed only while DialInterceptor's stored phone reports that it does not
         * exist.
         */
        fun shouldShow(context: Context) = !DialInterceptor.getPhone(context).exists()

        fun intent(context: Context) = Intent(context, DMAPhoneNumberActivity::class.java)
    }

    val binding by lazy { ActivityDmaPhoneNumberBinding.inflate(layoutInflater) }

    /**
     * RESULT_CANCELED with no data, or with no readable Message, does nothing. That leaves the
     * user here to edit the number.
     */
    val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
            else if (it.resultCode == Activity.RESULT_CANCELED) {
                val data = it.data ?: return@registerForActivityResult

                if (data.hasExtra("ExtraMessage")) {
                    // From API 33 the typed getSerializableExtra overload is used. Older versions
                    // use the untyped call with a safe cast, so a value of another type is ignored
                    // instead of throwing.
                    val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("ExtraMessage", Message::class.java) ?: return@registerForActivityResult
                    } else {
                        (data.getSerializableExtra("ExtraMessage") as? Message) ?: return@registerForActivityResult
                    }
                    DialogUtils.showErrorDialog(this, message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        handleButterknife()
        setupToolbar(R.string.dma_phone_title)
        setAnalyticsScreenName(getString(R.string.analytics_event_generic_screen_view, getString(R.string.dma_phone_title)))

        // Registers the result launcher before the activity is started
        launcher

        binding.dmaPhoneNumberArea.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This is checked on every edit, so deleting from three characters back to two
                // also moves focus.
                if (binding.dmaPhoneNumberArea.length() == 2) {
                    binding.dmaPhoneNumberNumber.requestFocus()
                }

                // Runs for every edit, so the button is disabled again as soon as a field stops
                // matching its required length.
                updateSendStatus()
            }
        })

        binding.dmaPhoneNumberNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSendStatus()
            }
        })

        // Returning true consumes every editor action, not only GO. GO sends only when the button
        // is enabled, so the keyboard obeys the same length rule as the button.
        binding.dmaPhoneNumberNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (binding.dmaPhoneNumberSend.isEnabled) {
                    requestSms()
                }
            }
            true
        }

        binding.dmaPhoneNumberSend.setOnClickListener {
            triggerAnalyticsEventClick(binding.dmaPhoneNumberSend)

            requestSms()
        }

        binding.dmaPhoneNumberCancel.setOnClickListener {
            triggerAnalyticsEventClick(binding.dmaPhoneNumberCancel)

            finish()
        }
    }

    /**
     * Overriding finish means every close hides the keyboard first, including cancel and a
     * successful SMS result.
     */
    override fun finish() {
        KeyboardUtils.hideKeyboard(this, binding.root)

        super.finish()
    }

    fun updateSendStatus() {
        // Area "21" and number "987654321" have lengths 2 and 9 and enable the button. An
        // 8-character number keeps it disabled.
        binding.dmaPhoneNumberSend.isEnabled = binding.dmaPhoneNumberArea.length() == 2 && binding.dmaPhoneNumberNumber.length() == 9
    }

    fun requestSms() {
        KeyboardUtils.hideKeyboard(this, binding.root)

        val msisdn = Msisdn(
                binding.dmaPhoneNumberArea.text.toString(),
                binding.dmaPhoneNumberNumber.text.toString()
        )
        // Passing 0 and 0 to overridePendingTransition turns off the transition animation into the
        // SMS screen.
        launcher.launch(DMAPhoneSmsActivity.intent(this, msisdn))
        overridePendingTransition(0, 0)
    }
}
