/*
 * Drives the settings screen. start enables the biometry switch from device availability and
 * checks it from a stored preference. It also shows or hides the profile-deletion link from cached
 * home configs. Logout fires a token-invalidation request without waiting for it and logs out at
 * once.
 */
package br.com.bellalio.minhaoi.module.settings

import android.content.Context
import androidx.preference.PreferenceManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.VoidCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.model.ConfigsBean
import br.com.bellalio.minhaoi.util.TouchIdHelper
import com.orhanobut.hawk.Hawk

class MOISettingsPresenter(private val view: MOISettingsContract.View) :
    MOISettingsContract.Presenter {

    override fun disableAccount() {
        view.onDisableAccountClicked()
    }

    /**
     * Read from Hawk when the presenter is constructed. Because the property type is non-null,
     * construction throws if nothing is stored under PREF_MOI_HOME.
     */
    private val configs: ConfigsBean = Hawk.get("PREF_MOI_HOME")

    override fun start(context: Context) {
        view.canEnableBiometry(TouchIdHelper.isTouchIdAvailable(context))
        view.canCheckBiometry(retrieveTouchPreferences(context))

        if (isShowProfileDeletion()) {
            view.showProfileDeletion()
        } else {
            view.hideProfileDeletion()
        }
    }

    override fun handleLogoutTouch(context: Context) {
        val logoutRequestObj = MOILegacyRestFactory(context).services.invalidateMipUserToken

        // The request is enqueued only if the factory returns one, and view.doLogout runs without
        // waiting for its result.
        logoutRequestObj?.enqueue(VoidCallback())

        view.doLogout()

    }

    /**
     * Any exception while reading the preference yields false, which leaves the switch unchecked.
     */
    private fun retrieveTouchPreferences(context: Context) =
        try {
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_touch_id), false)
        } catch (e: Exception) {
            false
        }

    private fun isShowProfileDeletion(): Boolean = configs.isShowProfileDeletion
}
