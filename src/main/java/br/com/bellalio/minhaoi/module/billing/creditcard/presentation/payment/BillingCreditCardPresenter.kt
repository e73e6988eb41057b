/*
 * Drives a credit card payment screen: it fetches the billing detail from the legacy REST
 * services, pushes its status, validity text and price to the view and opens its target, then
 * turns the payment outcome reported back by the view into a result screen. init stores the four
 * identifiers and starts the fetch, keeping the pending Call in request so that reload and close
 * can cancel it. The alreadyHandlePayment flag lets only the first payment outcome build a result.
 * Every outcome and close send a log entry to the server, and the outcome handlers read billing,
 * so they expect onBillingLoad to have run first.
 */
package br.com.bellalio.minhaoi.module.billing.creditcard.presentation.payment

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.VoidCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.model.AppReviewType
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.MOIGenericResultItem
import br.com.bellalio.minhaoi.module.billing.creditcard.model.BillingCreditCardDetail
import br.com.bellalio.minhaoi.module.billing.creditcard.model.BillingCreditCardLog
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

class BillingCreditCardPresenter(private val view: BillingCreditCardContract.View) : BillingCreditCardContract.Presenter {

    /**
     * Set only by init; reload, fillRowParams and sendLog read these, so none of them may run
     * before init.
     */
    private lateinit var productGuid: String
    private lateinit var productName: String
    private lateinit var billingId: String
    private lateinit var billingDate: String
    private lateinit var billing: BillingCreditCardDetail
    /**
     * Holds the fetch while it is pending; every callback path clears it, so a non-null value
     * means a fetch can still be cancelled.
     */
    private var request: Call<*>? = null
    /**
     * Set by the first payment outcome and cleared only by reload, so repeated outcome callbacks
     * cannot show a second result or send a second FINISHED log.
     */
    private var alreadyHandlePayment = false

    /**
     * Each call builds a fresh service from the factory and replaces any tracked request without
     * cancelling it; reload cancels first and then calls this.
     */
    override fun init(productGuid: String, productName: String, billingId: String, billingDate: String) {
        this.productGuid = productGuid
        this.productName = productName
        this.billingId = billingId
        this.billingDate = billingDate
        this.view.showLoading()
        val billingForCreditCard = MOILegacyRestFactory(MainApplication.getInstance()).services
                .getBillingForCreditCard(productGuid, billingId, billingDate)

        billingForCreditCard.enqueue(object : RestCallback<BillingCreditCardDetail>() {
            override fun onSuccess(call: Call<BillingCreditCardDetail>?, response: Response<BillingCreditCardDetail>) {
                // Cleared before the cancel check, so a cancelled call is no longer tracked
                // either.
                request = null
                // A call cancelled by reload or close ends silently here, with no error shown and
                // no screen name set.
                if (call == null || call.isCanceled) {
                    return
                }
                // A successful response with no body leaves the view in its loading state with
                // nothing else shown.
                response.body()?.let {
                    onBillingLoad(it)
                    view.setScreenNameForContent(productName)
                }
            }

            override fun onError(call: Call<BillingCreditCardDetail>?, response: Response<BillingCreditCardDetail>) {
                request = null
                if (call == null || call.isCanceled) {
                    return
                }
                // Both error paths hide the loading, let the view render the error, and tag the
                // screen as the error variant for this product.
                view.hideLoading()
                view.handleError(call, response)
                view.setScreenNameForError(productName)
            }

            override fun onFailure(call: Call<BillingCreditCardDetail>, t: Throwable) {
                request = null
                if (call.isCanceled) {
                    return
                }
                view.hideLoading()
                view.handleError(call, t)
                view.setScreenNameForError(productName)
            }

        })
        // Assigned after enqueue, so the callbacks above can clear it once they run.
        request = billingForCreditCard
    }

