/*
 * Verifies a phone number with a six-digit SMS code, which is either read by the SMS Retriever or
 * typed by the user. The Msisdn comes from the intent extra and goes to presenter.init, and the
 * activity then acts as the presenter's View, showing loading dialogs, the countdown, results and
 * retry. A switcher shows the countdown (child 0) until the timer ends, the retriever fails or
 * times out, or verify loading ends, and then it shows the input field (child 1). Both paths end
 * in presenter.verify. Each loading dialog is stored in mLoadingDialog, and each show dismisses
 * the previous one first.
 */
package br.com.bellalio.minhaoi.module.dma.phone.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityDmaPhoneSmsBinding
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.KeyboardUtils

import com.google.android.gms.auth.api.phone.SmsRetriever

import timber.log.Timber

class DMAPhoneSmsActivity : MOIBaseActivity(), DMAPhoneSmsContract.View, DMAPhoneSmsReceiver.Listener {
    /**
     * Lazy, so the presenter is built on its first use.
     */
    val presenter: DMAPhoneSmsContract.Presenter by lazy { DMAPhoneSmsPresenter(this, DialInterceptor.getPhone(this)) }
    val binding by lazy { ActivityDmaPhoneSmsBinding.inflate(layoutInflater) }
    val counter: CountDownTimer by lazy {
        // 60 s countdown, ticking every 100 ms
        object : CountDownTimer(60000L, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division plus one makes the display run from 60 down to 1, never 0:
                // 59,950 ms shows 59+1=60, and 400 ms shows 0+1=1.
                val current = millisUntilFinished / 1000 + 1
                binding.dmaPhoneSmsCountdown.text = "$current"
            }

            override fun onFinish() {
                // When the minute runs out without an auto-read code, the user gets the manual
                // field.
                switchToField()
            }
        }
    }
    val smsReceiver by lazy { DMAPhoneSmsReceiver(this) }

    //lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed lookup; older releases fall back to the deprecated one.
        val msisdn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("ExtraMsisdn", Msisdn::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Msisdn>("ExtraMsisdn")
        }
        // Without a number the screen closes before any layout or listener is set up.
        if (msisdn == null) {
            Timber.e("Requires Msisdn to start screen")
            finish()
            return
        }
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(R.string.dma_phone_title)
        // Analytics Screen View
        setAnalyticsScreenName(getString(
            R.string.analytics_event_generic_screen_view,
            getString(R.string.dma_phone_title)
        ))

        binding.dmaPhoneSmsCountdownText.text = getString(R.string.dma_phone_sms_countdown_text, msisdn.getFormatted())
        // A long press on the countdown skips straight to manual entry.
        binding.dmaPhoneSmsCountdown.setOnLongClickListener {
            switchToField()
            true
        }

        binding.dmaPhoneSmsInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Continue is enabled only at exactly six characters, so five or seven leaves it
                // disabled.
                binding.dmaPhoneSmsInputContinue.isEnabled = binding.dmaPhoneSmsInputField.length() == 6
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Go submits only when Continue is enabled, that is, with six characters. Returning true
        // consumes the action either way.
        binding.dmaPhoneSmsInputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO && binding.dmaPhoneSmsInputContinue.isEnabled) {
                KeyboardUtils.hideKeyboard(this, binding.root)
                presenter.verify(binding.dmaPhoneSmsInputField.text.toString())
            }

            true
        }

        binding.dmaPhoneSmsInputContinue.setOnClickListener {
            triggerAnalyticsEventClick(binding.dmaPhoneSmsInputContinue)
            KeyboardUtils.hideKeyboard(this, binding.root)
            presenter.verify(binding.dmaPhoneSmsInputField.text.toString())
        }

        binding.dmaPhoneSmsInputCancel.setOnClickListener {
            triggerAnalyticsEventClick(binding.dmaPhoneSmsInputCancel)
            // Cancel reports RESULT_OK, the same result the success path returns in
            // onActivityResult.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.dmaPhoneSmsInputReSend.setOnClickListener {
            triggerAnalyticsEventClick(binding.dmaPhoneSmsInputReSend)
            presenter.reSend()
        }

        // The task finishes asynchronously. The receiver is registered only on success, and
        // SEND_PERMISSION limits which senders can deliver the SMS_RETRIEVED broadcast.
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener {
                // Prevents registering a receiver on an activity that is already destroyed.
                if (isDestroyed) return@addOnSuccessListener
                registerReceiver(
                    smsReceiver,
                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            }.addOnFailureListener {
                Timber.e(it, "Failed to load SMS Retriever")
                // On failure the screen falls back to manual entry.
                binding.root.post { switchToField() }
            }

        // Runs last, so every listener is in place before the presenter starts calling back.
        presenter.init(msisdn)
    }

    override fun onDestroy() {
        // The receiver is only registered once the SMS Retriever started successfully
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "SMS receiver was not registered")
        }
        // The presenter is closed before the dialog is dismissed and the base cleanup runs.
        presenter.close()
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 6478 matches the request code used in showSuccess. Whatever the result screen returns,
        // this screen finishes with RESULT_OK.
        if (requestCode == 6478) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // Cancelling the counter keeps onFinish from switching views after the screen has closed.
        KeyboardUtils.hideKeyboard(this, binding.root)
        counter.cancel()
        super.finish()
    }

    //presenter
    override fun showRequestLoading() {
        // Dismisses any previous dialog so two are never stacked.
        mLoadingDialog?.dismiss()
        mLoadingDialog = DialogUtils.showLoadingDialog(
            this,
            R.string.dma_phone_sms_request_sms_dialog_title,
            R.string.dma_phone_sms_request_sms_dialog_message,
            null,
            false
        )
    }

    override fun hideRequestLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun closeWithError(message: Message) {
        // The Message goes back to the caller under "ExtraMessage". overridePendingTransition(0,
        // 0) drops the exit animation.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("ExtraMessage", message))
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showRequestError(message: Message) {
        DialogUtils.showErrorDialog(this, message)
    }

    override fun startCountDown() {
        counter.start()
    }

    override fun restartCountDown() {
        // start() restarts the full 60 s, and child 0 brings the countdown back into view.
        counter.start()
        binding.dmaPhoneSmsSwitcher.displayedChild = 0
    }

    override fun showVerifyLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = DialogUtils.showLoadingDialog(
            this,
            R.string.dma_phone_sms_validate_token_dialog_title,
            R.string.dma_phone_sms_validate_token_dialog_message,
            null,
            false
        )
    }

    override fun hideVerifyLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        // Shows the input field after every verification attempt, whatever the outcome.
        binding.root.post { switchToField() }
    }

    override fun showSuccess(result: MOIGenericResult) {
        // Started for a result, so onActivityResult can close this screen once the result screen
        // returns.
        MOIGenericResultActivity.startInstanceForResult(
            this,
            6478,
            result
        )
    }

    override fun showFailure(result: MOIGenericResult) {
        // Started without a result, so this screen stays underneath for a retry.
        MOIGenericResultActivity.startInstance(this, result)
    }

    override fun changeToRetry() {
        binding.dmaPhoneSmsInputTitle.setText(R.string.dma_phone_sms_input_failure_title)
        binding.dmaPhoneSmsInputTitle.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        binding.dmaPhoneSmsInputContinue.setText(R.string.dma_phone_sms_input_try_again)
        // In retry mode Cancel is shown and ReSend is hidden.
        binding.dmaPhoneSmsInputCancel.visibility = View.VISIBLE

        binding.dmaPhoneSmsInputReSend.visibility = View.GONE
    }

    /**
     * An auto-read token takes the same verify path as a typed code.
     */
    override fun onSmsReceived(token: String) = presenter.verify(token)

    override fun onSmsTimeout() {
        binding.root.post { switchToField() }
    }

    //actions
    fun switchToField() {
        counter.cancel()
        // Cancelling first stops a later onFinish from repeating the switch. Child 1 is the input
        // view.
        binding.dmaPhoneSmsSwitcher.displayedChild = 1
    }

    //companion
    companion object {
        fun intent(context: Context, msisdn: Msisdn) = Intent(context, DMAPhoneSmsActivity::class.java).apply {
            // The cast selects the Parcelable putExtra overload, and onCreate reads the value back
            // under the same key.
            putExtra("ExtraMsisdn", msisdn as android.os.Parcelable)
        }
    }
}
