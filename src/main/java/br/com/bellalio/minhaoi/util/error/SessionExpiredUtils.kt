/*
 * Handles an expired session by offering a logout, either through a dialog that cannot be
 * cancelled or by filling an error view's text and button. Both paths end in logout, which
 * unregisters through MOINGTUtils, runs the app logout and relaunches the login deep link in a
 * fresh task.
 */
package br.com.bellalio.minhaoi.util.error

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.util.LogoutUtils
import br.com.bellalio.minhaoi.util.MOINGTUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.orhanobut.hawk.Hawk

import timber.log.Timber

object SessionExpiredUtils {

    @JvmStatic
    fun createDialog(context: Context): MaterialDialog {
        val builder = MaterialDialog.Builder(context)
            .title(R.string.mop_dialog_session_expired_title)
            .content(R.string.mop_dialog_session_expired_message)
            .cancelable(false)
            .positiveText(R.string.mop_dialog_session_expired_positive_btn)
            .onPositive { dialog, _ ->
                logout(context)
                dialog.dismiss()
            }
            .build()
        return builder
    }

    @JvmStatic
    fun showDialog(context: Context): MaterialDialog {
        val builder = createDialog(context)
        builder.show()
        return builder
    }

    @JvmStatic
    fun fillErrorView(activityView: MOIBaseActivity.ErrorView?) {
        fillErrorView(CommonErrorView(activityView))
    }

    @JvmStatic
    fun fillErrorView(fragmentView: MOIBaseFragment.ErrorView?) {
        fillErrorView(CommonErrorView(fragmentView))
    }

    @JvmStatic
    fun fillErrorView(view: CommonErrorView) {
        if (view.text == null) {
            Timber.e("Failed to fill ErrorView with session expired")
        }

        view.text?.setText(R.string.mop_dialog_session_expired_message)
        view.button?.setText(R.string.mop_dialog_session_expired_positive_btn)
        // Visibility is forced on because an earlier fill of the same view may have hidden the
        // button.
        view.button?.visibility = View.VISIBLE
        view.button?.setOnClickListener {
            logout(view.button!!.context)
        }
    }

    @JvmStatic
    fun logout(context: Context) {
        val msisdn: String? = Hawk.get("MOP_MSISDN")

        // The MSISDN-specific unregister is skipped when none is stored or it is empty; the
        // general unregister below still runs.
        if (!msisdn.isNullOrEmpty()) {
            MOINGTUtils(context).unregisterInBackground(msisdn)
        }

        // Resetting NGT
        MOINGTUtils(context).unregisterInBackground()

        // Performs logout
        LogoutUtils.doMOILogout(context)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"))
        // The package limits the login deep link to this app; NEW_TASK lets a non-activity context
        // start it, and CLEAR_TASK discards the existing back stack.
        intent.`package` = context.packageName
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

}
