/*
 * Declares the two sides of the quick access hub screen. Presenter methods are the entry points
 * for startup and user actions: item taps, see-more, CPF editing and login. View methods let the
 * presenter fill text and the item list, toggle expansion and CPF display, show loading and error
 * dialogs, and open other screens.
 */
package br.com.bellalio.minhaoi.module.quickaccess.hub

import android.app.Activity
import android.content.Context

import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.QuickAccessItem
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.module.base.MOIBaseContract

interface MOIQuickAccessHubContract {

    interface Presenter : MOIBaseContract.BasePresenter {
        /**
         * Unlike the other presenter methods, start takes an Android Context.
         */
        fun start(context: Context)
        fun verifyStoredCpf()
        fun quickAccessItemBtnClicked(quickAccessItem: QuickAccessItem, activity: Activity)
        fun onSeeMoreClicked()
        fun editCpfBtnClicked()
        fun loginBtnClicked()
    }

    interface View {
        fun goToEditCpf()
        fun showCpfRegistered()
        fun setCpfText(cpf: String)
        fun setQuickAccessTitle(title: String)
        fun setQuickAccessDesc(desc: String)
        fun setQuickAccessItems(items: List<QuickAccessItem>)
        fun setSeeMoreVisible(visible: Boolean)
        fun setQuickAccessExpanded(boolean: Boolean)
        fun hideCpfRegistered()
        /**
         * In these navigation methods, the String named context is separate from
         * android.content.Context and is passed along together with the response.
         */
        fun goToBarcode(response: MOIQuickAccessAggregation, context: String)
        fun goToCsp()
        fun goToTrustedUnblock(response: TrustedUnblock, context: String)
        fun goToSendDocuments(response: MOIQuickAccessDocumentValidationResponse, context: String)
        fun goToVirtualTechnician()
        /**
         * Receives the QuickAccessItem that was tapped.
         */
        fun goToAuth(quickAccessItem: QuickAccessItem)
        fun openBrowser(url: String)
        fun goToDebtsNegotiation(context: String)
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun showDefaultErrorDialog()
        fun showOiEScreen()
        fun goToLogin()
        fun showDialogOnCaptchaFailure()
    }
}
