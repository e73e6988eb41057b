/*
 * Defines the MVP contract for the quick-access CPF screen: View lists the UI, dialog, analytics
 * and navigation callbacks the presenter may call, and Presenter lists the user events the
 * activity forwards.
 */
package br.com.bellalio.minhaoi.module.quickaccess.auth

import android.app.Activity

import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.QuickAccessItemType
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.module.base.MOIBaseContract

interface MOIQuickAccessAuthContract {
    /**
     * Implemented by MOIQuickAccessAuthActivity. The navigation methods carry the data the next
     * screen needs.
     */
    interface View {
        fun openBrowser(url: String)
        fun setAuthModeAnalyticsEventNames()
        fun setEditModeAnalyticsEventNames()
        fun showDefaultErrorDialog()
        fun setEditModeTexts()
        fun setAuthTexts()
        fun enableConfirmBtn()
        fun disableConfirmBtn()
        fun showCpfError()
        fun showDialogOnCaptchaFailure()
        fun hideCpfError()
        fun goToQuickAccessHub()
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun goToBarcode(quickAccessAggregation: MOIQuickAccessAggregation, cpf: String)
        fun goToSendDocuments(sendDocumentsResponse: MOIQuickAccessDocumentValidationResponse, cpf: String)
        fun goToTrustedUnblock(trustedUnblock: TrustedUnblock, cpf: String)
        fun showOiEScreen()
    }

    /**
     * Extends the base presenter contract; the activity calls start once during onCreate and
     * onDestroy when it is destroyed.
     */
    interface Presenter : MOIBaseContract.BasePresenter {
        /**
         * Receives the cleaned CPF, the current mode and the possibly null item type from both the
         * button and the keyboard GO action.
         */
        fun loginBtnClicked(activity: Activity, editMode: Boolean, cpf: String, type: QuickAccessItemType?)
        fun validateConfirmBtn(cpf: String)
        fun onPrivacyPolicyLinkClicked()
        fun start(editMode: Boolean)
    }
}
