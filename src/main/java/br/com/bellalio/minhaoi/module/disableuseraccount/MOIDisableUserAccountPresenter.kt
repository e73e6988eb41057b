/*
 * Sends the profile deletion request through the legacy REST service and turns its asynchronous
 * outcome into view calls. Loading is shown before enqueueing, and every callback hides it before
 * showing success, error, session expiry or QoS feedback. On success the response is mapped into a
 * MOIGenericResult for the result screen.
 */
package br.com.bellalio.minhaoi.module.disableuseraccount

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.MOIGenericResultItem
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.ProfileDeletion
import br.com.bellalio.minhaoi.util.error.QosUtil

class MOIDisableUserAccountPresenter(
    private val view: MOIDisableUserAccountContract.View
) : MOIDisableUserAccountContract.Presenter {

    override fun disableAccount() {
        view.showLoading()

        MOILegacyRestFactory(MainApplication.getInstance())
            .services
            .postUserProfileDeletionRequest()
            .enqueue(object : PresenterRestCallback.Simple<ProfileDeletion>() {
                override fun onSuccess(success: ProfileDeletion) {
                    view.hideLoading()
                    view.showSuccessView(toMOIGenericResult(success))
                }

                override fun onError(error: Message) {
                    view.hideLoading()
                    view.showErrorView(error)
                }

                override fun onSessionExpired() {
                    view.hideLoading()
                    view.showErrorSessionExpired()
                }

                override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                    view.hideLoading()
                    view.showQosError(type, code)
                }

            })
    }

    /**
     * Picks the icon by substring of deletion.type, testing SUCCESS first: a type of "SUCCESS"
     * gives CHECK in GREEN, "INFO" gives EXCLAMATION in ORANGE, and a type containing both gets
     * CHECK. When neither appears, the icon fields keep whatever MOIGenericResult() set.
     */
    private fun toMOIGenericResult(deletion: ProfileDeletion) = MOIGenericResult().apply {
        if (deletion.type.contains("SUCCESS")) {
            iconType = MOIGenericResult.MOIGenericResultType.CHECK
            iconColor = "GREEN"
        } else if (deletion.type.contains("INFO")) {
            iconType = MOIGenericResult.MOIGenericResultType.EXCLAMATION
            iconColor = "ORANGE"
        }

        title = deletion.title
        mainText = deletion.text
        footerText = deletion.message


        // Two labelled rows, keyed date and protocolNumber, carry the request date and protocol
        // number into the result screen.
        items = arrayListOf(
                MOIGenericResultItem("date", "Dia da solicitação: ${deletion.date}"),
                MOIGenericResultItem("protocolNumber", "Protocolo: ${deletion.protocolNumber}")
        )

        // The top button text comes from CoreResource, so no context is needed here.
        topBtnText = CoreResource.getString(R.string.moi_user_account_disablement_confirm_button)
    }
}
