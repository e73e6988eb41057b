/*
 * Loads a customer's blocked and ongoing products and sends an unblock request for one of them,
 * reporting each state change to a view. The constructor sets up one backend: quick-access when
 * proximus is set, legacy otherwise. getProducts either shows a TrustedUnblock it is given or
 * fetches one from the legacy service, then hands it to handleBlockedProducts to choose between
 * the empty view and the list. buildTrustedUnblockRequest turns a blocked entry into the request
 * that unblockProduct posts. Each coroutine launch stores its Job in serviceCall so that
 * cancelCalls can stop it.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock

import android.content.Context

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServicesKt
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service.MOIQuickAccessServicesKt
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtilsKt
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.util.MOICoroutineContextProvider

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ServiceUnblockPresenter constructor(
    val view: ServiceUnblockContract.View,
    proximus: Boolean = false,
    context: Context,
    val contextPool: MOICoroutineContextProvider = MOICoroutineContextProvider()
) {

    /**
     * Holds only the most recent job, because a later launch overwrites it.
     */
    var serviceCall: Job? = null

    var quickAccessService: MOIQuickAccessServicesKt? = null
    var legacyServicesKt: MOILegacyServicesKt? = null

    /**
     * Exactly one of the two service fields gets set here, and the other stays null.
     */
    init {
        if (proximus) {
            quickAccessService = MOIQuickAccessRestFactory(context).services
        } else {
            legacyServicesKt = MOIRestFactory.getLegacyKt()
        }
    }

    fun getProducts(context: Context, trustedUnblock: TrustedUnblock?) {
        view.hideErrorView()
        view.showLoading()

        // A supplied TrustedUnblock is rendered at once, with no network call.
        if (trustedUnblock != null) {
            handleBlockedProducts(trustedUnblock)
            view.hideLoading()
        } else {
            serviceCall = GlobalScope.launch(contextPool.main) {
                // When proximus was set this is null, so the fetch is skipped and only hideLoading
                // runs.
                legacyServicesKt?.getTrustedUnblock()?.let { trustedUnblockResponse ->
                    MOIRequestErrorUtilsKt.handleRequest(
                        trustedUnblockResponse,
                        success = {
                            val response = try {
                                // A body that is not a TrustedUnblock lands in the catch as null,
                                // which leads to the default error message.
                                it.body as TrustedUnblock
                            } catch (e: Exception) {
                                null
                            }
                            if (response != null) {
                                handleBlockedProducts(response)

                                view.hideErrorView()
                            } else {
                                view.showErrorView(
                                    context.getString(R.string.mop_dialog_default_error_message)
                                )
                            }
                        },
                        error = {
                            val serverErrorMessage = it?.body?.text
                                ?: context.getString(R.string.mop_dialog_default_error_message)

                            view.showErrorView(serverErrorMessage)
                        }
                    )
                }
                // Runs after handleRequest returns, whether the request succeeded or failed.
                view.hideLoading()
            }
        }
    }

    fun handleBlockedProducts(trustedUnblock: TrustedUnblock?) {
        // The argument must be non-null, since !! throws otherwise. The empty view appears only
        // when both lists are null or empty; for example, an empty ongoing list with one blocked
        // item still mounts the list.
        if (trustedUnblock!!.ongoing.isNullOrEmpty() &&
            trustedUnblock.blocked.isNullOrEmpty()
        ) {
            view.showNoProductView(trustedUnblock.emptyListText.orEmpty())
            return
        }

        view.hideNoProductView()
        view.mountTrustedUnblockList(trustedUnblock)
    }

    fun buildTrustedUnblockRequest(
        trustedUnblock: TrustedUnblock,
        position: Int
    ): MOITrustedUnblockRequest {
        // position must be a valid index into blocked. For example, an entry with billings B1 and
        // B2 yields a request for its productGuid with [B1, B2]; null billings yield an empty
        // list.
        val productId: String = trustedUnblock.blocked!![position].productGuid

        val billingsId: ArrayList<String> = arrayListOf()
        trustedUnblock.blocked!![position].billings?.forEach { billing ->
            billingsId.add(billing.billingId)
        }

        return MOITrustedUnblockRequest(productId, billingsId)
    }

    fun unblockProduct(context: Context, request: MOITrustedUnblockRequest) {
        view.showLoadingDialog(context)

        serviceCall = GlobalScope.launch(contextPool.main) {

            // Quick-access is tried first, and the elvis falls through to legacy only when that
            // result is null.
            val response = quickAccessService?.postTrustedUnblock(
                MOITrustedUnblockRequest(request.productGuid, request.billingIds)
            ) ?: legacyServicesKt?.postTrustedUnblock(
                MOITrustedUnblockRequest(request.productGuid, request.billingIds)
            )

            response?.let { unblockResponse ->
                MOIRequestErrorUtilsKt.handleErrorWithDialog(context, unblockResponse, success = {
                    val response = try {
                        // A failed cast gives null, so goToSuccess is skipped.
                        it.body as OnGoing
                    } catch (e: Exception) {
                        null
                    }
                    view.hideLoadingDialog(context)

                    response?.let { onGoing ->
                        view.goToSuccess(onGoing)
                    }
                })
            }

            // Runs after handleErrorWithDialog returns, so on success hideLoadingDialog is called
            // twice.
            view.hideLoadingDialog(context)
        }
    }

    fun cancelCalls() {
        // Does nothing when no job has been launched yet.
        serviceCall?.cancel()
    }
}
