/*
 * Declares the two sides of the online billing info screen. The presenter calls View methods to
 * fill the header and list, toggle loading and report the activation outcome or errors. The view
 * calls Presenter.start once its data is loaded and calls requestActivation when the user asks to
 * activate.
 */
package br.com.bellalio.minhaoi.module.billing.online

import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.OnlineBillingProduct
import br.com.bellalio.minhaoi.model.OnlineBillingResponse
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.util.error.QosUtil

interface BillingOnlineInfoContract {

    interface View {
        fun onBindViews(params: ArrayList<RowParameter>)
        fun configureRecyclerView(params: ArrayList<RowParameter>)
        fun showLoading()
        fun hideLoading()
        fun onActivateBtnClicked(
            onlineBillingProduct: OnlineBillingProduct,
            onlineBillingResponse: OnlineBillingResponse,
            resultType: BillingOnlineResultActivity.ResultType
        )

        fun showErrorView(message: Message)
        fun showErrorSessionExpired()
        fun showQosError(type: QosUtil.QosType, errorCode: Int)
    }

    interface Presenter {
        fun start()
        fun requestActivation(
            onlineBillingProduct: OnlineBillingProduct,
            email: String,
            contactPhone: String
        )
    }

}
