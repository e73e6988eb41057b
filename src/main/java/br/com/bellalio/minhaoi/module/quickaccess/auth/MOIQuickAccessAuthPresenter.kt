/*
 * Drives the quick access login screen: it checks the typed CPF, then either returns a logged-in
 * user to the hub or calls one of three quick access services and routes the reply to the matching
 * screen. A missing stored user token makes the request wait for a reCAPTCHA token first. An
 * unauthorized reply clears the session and triggers one captcha-backed retry. The presenter
 * shares a nullable view, the latest request job and a lazily created RecaptchaUtils, and
 * onDestroy releases the last two by closing the helper and dropping the view.
 */
package br.com.bellalio.minhaoi.module.quickaccess.auth

import android.app.Activity
import android.text.TextUtils
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.context
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service.MOIQuickAccessServicesKt
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtilsKt
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.QuickAccessItemType
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.util.MOICoroutineContextProvider
import br.com.bellalio.minhaoi.util.MOIQuickAccessHelper
import br.com.bellalio.minhaoi.util.RecaptchaUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel
import br.com.bellalio.oi.shared.util.ValidateCpf
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MOIQuickAccessAuthPresenter(view: MOIQuickAccessAuthContract.View,
                                  private val contextPool: MOICoroutineContextProvider = MOICoroutineContextProvider(),
                                  private val quickAccessService: MOIQuickAccessServicesKt) : MOIQuickAccessAuthContract.Presenter {

    /**
     * Nullable so onDestroy can drop it; every call uses ?. so callbacks arriving after destroy do
     * nothing.
     */
    private var view: MOIQuickAccessAuthContract.View? = view
    /**
     * Holds only the most recently launched request; a retry from doRequest replaces it, so
     * cancelCalls stops the newest one.
     */
    private var mQuickAccessCall: Job? = null
    /**
     * Created on first need by requireRecaptchaUtils and closed in onDestroy.
     */
    private var mRecaptchaUtils: RecaptchaUtils? = null

    override fun start(isEditMode: Boolean) {
        if (isEditMode) {
            view?.setEditModeTexts()
            view?.setEditModeAnalyticsEventNames()
        } else {
            view?.setAuthTexts()
            view?.setAuthModeAnalyticsEventNames()
        }
    }

    /**
     * The CPF is saved before branching. When logged in, the stored token is removed and the hub
     * opens with no request. Otherwise the loading dialog shows, and type must be non-null.
     * Without a stored token, a captcha token is fetched before the request; with one, the request
     * is sent without a captcha.
     */
    override fun loginBtnClicked(activity: Activity, isLoggedIn: Boolean, cpf: String, type: QuickAccessItemType?) {
        MOIQuickAccessHelper.saveQuickAccessCpf(cpf)
        if (isLoggedIn) {
            Hawk.delete("QUICK_ACCESS_USER_TOKEN")
            view?.goToQuickAccessHub()
        } else {
            view?.showLoadingDialog()
            val token = Hawk.get<String>("QUICK_ACCESS_USER_TOKEN")
            if (token.isNullOrEmpty()) {
                requireRecaptchaUtils(activity)
                        .getCaptchaToken({
                            doRequest(type!!, activity, cpf, it)
                        }, {
                            view?.hideLoadingDialog()
                            view?.showDialogOnCaptchaFailure()
                        })
            } else {
                doRequest(type!!, activity, cpf)
            }
        }
    }

    /**
     * Runs on the main context. BILLING calls the barcode service and SEND_DOCUMENTS the document
     * validation; any other type, USER_DATA included, calls trusted unblock.
     */
    private fun doRequest(type: QuickAccessItemType, activity: Activity, cpf: String, captchaToken: String? = null) {
        mQuickAccessCall = GlobalScope.launch(contextPool.main) {
            val response = when (type) {
                QuickAccessItemType.BILLING -> quickAccessService.getQuickAccessBarcode(cpf, captchaToken)
                QuickAccessItemType.SEND_DOCUMENTS -> quickAccessService.getQuickAccessValidateDocument(cpf, captchaToken)
                else -> quickAccessService.getTrustedUnblock(cpf, captchaToken)
            }

            MOIRequestErrorUtilsKt.handleErrorWithUnauthorizedCallback(activity, response, {
                // On success the X-MIP-USER-TOKEN header, when present, starts a new quick access
                // session used by later calls in loginBtnClicked.
                val token = it.headers?.get("X-MIP-USER-TOKEN")
                token?.let { MOIQuickAccessHelper.createQuickAccessSession(it) }
                view?.hideLoadingDialog()
                if (type == QuickAccessItemType.BILLING) {
                    val aggregation = it.body as MOIQuickAccessAggregation
                    val barcodeProducts = aggregation.quickAccessBarCode.barcodeProducts
                    // Example: one product with fiber true opens the OiE screen; two products, or
                    // one without fiber, go to the barcode screen.
                    if (!barcodeProducts.isNullOrEmpty() && barcodeProducts.size == 1 && barcodeProducts[0].fiber) {
                        view?.showOiEScreen()
                    } else {
                        view?.goToBarcode(aggregation, cpf)
                    }
                } else if (type == QuickAccessItemType.SEND_DOCUMENTS) {
                    val aggregation = it.body as MOIQuickAccessAggregation
                    view?.goToSendDocuments(aggregation.documentValidationResponse, cpf)
                } else {
                    val trustedUnblockObject = it.body as TrustedUnblock
                    view?.goToTrustedUnblock(trustedUnblockObject, cpf)
                }
                // USER_DATA has already passed through the else branch above, so
                // goToTrustedUnblock runs before the browser opens.
                if (type == QuickAccessItemType.USER_DATA) {
                    val url = activity.context.getString(R.string.moi_login_quick_access_registration_data_url)
                    view?.openBrowser(url)
                }
            }, {
                // The retry passes the fresh token, so a second unauthorized reply takes the else
                // branch and shows the default error.
                MOIQuickAccessHelper.clearQuickAccessSession()
                // A request sent without a captcha token is retried once with a fresh one
                if (captchaToken.isNullOrBlank()) {
                    requireRecaptchaUtils(activity).getCaptchaToken({ captchaJwt ->
                        doRequest(type, activity, cpf, captchaJwt)
                    }, {
                        view?.hideLoadingDialog()
                        view?.showDialogOnCaptchaFailure()
                    })
                } else {
                    view?.hideLoadingDialog()
                    view?.showDefaultErrorDialog()
                }
            }, {
                view?.hideLoadingDialog()
            })
        }
    }

    /**
     * Example: 13 characters only disables the button; 14 characters failing ValidateCpf show the
     * error and disable it; a valid 14-character value, or anything longer, hides the error and
     * enables it.
     */
    override fun validateConfirmBtn(cpf: String) {
        if (cpf.length == 14 && !ValidateCpf.isCPF(cpf)) {
            view?.showCpfError()
            view?.disableConfirmBtn()
        } else if (cpf.length < 14) {
            view?.disableConfirmBtn()
        } else {
            view?.hideCpfError()
            view?.enableConfirmBtn()
        }
    }

    override fun cancelCalls() {
        // A captcha fetch still pending is not a job and is not stopped here.
        mQuickAccessCall?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing before nulling the view leaves any late captcha callbacks to hit a null view and
        // do nothing.
        mRecaptchaUtils?.close()
        view = null
    }

    /**
     * Builds the helper from the first activity passed and reuses that instance on later calls.
     */
    private fun requireRecaptchaUtils(activity: Activity) = mRecaptchaUtils ?: run {
        mRecaptchaUtils = RecaptchaUtils(activity)
        mRecaptchaUtils!!
    }

    override fun onPrivacyPolicyLinkClicked() {
        // Reads the stored configuration and falls back to an empty string, so the browser opens
        // only when a policy URL is configured.
        val url = Hawk.get<ConfigurationModel>(ConfigurationModel.KEY_CONFIG_MODEL).findValueByKey(ConfigurationModel.CONFIG_QUICK_ACCESS_PRIVACY_POLICY, "")
        if (!TextUtils.isEmpty(url)) {
            view?.openBrowser(url!!)
        }
    }

}
