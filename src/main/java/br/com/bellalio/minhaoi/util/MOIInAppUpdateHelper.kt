/*
 * Offers an immediate in-app update through a dialog, at most once per configured number of days.
 * checkUpdate first checks the next-show date stored in Hawk and then requests update info. When
 * that info arrives, it either shows the dialog or just moves the next-show date forward. The
 * activity is held weakly and checked again in the callback, because the result arrives later.
 */
package br.com.bellalio.minhaoi.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import br.com.bellalio.minhaoi.R
import br.com.bellalio.oi.shared.model.ConfigurationModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.orhanobut.hawk.Hawk
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class MOIInAppUpdateHelper(private val activity: WeakReference<Activity>) {

    /**
     * Set on each checkUpdate call that passes the date check while the activity is still alive.
     */
    var appUpdateInfoTask: Task<AppUpdateInfo>? = null

    constructor(activity: Activity): this(WeakReference(activity))

    fun checkUpdate() {

        if (!canShowDialog()) {
            return
        }

        activity.get()?.let { activity ->

            AppUpdateManagerFactory.create(activity).also { appUpdateManager ->

                appUpdateInfoTask = appUpdateManager.appUpdateInfo

                appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->

                    val shouldHideFor = Hawk.get<ConfigurationModel>(ConfigurationModel.KEY_CONFIG_MODEL)
                        ?.findValueByKey(ConfigurationModel.CONFIG_IN_APP_UPDATE_PERIOD, DEFAULT_UPDATE_CHECK_TIME)
                        ?.toIntOrNull() ?: 1

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                        )
                    ) {

                        this.activity.get()?.let { ref_activity ->

                            if (ref_activity.isFinishing || ref_activity.isDestroyed) {
                                // Returning here also skips blockDialogFor, so the next call can
                                // try again right away.
                                return@addOnSuccessListener
                            }

                            DialogUtils.showDialog(ref_activity,
                                ref_activity.getString(R.string.dialog_update_in_app_title),
                                ref_activity.getString(R.string.dialog_update_in_app_text),
                                ref_activity.getString(R.string.dialog_update_in_app_positive_btn),
                                { _, _ ->
                                    try {
                                        appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            AppUpdateType.IMMEDIATE,
                                            ref_activity,
                                            APP_UPDATE_REQUEST_CODE
                                        )
                                    } catch (e: Exception) {
                                        // If the Play update flow throws, this opens the app's
                                        // store page in whatever app handles the link.
                                        ref_activity.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=${ref_activity.packageName}")
                                            )
                                        )
                                    }
                                },
                                ref_activity.getString(R.string.dialog_update_in_app_negative_btn),
                                cancelable = false)

                            blockDialogFor(shouldHideFor)
                        }

                    } else {

                        // The date also moves forward when no immediate update is offered, so
                        // checks stop for the same period.
                        blockDialogFor(shouldHideFor)
                    }
                }
            }
        }
    }

    /**
     * Stores the current time plus the given days. For example, with days = 3 on the 10th, the
     * dialog may show again from the 13th at the same time of day.
     */
    private fun blockDialogFor(days: Int) {
        Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, days)
            Hawk.put(UPDATE_DIALOG_NEXT_SHOW_DATE, it.time)
        }
    }

    /**
     * True when no date is stored, or when the current time equals or is past the stored date.
     */
    private fun canShowDialog(): Boolean {
        return getNextShowDate()?.let{
            val today = Date()
            today.compareTo(it) >= 0
        } ?: true
    }

    private fun getNextShowDate(): Date? = Hawk.get(UPDATE_DIALOG_NEXT_SHOW_DATE)

}
