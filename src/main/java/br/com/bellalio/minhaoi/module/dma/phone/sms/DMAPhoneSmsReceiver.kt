/*
 * Turns SMS Retriever broadcasts into listener calls: on a success status it takes the first run
 * of six digits from the message and passes it on as the token, and on a timeout status it reports
 * the timeout. A broadcast with another action is ignored. A missing status, an empty message or
 * no match is logged and dropped, and any other status code does nothing.
 */
package br.com.bellalio.minhaoi.module.dma.phone.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class DMAPhoneSmsReceiver(private val listener: Listener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent?.action) return

        // On Android 13 and later the typed getParcelable overload is used; older versions have
        // only the untyped one.
        val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras
                ?.getParcelable(
                    SmsRetriever.EXTRA_STATUS,
                    Status::class.java
                )
        } else {
            intent.extras
                ?.getParcelable<Status>(SmsRetriever.EXTRA_STATUS)
        }

        if (extras == null){
            Timber.e("Received without Status")

            return
        }

        when (extras.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

                if (message.isNullOrEmpty()) {
                    Timber.e("Received without message")

                    return
                }

                // Finds the first six consecutive digits anywhere in the text: "code 123456."
                // yields 123456, and "12345678" yields 123456, the leftmost six.
                val matchResult = Regex("(\\d{6})").find(message) ?: run {
                    Timber.e("Pattern does not match message")

                    return
                }

                val token = matchResult.groupValues.firstOrNull() ?: run {
                    Timber.e("Match does not returned token")

                    return
                }

                listener.onSmsReceived(token)
            }

            CommonStatusCodes.TIMEOUT -> listener.onSmsTimeout()
        }
    }

    interface Listener {

        fun onSmsReceived(token: String)

        fun onSmsTimeout()

    }

}
