/*
 * Presenter for the quick-access hub screen. `start` reads the cached configuration, fills the
 * view with the title, subtitle and typed items, and shows any CPF stored in Hawk. Item clicks
 * either open a URL or screen, or go through `handleRequest` → `doRequest`. That path needs a
 * stored CPF and then either reuses a stored session token or first fetches a reCAPTCHA token, and
 * the response is dispatched by item type. Every view call goes through the nullable `view`, so
 * after `onDestroy` they all do nothing, while `mQuickAccessCall` and `mRecaptchaUtils` hold the
 * running request and the lazily built captcha helper.
 */
package br.com.bellalio.minhaoi.module.quickaccess.hub

import android.app.Activity
import android.content.Context

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getContext
import br.com.bellalio.minhaoi.core.extension.toMaskedCpf
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service.MOIQuickAccessServicesKt
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtilsKt
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessMapModel
import br.com.bellalio.minhaoi.model.QuickAccessItem
import br.com.bellalio.minhaoi.model.QuickAccessItemType
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.util.MOICoroutineContextProvider
import br.com.bellalio.minhaoi.util.MOIQuickAccessHelper
import br.com.bellalio.minhaoi.util.RecaptchaUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel

import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The coroutine context provider defaults to a fresh instance, so only the view and the service
 * must be supplied.
 */
