/*
 * Shows a failure result screen with an orange exclamation icon and a single button that restarts
 * the app from the splash screen. The companion builds the Intent that carries the
 * MOIGenericResult, and callTarget intercepts that button's target while handing any other target
 * to the parent.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.blocked

import android.content.Context
import android.content.Intent

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.module.splash.SplashActivity
import br.com.bellalio.minhaoi.rows.model.RowParameter

class MOIHomePreAuthBlockedActivity : MOIGenericResultActivity() {

    override fun callTarget(s: String?, list: ArrayList<RowParameter>?) {
        // This string must match the topBtnTarget set in intent(); finish() closes this screen
        // once the splash is started.
        if (s == "native://restartApp") {
            SplashActivity.startInstance(this)
            finish()
            return
        }

        super.callTarget(s, list)
    }

    companion object {

        fun startInstance(context: Context, s: String? = null, message: Message? = null) {
            context.startActivity(intent(context, s, message))
        }

        fun intent(context: Context, s: String?, message: Message?): Intent {
            return Intent(context, MOIHomePreAuthBlockedActivity::class.java).apply {

                putExtra("EXTRA_RESULT", MOIGenericResult().apply {
                    this.iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
                    this.iconColor = "ORANGE"
                    this.setSuccess(false)
                    this.analyticsScreenName = s
                    // A null or empty title or text falls back to the string resource, so a
                    // message with title "" still shows the default title.
                    this.title = message?.title?.takeIf {
                        it.isNotEmpty()
                    } ?: context.getString(R.string.moi_home_pre_auth_blocked_title)
                    this.secondaryText = message?.text?.takeIf {
                        it.isNotEmpty()
                    } ?:  context.getString(R.string.moi_home_pre_auth_blocked_description)
                    this.topBtnText = context.getString(R.string.moi_home_pre_auth_blocked_button)
                    this.topBtnTarget = "native://restartApp"
                })

                // CLEAR_TASK only takes effect together with NEW_TASK, so the existing task is
                // wiped and Back cannot return to earlier screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
