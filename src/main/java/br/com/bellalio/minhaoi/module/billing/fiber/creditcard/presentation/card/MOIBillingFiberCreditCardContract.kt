/*
 * Defines the two sides of the credit card screen. View holds what the activity can show, open or
 * report to analytics. Presenter holds the lifecycle calls and the WebView outcomes that the
 * activity forwards.
 */
package br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.card

import br.com.bellalio.minhaoi.model.MOIGenericResult
import retrofit2.Call
import retrofit2.Response

interface MOIBillingFiberCreditCardContract {

    interface View {

        fun showLoading()

        fun hideLoading()

        fun openUrl(url: String)

        fun handleError(call: Call<*>, t: Throwable)

        fun handleError(call: Call<*>, response: Response<*>?)

        fun showWebViewLoadError()

        fun setScreenNameForContent(screen: String)

        fun setScreenNameForError(screen: String)

        fun showGenericResultAndCloseOnReturn(result: MOIGenericResult)

        fun showSuccessResultAndCloseOnReturn(result: MOIGenericResult, extra: String)
    }

    interface Presenter {

        fun init(productName: String, clientNumber: String, idBundle: String)

        fun close()

        /**
         * The activity calls it from the retry button and when a result screen returns RESULT_OK.
         */
        fun reload()

        /**
         * Called from onPageFinished when a load error was recorded.
         */
        fun onWebViewLoadFailure()

        fun onPaymentSuccess(params: Map<String, String>)

        fun onPaymentError(params: Map<String, String>)

        fun onPaymentFailure(params: Map<String, String>)
    }
}
