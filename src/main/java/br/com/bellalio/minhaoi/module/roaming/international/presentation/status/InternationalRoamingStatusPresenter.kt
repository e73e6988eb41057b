/*
 * Loads a line's international roaming status, shows it through the View, and makes the change
 * button either send a deactivation request directly or open the activation confirmation. init
 * stores the number and calls reload. Each successful load caches the result and the roaming code,
 * which onChangeClick and onSeeTermClick read, so both do nothing until a load has succeeded. The
 * status and disable calls each keep one Call field: starting a new call cancels the previous one,
 * and close cancels both.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.status

import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingChangeRequest
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingStatusResult
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils
import br.com.bellalio.minhaoi.util.error.QosUtil

import retrofit2.Call

class InternationalRoamingStatusPresenter(private val view: InternationalRoamingStatusContract.View) : InternationalRoamingStatusContract.Presenter {

    private lateinit var msisdn: String

    private var requestStatus: Call<*>? = null

    private var requestDisable: Call<*>? = null

    /**
     * Set in the same success callback just before status, so a non-null status means roamingCode
     * is initialised, and the click paths that read it return early on null status.
     */
    private lateinit var roamingCode: String
    private var status: DTOInternationalRoamingStatusResult? = null

    override fun init(msisdn: String) {
        this.msisdn = msisdn
        reload()
    }

    override fun close() {
        MOIRetrofitUtils.executeCancel(requestStatus)
        requestStatus = null
        MOIRetrofitUtils.executeCancel(requestDisable)
        requestDisable = null
    }

    override fun reload() {
        view.showLoadingContent()

        val request = MOIRestFactory.getLegacy().getInternationalRoamingStatus(msisdn)

        // Cancelling the previous call before storing the new one keeps at most one status request
        // pending, for example when retry is pressed while a load is still running.
        MOIRetrofitUtils.executeCancel(requestStatus)
        requestStatus = request

        request.enqueue(object : PresenterRestCallback.Simple<DTOInternationalRoamingStatusResult>() {
            override fun onSuccess(result: DTOInternationalRoamingStatusResult) {
                view.setAnalyticsScreenNameByStatus(result.status)

                // A missing code becomes an empty string, so the lateinit field is always set
                // before status turns non-null.
                roamingCode = result.roamingCode.orEmpty()
                status = result

                view.hideLoadingContent()
                view.setContentTitle(result.title ?: "")
                view.setContentDescription(result.text ?: "")

                // The terms link is shown only while activation is IN_PROGRESS, and ACTIVATED,
                // DEACTIVATED, ERROR and null all hide it.
                view.setSeeTermsVisible(result.status == DTOInternationalRoamingStatusResult.Status.IN_PROGRESS)

                when (result.status) {
                    DTOInternationalRoamingStatusResult.Status.ACTIVATED -> view.configureButtonsToDeactivateRoaming()
                    DTOInternationalRoamingStatusResult.Status.IN_PROGRESS -> view.hideButtons()
                    DTOInternationalRoamingStatusResult.Status.DEACTIVATED -> view.configureButtonsToActivateRoaming()
                    // On ERROR or a null status the button keeps whatever visibility and text it
                    // had from the layout or an earlier load.
                    null, DTOInternationalRoamingStatusResult.Status.ERROR -> {
                    }
                }
            }

            override fun onSessionExpired() {
                view.showErrorSessionExpired()
            }

            override fun onError(message: Message) {
                view.hideLoadingContent()
                view.showErrorWhenLoadingNumbersStatus(message)
            }

            override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                // A DIALOG-type QoS response is shown inline as the error panel with a default QoS
                // message, while other types go to the view's QoS handler.
                if (type == QosUtil.QosType.DIALOG) {
                    view.hideLoadingContent()
                    view.showErrorWhenLoadingNumbersStatus(createDefaultQosMessage())
                } else {
                    view.showQosError(type, code)
                }
            }
        })
    }

    override fun onChangeClick() {
        val statusLocal = status ?: return

        // Only ACTIVATED deactivates directly, and DEACTIVATED, IN_PROGRESS, ERROR and null all
        // open the activation confirmation.
        if (statusLocal.status == DTOInternationalRoamingStatusResult.Status.ACTIVATED) {
            deactivateRoaming()
        } else {
            view.openConfirmActivateRoaming(msisdn, roamingCode, statusLocal)
        }
    }

    override fun onSeeTermClick() {
        val statusLocal = status ?: return
        view.openSeeTerms(statusLocal)
    }

    /**
     * Sends a disable request with the cached number and code behind a blocking dialog. Every
     * outcome dismisses the dialog first, and success hands the result screen to the view, whose
     * return code 46 then leads to a reload or a close.
     */
    fun deactivateRoaming() {
        view.showLoadingDialog()

        val request = MOIRestFactory.getLegacy().postInternationalRoamingDisable(
            DTOInternationalRoamingChangeRequest(msisdn, roamingCode)
        )

        MOIRetrofitUtils.executeCancel(requestDisable)
        requestDisable = request

        request.enqueue(object : PresenterRestCallback.Simple<MOIGenericResult>() {
            override fun onSuccess(result: MOIGenericResult) {
                view.hideLoadingDialog()
                view.openGenericResult(result)
            }

            override fun onSessionExpired() {
                view.hideLoadingDialog()
                view.showErrorSessionExpired()
            }

            override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                view.hideLoadingDialog()
                view.showQosError(type, code)
            }

            override fun onError(message: Message) {
                view.hideLoadingDialog()
                view.showErrorDialog(message)
            }
        })
    }
}
