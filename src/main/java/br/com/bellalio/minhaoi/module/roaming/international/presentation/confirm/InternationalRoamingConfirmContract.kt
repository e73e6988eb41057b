/*
 * Defines the calls between the roaming confirmation screen and its presenter: the activity drives
 * the Presenter on creation and on confirm, and the Presenter reports loading, errors, footer
 * visibility, the page and the result back through View.
 */
package br.com.bellalio.minhaoi.module.roaming.international.presentation.confirm

import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.error.QosUtil

interface InternationalRoamingConfirmContract {

    interface View {
        fun showLoadingDialog()

        fun hideLoadingDialog()

        fun showErrorSessionExpired()

        fun showErrorDialog(message: Message)

        fun showQosError(type: QosUtil.QosType, code: Int)

        fun setControlsVisibility(isEnabled: Boolean)

        fun loadTermsUrl(url: String)

        fun openGenericResult(result: MOIGenericResult)
    }

    interface Presenter {
        fun init(msisdn: String?, roamingCode: String?, termsUrl: String)

        fun onConfirmClick()
    }
}