class MOIQuickAccessHubPresenter constructor(
    view: MOIQuickAccessHubContract.View,
    val contextPool: MOICoroutineContextProvider = MOICoroutineContextProvider(),
    val quickAccessService: MOIQuickAccessServicesKt
) : MOIQuickAccessHubContract.Presenter {

    /**
     * Toggled only by `onSeeMoreClicked`, and its new value is pushed to the view.
     */
    var isExpanded = false
    /**
     * Nullable so `onDestroy` can drop the reference, which turns every later `view?.` call into a
     * no-op.
     */
    var view : MOIQuickAccessHubContract.View? = view
    /**
     * Holds only the most recent launch, because each `doRequest` overwrites it, so `cancelCalls`
     * cancels just that one.
     */
    var mQuickAccessCall: Job? = null
    /**
     * Built on first use by `requireRecaptchaUtils` and closed in `onDestroy`.
     */
    var mRecaptchaUtils: RecaptchaUtils? = null

    override fun start(context: Context) {
        val config = ConfigurationModel.getCachedInstance()

        // The V2 configuration key wins, and the older key is read only when V2 is absent.
        val jsonObject = config.findValueByKey(ConfigurationModel.CONFIG_QUICK_ACCESS_V2)
            ?: config.findValueByKey(ConfigurationModel.CONFIG_QUICK_ACCESS)


        // With neither key present, nothing is rendered and the user is sent to login.
        if (jsonObject == null) {
            view?.goToLogin()
            return
        }

        verifyStoredCpf()

        val map = MOIQuickAccessMapModel.fromJson(jsonObject)
        view?.setQuickAccessTitle(map.title)
        view?.setQuickAccessDesc(map.subtitle)

        // Items without a type are dropped here, so the click handler's `when` only sees typed
        // items from this list.
        val items = map.items.filter { it.type != null }
        view?.setQuickAccessItems(items)

        // For example, 4 items show the "see more" button, while 3 items hide it.
        val isButtonVisible = items.size >= 4

        view?.setSeeMoreVisible(isButtonVisible)
        view?.setQuickAccessExpanded(false)

    }

    override fun verifyStoredCpf() {
        // Same Hawk key that `quickAccessItemBtnClicked` reads, so a CPF saved elsewhere shows up
        // on the next call.
        val userCpf: String? = Hawk.get("QUICK_ACCESS_CPF_REGISTERED")

        if (userCpf != null) {
            view?.showCpfRegistered()
            view?.setCpfText(userCpf.toMaskedCpf())
            return
        }
        view?.hideCpfRegistered()
    }

    override fun editCpfBtnClicked() {
        view?.goToEditCpf()
    }

    override fun quickAccessItemBtnClicked(item: QuickAccessItem, activity: Activity) {
        // A target URL takes precedence over the item type, but only while a view is attached.
        // Debts-negotiation items pass their target on to the negotiation screen instead.
        if (item.target != null && view != null && item.type != QuickAccessItemType.OI_NEGOTIATE) {
            view?.openBrowser(item.target!!)
            return
        }

        // Read at click time rather than cached in `start`, so a CPF edited since then is used.
        val userCpf: String? = Hawk.get("QUICK_ACCESS_CPF_REGISTERED")

        when (item.type) {
            QuickAccessItemType.BILLING,
            QuickAccessItemType.TRUSTED_UNBLOCK,
            QuickAccessItemType.SEND_DOCUMENTS ->
                handleRequest(activity, item, userCpf)
            QuickAccessItemType.CSP -> view?.goToCsp()
            // An `OI_NEGOTIATE` item with no target does nothing.
            QuickAccessItemType.OI_NEGOTIATE -> item.target?.let { view?.goToDebtsNegotiation(it) }
            QuickAccessItemType.USER_DATA -> view?.openBrowser(
                activity.getContext()
                    .getString(R.string.moi_login_quick_access_registration_data_url)
            )
            QuickAccessItemType.VIRTUAL_TECHNICIAN -> view?.goToVirtualTechnician()
        }
    }

    override fun cancelCalls() {
        mQuickAccessCall?.cancel()
    }

    override fun loginBtnClicked() {
        view?.goToLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecaptchaUtils?.close()
        view = null
    }

    fun handleRequest(
        activity: Activity,
        item: QuickAccessItem,
        cpf: String?
    ) {
        // Without a CPF the user goes to authentication first, and no loading dialog is shown.
        if (cpf == null) {
            view?.goToAuth(item)
            return
        }

        view?.showLoadingDialog()

        // A stored session token lets the request skip the captcha, and `doRequest` then receives
        // a null `recaptchaToken`.
        val quickAccessNewGatewayToken: String? = Hawk.get("QUICK_ACCESS_USER_TOKEN")
        if (quickAccessNewGatewayToken != null) {
            doRequest(item, cpf, activity)
        } else {
            requireRecaptchaUtils(activity).getCaptchaToken(onSuccess = { token ->
                doRequest(item, cpf, activity, token)
            }, onError = {
                view?.hideLoadingDialog()
                view?.showDialogOnCaptchaFailure()
            })
        }
    }

    fun doRequest(
        item: QuickAccessItem,
        cpf: String,
        activity: Activity,
        recaptchaToken: String? = null
    ) {
        // Runs on the provider's main context, so the callbacks below can touch the view directly.
        mQuickAccessCall = GlobalScope.launch(contextPool.main) {
            // `handleRequest` only receives `BILLING`, `TRUSTED_UNBLOCK` and `SEND_DOCUMENTS`, so
            // `else` here is the trusted-unblock call.
            val response = when (item.type) {
                QuickAccessItemType.BILLING -> {
                    quickAccessService.getQuickAccessBarcode(cpf, recaptchaToken)
                }
                QuickAccessItemType.SEND_DOCUMENTS -> {
                    quickAccessService.getQuickAccessValidateDocument(cpf, recaptchaToken)
                }
                else -> {
                    quickAccessService.getTrustedUnblock(cpf, recaptchaToken)
                }
            }

            // Exactly one of `success`, `unauthorized` or `error` runs for the response, and each
            // path hides the loading dialog or starts a retry.
            MOIRequestErrorUtilsKt.handleErrorWithUnauthorizedCallback(activity, response,
                success = {
                    view?.hideLoadingDialog()

                    val newToken = it.headers?.get("X-MIP-USER-TOKEN")
                    newToken?.apply {
                        // A token returned in the `X-MIP-USER-TOKEN` header renews the session, so
                        // the next request can skip the captcha.
                        MOIQuickAccessHelper.createQuickAccessSession(newToken)
                    }
                    if (item.type == QuickAccessItemType.BILLING) {
                        val data = it.body as MOIQuickAccessAggregation
                        val products = data.quickAccessBarCode.barcodeProducts
                        // Example: a single product with `fiber` true shows the alternate screen,
                        // while two products go to the barcode screen even if both are fiber.
                        if (!products.isNullOrEmpty() && products.size == 1 && products[0].fiber) {
                            view?.showOiEScreen()
                            return@handleErrorWithUnauthorizedCallback
                        }
                        view?.goToBarcode(data, cpf)
                    } else if(item.type == QuickAccessItemType.SEND_DOCUMENTS){
                        val data = it.body as MOIQuickAccessAggregation
                        view?.goToSendDocuments(data.documentValidationResponse, cpf)
                    } else {
                        val data = it.body as TrustedUnblock
                        view?.goToTrustedUnblock(data, cpf)
                    }
                },
                unauthorized = {
                    MOIQuickAccessHelper.clearQuickAccessSession()

                    if (recaptchaToken.isNullOrBlank()) {
                        // Retry path. A first attempt made with the session token (null
                        // `recaptchaToken`) that is rejected clears the session, fetches a captcha
                        // and calls `doRequest` again with it. If that retry is also rejected, the
                        // token is non-blank and the error dialog shows, so there is at most one
                        // retry.
                        requireRecaptchaUtils(activity).getCaptchaToken(onSuccess = { token ->
                            doRequest(item, cpf, activity, token)
                        }, onError = {
                            view?.hideLoadingDialog()
                            view?.showDialogOnCaptchaFailure()
                        })
                    } else {
                        view?.hideLoadingDialog()
                        view?.showDefaultErrorDialog()
                    }
                }, error = {
                    view?.hideLoadingDialog()
                })
        }
    }

    /**
     * Reuses one instance so `onDestroy` has a single helper to close. The activity passed on the
     * first call is the one it keeps.
     */
    fun requireRecaptchaUtils(activity: Activity): RecaptchaUtils {
        var recaptchaUtils = mRecaptchaUtils
        if (recaptchaUtils != null) return recaptchaUtils

        recaptchaUtils = RecaptchaUtils(activity)
        mRecaptchaUtils = recaptchaUtils

        return recaptchaUtils
    }

    override fun onSeeMoreClicked() {
        isExpanded = !isExpanded
        view?.setQuickAccessExpanded(isExpanded)
    }
}
