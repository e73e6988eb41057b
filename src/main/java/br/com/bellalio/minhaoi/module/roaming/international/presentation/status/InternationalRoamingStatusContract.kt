/*
 * Defines both sides of the roaming status screen: the activity implements View and owns one
 * Presenter, passing lifecycle events and clicks to it, while the presenter answers only through
 * View methods for loading states, errors, texts, button mode and navigation.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.status

import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingStatusResult
import br.com.bellalio.minhaoi.util.error.QosUtil

class InternationalRoamingStatusContract {

    /**
     * init must be called first, because it supplies the number that reload and the click handlers
     * rely on, and close cancels requests still pending.
     */
    interface Presenter {

        fun init(msisdn: String)

        fun close()

        fun reload()

        fun onChangeClick()

        fun onSeeTermClick()
    }

    interface View {

        fun showLoadingContent()

        fun hideLoadingContent()

        fun showLoadingDialog()

        fun hideLoadingDialog()

        /**
         * In the activity, this swaps the content for the inline error panel, whereas
         * showErrorDialog leaves the content as it is.
         */
        fun showErrorWhenLoadingNumbersStatus(message: Message)

        fun showErrorSessionExpired()

        fun showQosError(type: QosUtil.QosType, code: Int)

        fun showErrorDialog(message: Message)

        fun setContentTitle(title: String)

        fun setContentDescription(description: String)

        fun setSeeTermsVisible(visible: Boolean)

        fun hideButtons()

        fun configureButtonsToActivateRoaming()

        fun configureButtonsToDeactivateRoaming()

        fun openConfirmActivateRoaming(msisdn: String, roamingCode: String, status: DTOInternationalRoamingStatusResult)

        fun openSeeTerms(status: DTOInternationalRoamingStatusResult)

        fun openGenericResult(result: MOIGenericResult)

        fun setAnalyticsScreenNameByStatus(status: DTOInternationalRoamingStatusResult.Status)
    }
}
