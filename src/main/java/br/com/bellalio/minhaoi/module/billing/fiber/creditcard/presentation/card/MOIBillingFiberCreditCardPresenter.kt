/*
 * Loads the fiber billing credit card detail for a client and bundle, opens the URL it returns in
 * the view, and turns payment outcomes, reported as string maps, into result screens. init starts
 * the network call and keeps it in request so that reload and close can cancel it. Every callback
 * clears request and stops early when the call was cancelled. onBillingLoad stores billing, which
 * onPaymentSuccess later reads for the protocol item, so a success report is expected only after a
 * detail has loaded. Error and failure reports also send an error notice to the server for the
 * client number.
 */
package br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.card

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.VoidCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.MOIGenericResult.MOIGenericResultType
import br.com.bellalio.minhaoi.model.MOIGenericResultItem
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.billing.fiber.creditcard.model.BillingFiberCreditCardDetail
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils
import retrofit2.Call
import retrofit2.Response

class MOIBillingFiberCreditCardPresenter(val view: MOIBillingFiberCreditCardContract.View) : MOIBillingFiberCreditCardContract.Presenter {

    /**
     * Set only in onBillingLoad; reading it in onPaymentSuccess before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billing: BillingFiberCreditCardDetail

    /**
     * The pending detail call, or null when none is pending; its star type lets it be handed to
     * executeCancel whatever its body type.
     */
    var request: Call<*>? = null

    /**
     * These three are set by init and reused by reload, the analytics screen names, the result
     * items and the error notice, so none of those may run before init.
     */
    lateinit var productName: String
    lateinit var clientNumber: String
    lateinit var idBundle: String

    override fun init(productName: String, clientNumber: String, idBundle: String) {
        this.productName = productName
        this.clientNumber = clientNumber
        this.idBundle = idBundle

        view.showLoading()

        // This local val shadows the field, so the callbacks below use the qualified this to reach
        // the field.
        val request =
                MOILegacyRestFactory(MainApplication.getInstance()).services
                        .getBillingFiberCreditCardDetail(clientNumber, idBundle)
        request.enqueue(object : RestCallback<BillingFiberCreditCardDetail>() {
            override fun onError(call: Call<BillingFiberCreditCardDetail>?, response: Response<BillingFiberCreditCardDetail>) {
                // Clearing the stored call first means a finished call is not cancelled later; a
                // call cancelled by reload or close returns before touching the view.
                this@MOIBillingFiberCreditCardPresenter.request = null

                if (call == null || call.isCanceled) {
                    return
                }

                view.hideLoading()

                // Only a 403 whose body parses into a Message becomes a block screen; a missing
                // body or any parse exception gives null and falls through to the generic handling
                // below.
                if (response.code() == 403) {

                    val errorObject: Message? = try {
                        response.errorBody()?.let { GsonUtils.fromJson(it.string(), Message::class.java) }
                    } catch (e: Exception) {
                        null
                    }

                    if (errorObject != null) {
                        val r = MOIGenericResult()
                        r.iconColor = "ORANGE"
                        r.iconType = MOIGenericResultType.EXCLAMATION
                        r.analyticsScreenName = CoreResource.getString(
                                R.string.analytics_fiber_billing_credit_card_block_screen_name,
                                productName
                        )
                        r.title = errorObject.title
                        r.mainText = errorObject.text
                        r.bottomBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_block_bottom_button)

                        view.showGenericResultAndCloseOnReturn(r)
                        return
                    }
                }

                view.handleError(call, response)

                view.setScreenNameForError(productName)
            }

            override fun onSuccess(call: Call<BillingFiberCreditCardDetail>?, response: Response<BillingFiberCreditCardDetail>) {
                this@MOIBillingFiberCreditCardPresenter.request = null

                if (call == null || call.isCanceled) {
                    return
                }

                // With a null body nothing more happens; otherwise the detail is stored and its
                // URL opened before the content screen name is set.
                response.body()?.apply {
                    onBillingLoad(this)

                    view.setScreenNameForContent(productName)
                }
            }

            override fun onFailure(call: Call<BillingFiberCreditCardDetail>, t: Throwable) {
                this@MOIBillingFiberCreditCardPresenter.request = null

                if (call.isCanceled) {
                    return
                }

                view.hideLoading()

                view.handleError(call, t)

                view.setScreenNameForError(productName)
            }

        })

