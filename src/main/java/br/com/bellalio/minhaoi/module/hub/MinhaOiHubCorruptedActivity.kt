/*
 * Shows one dialog saying the installed app is corrupted and offers to reinstall it from the
 * store. Each text is read through getSafeString, which returns a hard-coded Portuguese default
 * when the resource lookup throws. Tapping the button tries the store app first, then the store
 * web page, and in both cases ends the activity and its task.
 */
package br.com.bellalio.minhaoi.module.hub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.util.DialogUtils

class MinhaOiHubCorruptedActivity : AppCompatActivity() {

    companion object {
        /**
         * NEW_TASK lets a non-Activity context such as an Application start this screen, and
         * CLEAR_TASK removes every activity already in the task, so this dialog is the only screen
         * left.
         */
        fun intent(context: Context): Intent {
            return Intent(context, MinhaOiHubCorruptedActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        fun startInstance(context: Context) {
            return context.startActivity(intent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getSafeString(R.string.moi_hub_corrupted_dialog_title, "Instalação corrompida")
        // The message template has a single %s, which is filled with the app name, and each of the
        // three lookups falls back on its own.
        val message = String.format(
            getSafeString(
                R.string.moi_hub_corrupted_dialog_message,
                "O aplicativo %s está corrompido.\nInstale novamente através da Play Store."
            ), getSafeString(R.string.app_name, "Minha OI")
        )
        val buttonText = getSafeString(R.string.moi_hub_corrupted_dialog_play_store, "Ir pra Play Store")

        DialogUtils.showDialog(this, title, message, buttonText, DialogInterface.OnClickListener { _, _ ->
            // Prefer the Play Store app; fall back to the web page when it is not installed
            try {
                // The market scheme resolves only when a store app can handle it; if none can,
                // startActivity throws ActivityNotFoundException, and the catch below opens the
                // web listing.
                Intent.parseUri("market://details?id=${this.packageName}", 0).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            } catch (throwable: ActivityNotFoundException) {
                Intent.parseUri(
                    "https://play.google.com/store/apps/details?id=${this.packageName}",
                    0
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
            // Runs after either branch and removes the task from recents, so the user cannot go
            // back to this dialog.
            this.finishAndRemoveTask()
        })
    }

    /**
     * Any Exception from getString becomes null and then defaultText; a lookup that succeeds
     * returns the resource text unchanged.
     */
    fun getSafeString(@StringRes resId: Int, defaultText: String): String {
        return try {
            getString(resId)
        } catch (throwable: Exception) {
            null
        } ?: defaultText
    }

}
