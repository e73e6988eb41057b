/*
 * Drives the online billing info screen. On start it gives the view all row parameters for the
 * header and only the list-item parameters for the list. On activation it shows loading, builds a
 * request from the product plus the user's email and contact phone, and posts it through the
 * legacy REST service. Every callback outcome hides loading first. It then either maps the
 * response code to a result type and opens the result screen, or shows a general error,
 * session-expired or QoS dialog.
 */
package br.com.bellalio.minhaoi.module.billing.online

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.OnlineBillingProduct
import br.com.bellalio.minhaoi.model.OnlineBillingRequest
import br.com.bellalio.minhaoi.model.OnlineBillingResponse
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.util.error.QosUtil

class BillingOnlineInfoPresenter(
    private val view: BillingOnlineInfoContract.View,
    private val currentProduct: OnlineBillingProduct,
    private val params: ArrayList<RowParameter>
) : BillingOnlineInfoContract.Presenter {

    override fun start() {
        view.run {
            onBindViews(params)
            configureRecyclerView(filterParams(params))
        }
    }

    // keeps only the parameters whose key marks them as list items
    private fun filterParams(responseParameters: ArrayList<RowParameter>): ArrayList<RowParameter> {
        val filtered = ArrayList<RowParameter>()
        for (parameter in responseParameters) {
            val key = parameter.key
            // The match is case-sensitive and may sit anywhere in the key: "item_1" and "subitem"
            // pass, while "productName" and "listItem" do not.
            if (key.contains("item")) {
                filtered.add(parameter)
            }
        }
        return filtered
    }

    override fun requestActivation(
        onlineBillingProduct: OnlineBillingProduct,
        email: String,
        contactPhone: String
    ) {
        view.showLoading()
        val request = buildOnlineBillingRequest(onlineBillingProduct, email, contactPhone)
        // A new factory is built on each request; the call is asynchronous, so its outcome arrives
        // only through the callback below.
        MOILegacyRestFactory(MainApplication.getInstance()).services.postJoinOnlineBilling(request)
            .enqueue(object : PresenterRestCallback.Simple<OnlineBillingResponse>() {

                override fun onSuccess(result: OnlineBillingResponse) {
                    view.run {
                        hideLoading()
                        // Negative codes map to FAILURE, 0 to ACTIVATION_SUCCESS and 1 to
                        // ALTER_SUCCESS. A code of 2 or more matches no branch, so loading is
                        // hidden and nothing else happens.
                        when {
                            result.code < 0 -> onActivateBtnClicked(
                                currentProduct,
                                result,
                                BillingOnlineResultActivity.ResultType.FAILURE
                            )

                            result.code == 0L -> onActivateBtnClicked(
                                currentProduct,
                                result,
                                BillingOnlineResultActivity.ResultType.ACTIVATION_SUCCESS
                            )

                            result.code == 1L -> onActivateBtnClicked(
                                currentProduct,
                                result,
                                BillingOnlineResultActivity.ResultType.ALTER_SUCCESS
                            )
                        }
                    }
                }

                override fun onError(message: Message) {
                    view.hideLoading()
                    view.showErrorView(message)
                }

                override fun onSessionExpired() {
                    view.run {
                        hideLoading()
                        showErrorSessionExpired()
                    }
                }

                override fun onQosReceive(type: QosUtil.QosType, errorCode: Int) {
                    view.run {
                        hideLoading()
                        showQosError(type, errorCode)
                    }
                }

            })
    }

    private fun buildOnlineBillingRequest(
        product: OnlineBillingProduct,
        email: String,
        contactPhone: String
    ): OnlineBillingRequest {
        // Copies the product's billing identifiers and status and adds the contact details entered
        // for this activation.
        return OnlineBillingRequest().apply {
            this.email = email
            this.contactPhone = contactPhone
            billingId = product.billingId
            crm = product.crm
            productType = product.productType
            mainTerminal = product.mainTerminal
            status = product.status
        }
    }

}
