/*
 * Lists the calls the presenter makes on the unblock screen. They cover the loading overlay and
 * dialog, the error view, the empty state, the product list and the move to the success screen.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock

import android.content.Context
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.model.TrustedUnblock

interface ServiceUnblockContract {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showLoadingDialog(context: Context)
        fun hideLoadingDialog(context: Context)
        fun showErrorView(message: String)
        fun hideErrorView()
        fun showNoProductView(message: String)
        fun hideNoProductView()
        fun goToSuccess(onGoing: OnGoing)
        fun mountTrustedUnblockList(trustedUnblock: TrustedUnblock)
    }
}
