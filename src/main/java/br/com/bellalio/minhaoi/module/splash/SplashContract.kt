/*
 * Defines how the splash screen's view, presenter and permission handlers talk to each other. The
 * presenter drives the view through navigation, error and blocking targets. Each permission step
 * is reported through a shared handler shape that answers whether the permission is needed and
 * granted, and can request it.
 */
package br.com.bellalio.minhaoi.module.splash

import br.com.bellalio.minhaoi.model.MOIUraRegister
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.oi.shared.model.ConfigurationModel

interface SplashContract {
    interface View {
        fun showLoading()
        fun goToLogin()
        fun goToHome()
        fun goToFiber()
        fun goToPreHome(ddd: String)

        fun goToUraRegister(msisdn : String, register: MOIUraRegister)

        fun showErrorMessage(message: Message)
        fun showQoSScreen(msisdn: Int)
        fun goToVersionBlocked(api: ConfigurationModel)
        fun showDialogToLogin(message: Message)
    }

    interface Presenter {
        fun init()
        fun close()
    }

    interface PermissionHandler {
        val isRequired: Boolean
        val isGranted: Boolean

        /**
         * The callback is how an implementation signals that it is ready: the native handler calls
         * it at once, and the dial interceptor handlers pass it to their wrapped handler.
         */
        fun init(callback: () -> Unit)
        fun request()
    }
}