        this.request = request
    }

    /**
     * Cancels any pending call, then reruns init with the saved arguments, which shows loading
     * again and stores a new request.
     */
    override fun reload() {
        request?.also { MOIRetrofitUtils.executeCancel(it) }
        init(productName, clientNumber, idBundle)
    }

    /**
     * Cancels and forgets the pending call; with none pending it does nothing.
     */
    override fun close() {
        request?.also {
            MOIRetrofitUtils.executeCancel(it)
            request = null
        }
    }

    override fun onWebViewLoadFailure() {
        view.setScreenNameForError(productName)
        view.showWebViewLoadError()
    }

    /**
     * "text" becomes the main text and "hint" the app message, empty when absent. Items keep a
     * fixed order: product, client number, then card, protocol from billing, date and hour, each
     * optional one added only when present. Example: params with "card" and "hour" but no "date"
     * give product, client number, card, protocol if found, hour.
     */
    override fun onPaymentSuccess(params: Map<String, String>) {
        val r = MOIGenericResult()
        r.analyticsScreenName = CoreResource.getString(
                R.string.analytics_fiber_billing_credit_card_success_screen_name,
                productName
        )
        r.iconType = MOIGenericResultType.CHECK
        r.iconColor = "GREEN"
        r.title = CoreResource.getString(R.string.moi_billing_fiber_credit_card_success_title)
        r.mainText = params["text"]
        r.bottomBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_success_bottom_button)
        r.items = ArrayList()
        r.items.add(MOIGenericResultItem("Produto:", productName))
        r.items.add(MOIGenericResultItem("Número do cliente:", clientNumber))
        params["card"]?.apply { r.items.add(MOIGenericResultItem("Cartão de crédito:", this)) }
        getItemForResult(billing.items, "protocolo")?.run { r.items.add(this) }
        params["date"]?.apply { r.items.add(MOIGenericResultItem("Data de alteração:", this)) }
        params["hour"]?.apply { r.items.add(MOIGenericResultItem("Hora:", this)) }

        val appMessage = params["hint"]

        view.showSuccessResultAndCloseOnReturn(r, appMessage ?: "")
    }

    override fun onPaymentError(params: Map<String, String>) {
        notifyPaymentErrorOrFailure()

        val r = MOIGenericResult()
        r.iconColor = "ORANGE"
        r.iconType = MOIGenericResultType.EXCLAMATION
        r.analyticsScreenName = CoreResource.getString(
                R.string.analytics_fiber_billing_credit_card_error_screen_name,
                productName
        )
        // The resource title is used only when "title" is absent; an empty title is kept as is.
        r.title = params["title"] ?: CoreResource.getString(R.string.moi_billing_fiber_credit_card_error_title)

        val apiMsg = params["text"]
        // When "text" is null or empty both texts use resource fallbacks; otherwise the secondary
        // text comes from "secondaryText" and may be null.
        if (apiMsg.isNullOrEmpty()) {
            r.mainText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_error_message)
            r.secondaryText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_error_description)
        } else {
            r.mainText = params["text"]
            r.secondaryText = params["secondaryText"]
        }

        r.topBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_error_top_button)
        // The top button gets the retry target link, while the bottom button only carries its
        // text.
        r.topBtnTarget = "inapp://retrycall"

        r.bottomBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_error_bottom_button)

        view.showGenericResultAndCloseOnReturn(r)
    }

    /**
     * Same shape as onPaymentError, differing only in the analytics name and the fallback
     * resources.
     */
    override fun onPaymentFailure(params: Map<String, String>) {
        notifyPaymentErrorOrFailure()

        val r = MOIGenericResult()
        r.iconColor = "ORANGE"
        r.iconType = MOIGenericResultType.EXCLAMATION
        r.analyticsScreenName = CoreResource.getString(
                R.string.analytics_fiber_billing_credit_card_failure_screen_name,
                productName
        )
        r.title = params["title"]
                ?: CoreResource.getString(R.string.moi_billing_fiber_credit_card_failure_title_fallback)

        val apiMsg = params["text"]
        if (apiMsg.isNullOrEmpty()) {
            r.mainText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_failure_main_text_fallback)
            r.secondaryText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_failure_secondary_text_fallback)
        } else {
            r.mainText = params["text"]
            r.secondaryText = params["secondaryText"]
        }

        r.topBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_failure_top_button)
        r.topBtnTarget = "inapp://retrycall"

        r.bottomBtnText = CoreResource.getString(R.string.moi_billing_fiber_credit_card_failure_bottom_button)

        view.showGenericResultAndCloseOnReturn(r)
    }

    fun onBillingLoad(billing: BillingFiberCreditCardDetail) {
        this.billing = billing

        // The URL is opened only when present; a detail without one is still stored.
        billing.url?.apply { view.openUrl(this) }
    }

    // Finds the item by name (ignoring case) and makes sure its label ends with a colon
    fun getItemForResult(items: List<MOIGenericResultItem>?, key: String): MOIGenericResultItem? {
        // A null list, no match or a null item name gives null, since the case-insensitive equals
        // never matches null. Example: an item "Protocolo" with value "123" yields a new item
        // "Protocolo:" with the same value, leaving the original list item unchanged.
        items ?: return null

        items.firstOrNull { key.equals(it.name, true) }?.apply {
            return if (name?.endsWith(":") == true) {
                this
            } else {
                MOIGenericResultItem("${this.name}:", this.value)
            }
        }

        return null
    }

    fun notifyPaymentErrorOrFailure() {
        // The reply goes to a VoidCallback and is not kept in request, so close and reload do not
        // cancel it; it needs clientNumber, so init must have run.
        MOILegacyRestFactory(MainApplication.getInstance()).services
                .putBillingFiberCreditCardError(clientNumber)
                .enqueue(VoidCallback())
    }

}
