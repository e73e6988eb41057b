/*
 * Defines the calls between the disablement screen and its presenter: the presenter only receives
 * disableAccount, and answers through loading toggles plus one callback per request outcome.
 */
package br.com.bellalio.minhaoi.module.disableuseraccount

import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.error.QosUtil

interface MOIDisableUserAccountContract {

    interface View {
        fun showLoading()

        fun hideLoading()

        fun showSuccessView(result: MOIGenericResult)

        fun showErrorView(message: Message)

        fun showErrorSessionExpired()

        fun showQosError(type: QosUtil.QosType, code: Int)

    }

    interface Presenter {
        fun disableAccount()
    }

}
