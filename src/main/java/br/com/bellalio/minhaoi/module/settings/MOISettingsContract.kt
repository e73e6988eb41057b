/*
 * Declares the settings screen's presenter and view pair. The presenter receives start and user
 * events, and the view exposes the switch state, logout, navigation and profile-deletion
 * visibility that the presenter drives.
 */
package br.com.bellalio.minhaoi.module.settings

import android.content.Context

interface MOISettingsContract {

    interface Presenter {
        fun start(context: Context)
        fun handleLogoutTouch(context: Context)
        fun disableAccount()
    }

    interface View {
        fun canCheckBiometry(checked: Boolean)
        fun canEnableBiometry(enabled: Boolean)
        fun doLogout()
        fun onDisableAccountClicked()
        fun showProfileDeletion()
        fun hideProfileDeletion()
    }
}
