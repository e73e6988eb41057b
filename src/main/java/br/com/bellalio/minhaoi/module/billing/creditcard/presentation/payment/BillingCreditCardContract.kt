/*
 * Defines the two sides of the payment screen. The View is implemented by the activity and driven
 * by the presenter. The Presenter receives the payment identifiers, reload and close calls, and
 * one callback per intercepted result URL.
 */
package br.com.bellalio.minhaoi.module.billing.creditcard.presentation.payment

import br.com.bellalio.minhaoi.model.MOIGenericResult

import retrofit2.Call
import retrofit2.Response

interface BillingCreditCardContract {
    interface View {
        fun showLoading()
        fun hideLoading()

        fun setScreenNameForContent(productName: String)
        fun setScreenNameForError(productName: String)

        fun setStatus(status: String)
        fun setValidate(validate: String)
        fun setPrice(price: String)

        fun openUrl(url: String)

        fun handleError(call: Call<*>, t: Throwable)
        fun handleError(call: Call<*>, response: Response<*>?)

        fun showGenericResultAndCloseOnReturn(result: MOIGenericResult)
    }

    interface Presenter {
        fun init(productGuid: String, productName: String, billingId: String, billingDate: String)
        fun reload()
        fun close()

        /**
         * Each callback receives the query parameters of the result URL as a key-to-value map,
         * with an empty string for a missing value.
         */
        fun onPaymentSuccess(params: Map<String, String>)
        fun onPaymentFailure(params: Map<String, String>)
        fun onPaymentError(params: Map<String, String>)
        fun onPaymentAlreadyPaid(params: Map<String, String>)
    }
}
