/*
 * Keeps the msisdn and roaming code given at init and, on confirm, posts them to enable
 * international roaming, routing every outcome back to the view. init must be called before
 * onConfirmClick, or the click does nothing.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.confirm

import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingChangeRequest
import br.com.bellalio.minhaoi.util.error.QosUtil

class InternationalRoamingConfirmPresenter(private val view: InternationalRoamingConfirmContract.View) : InternationalRoamingConfirmContract.Presenter {

    private var msisdn: String? = null

    private var roamingCode: String? = null

    /**
     * The footer shows only with a non-empty msisdn and a non-null roaming code: msisdn "" with
     * code "X" hides it, while msisdn "123" with code "" shows it.
     */
    override fun init(msisdn: String?, roamingCode: String?, termUrl: String) {
        this.msisdn = msisdn
        this.roamingCode = roamingCode

        view.setControlsVisibility(!msisdn.isNullOrEmpty() &&
                roamingCode != null)
        view.loadTermsUrl(termUrl)
    }

    override fun onConfirmClick() {
        // Missing values end the click silently, with no dialog or request.
        val msisdn = msisdn ?: return
        val roamingCode = roamingCode ?: return

        view.showLoadingDialog()

        // Each callback below closes the loading dialog before showing its outcome, so none leaves
        // it open.
        MOIRestFactory.getLegacy()
                .postInternationalRoamingEnable(DTOInternationalRoamingChangeRequest(msisdn, roamingCode))
                .enqueue(object : PresenterRestCallback.Simple<MOIGenericResult>() {

                    // A success response opens the result screen with the returned body as it is.
                    override fun onSuccess(model: MOIGenericResult) {
                        view.hideLoadingDialog()
                        view.openGenericResult(model)
                    }

                    override fun onSessionExpired() {
                        view.hideLoadingDialog()
                        view.showErrorSessionExpired()
                    }

                    override fun onQosReceive(qosType: QosUtil.QosType, currentCode: Int) {
                        view.hideLoadingDialog()
                        view.showQosError(qosType, currentCode)
                    }

                    override fun onError(message: Message) {
                        view.hideLoadingDialog()
                        view.showErrorDialog(message)
                    }
                })
    }
}