    override fun reload() {
        // Cancels the old fetch first so that its callbacks bail out at the isCanceled check
        // instead of updating the view.
        request?.let { MOIRetrofitUtils.executeCancel(it) }
        // Resetting the flag allows a new payment outcome to be handled after the billing reloads.
        alreadyHandlePayment = false
        init(productGuid, productName, billingId, billingDate)
    }

    override fun close() {
        this.request?.let {
            MOIRetrofitUtils.executeCancel(it)
            this.request = null
        }
        // A CANCELED log is sent only if the billing was loaded and no outcome was handled, so
        // leaving after a success or error logs nothing extra.
        if (this::billing.isInitialized && !alreadyHandlePayment) {
            sendLog(BillingCreditCardLog.Info.CANCELED, null)
        }
    }

    override fun onPaymentSuccess(params: Map<String, String>) {
        // Checks and sets the flag in one step; the three other outcome handlers use the same
        // guard.
        if (alreadyHandlePayment) return else alreadyHandlePayment = true
        sendLog(BillingCreditCardLog.Info.FINISHED, params)

        val result = MOIGenericResult()
        result.isSuccess = true
        result.iconColor = "GREEN"
        result.iconType = MOIGenericResult.MOIGenericResultType.CHECK
        result.analyticsScreenName = CoreResource.getString(
                R.string.analytics_billing_credit_card_success_screen_name, productName)
        result.title = CoreResource.getString(R.string.billing_credit_card_success_title)
        result.secondaryText = CoreResource.getString(R.string.billing_credit_card_success_description)
        result.items = ArrayList()
        // Copies every billing item and ensures each label ends with a colon: "Valor" becomes
        // "Valor:", "Total:" stays as it is, and a null name stays null.
        billing.items?.let { items ->
            for (aux in items) {
                result.items.add(MOIGenericResultItem(if (aux.name == null || aux.name.endsWith(":")) aux.name else aux.name + ":"
                        , aux.value))
            }
        }
        // Uses the date and hour the payment reported, and falls back to the device clock in the
        // default locale only when the key is absent.
        val date = params["date"] ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        result.items.add(MOIGenericResultItem("Data:", date))
        val hour = params["hour"] ?: SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        result.items.add(MOIGenericResultItem("Hora:", hour))

        result.topBtnText = CoreResource.getString(R.string.billing_credit_card_success_top_button)
        result.appReviewType = AppReviewType.MOI_CREDIT_CARD_PAYMENT_SUCCESS
        fillRowParams(result)
        view.showGenericResultAndCloseOnReturn(result)
    }

    override fun onPaymentError(params: Map<String, String>) {
        if (alreadyHandlePayment) return else alreadyHandlePayment = true
        sendLog(BillingCreditCardLog.Info.FINISHED, params)
        // A missing status becomes "desconhecido" so the analytics screen name always has a second
        // argument.
        val status = params["status"] ?: "desconhecido"

        val result = MOIGenericResult()
        result.iconColor = "ORANGE"
        result.iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
        result.analyticsScreenName = CoreResource.getString(R.string.analytics_billing_credit_card_error_screen_name,
                productName, status)
        result.title = CoreResource.getString(R.string.billing_credit_card_error_title)
        result.mainText = CoreResource.getString(R.string.billing_credit_card_error_message)
        result.secondaryText = CoreResource.getString(R.string.billing_credit_card_error_description)
        result.topBtnText = CoreResource.getString(R.string.billing_credit_card_error_top_button)
        // The error and failure screens share this retry target for the top button; the success
        // and already-paid screens set no target.
        result.topBtnTarget = "inapp://retrycall"
        result.bottomBtnText = CoreResource.getString(R.string.billing_credit_card_error_bottom_button)
        fillRowParams(result)
        view.showGenericResultAndCloseOnReturn(result)
    }

    override fun onPaymentFailure(params: Map<String, String>) {
        if (alreadyHandlePayment) return else alreadyHandlePayment = true
        sendLog(BillingCreditCardLog.Info.FINISHED, params)
        val status = params["status"] ?: "desconhecido"

        val result = MOIGenericResult()
        result.iconColor = "ORANGE"
        result.iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
        result.analyticsScreenName = CoreResource.getString(R.string.analytics_billing_credit_card_failure_screen_name,
                productName, status)
        // Uses the title from the params, with the resource fallback applied only when the key is
        // missing.
        result.title = params["title"]
                ?: CoreResource.getString(R.string.billing_credit_card_failure_title_fallback)
        // A null or empty text switches both texts to the fallbacks; otherwise secondaryText comes
        // from the params as is and may be null.
        if (params["text"].isNullOrEmpty()) {
            result.mainText = CoreResource.getString(R.string.billing_credit_card_failure_main_text_fallback)
            result.secondaryText = CoreResource.getString(R.string.billing_credit_card_failure_secondary_text_fallback)
        } else {
            result.mainText = params["text"]
            result.secondaryText = params["secondaryText"]
        }

        result.topBtnText = CoreResource.getString(R.string.billing_credit_card_failure_top_button)
        result.topBtnTarget = "inapp://retrycall"
        result.bottomBtnText = CoreResource.getString(R.string.billing_credit_card_failure_bottom_button)
        fillRowParams(result)
        view.showGenericResultAndCloseOnReturn(result)
    }

    override fun onPaymentAlreadyPaid(params: Map<String, String>) {
        if (alreadyHandlePayment) return else alreadyHandlePayment = true
        sendLog(BillingCreditCardLog.Info.FINISHED, params)

        val result = MOIGenericResult()
        result.iconColor = "ORANGE"
        result.iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
        result.analyticsScreenName = CoreResource.getString(R.string.analytics_billing_credit_card_already_paid_screen_name,
                productName)
        // Unlike the failure case, these fallbacks apply only to missing keys, so an empty title
        // or text is shown empty.
        result.title = params["title"]
                ?: CoreResource.getString(R.string.billing_credit_card_already_paid_title_fallback)
        result.secondaryText = params["text"]
                ?: CoreResource.getString(R.string.billing_credit_card_already_paid_message_fallback)

        result.topBtnText = CoreResource.getString(R.string.billing_credit_card_already_paid_top_button)
        // Already-paid uses the same app review type as a success.
        result.appReviewType = AppReviewType.MOI_CREDIT_CARD_PAYMENT_SUCCESS
        fillRowParams(result)
        view.showGenericResultAndCloseOnReturn(result)
    }

    /**
     * Stores the billing before logging, because sendLog reads billing.protocol; null fields reach
     * the view as empty strings.
     */
    fun onBillingLoad(billing: BillingCreditCardDetail) {
        this.billing = billing
        sendLog(BillingCreditCardLog.Info.STARTED, null)
        view.setStatus(billing.status ?: "")
        view.setValidate(billing.statusText ?: "")
        view.setPrice(billing.value ?: "")
        billing.target?.let { view.openUrl(it) }
    }

    /**
     * Replaces any existing parameter list with the three identifiers passed to init.
     */
    fun fillRowParams(result: MOIGenericResult) {
        result.parameters = ArrayList()
        result.parameters.add(RowParameter("productGuid", productGuid))
        result.parameters.add(RowParameter("billingId", billingId))
        result.parameters.add(RowParameter("date", billingDate))
    }

    /**
     * Sends the log and ignores its outcome. The transaction id prefers idTransaction over id, and
     * both it and the status are null when params is null, as for STARTED and CANCELED.
     */
    fun sendLog(infoType: BillingCreditCardLog.Info, params: Map<String, String?>?) {
        MOILegacyRestFactory(MainApplication.getInstance()).services
                .postBillingForCreditCardLog(productGuid, billingId, billingDate,
                        BillingCreditCardLog(infoType, billing.protocol,
                                params?.get("idTransaction") ?: params?.get("id"),
                                params?.get("status"))).enqueue(VoidCallback())
    }
}
