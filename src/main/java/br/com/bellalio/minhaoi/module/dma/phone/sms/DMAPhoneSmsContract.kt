/*
 * Defines the MVP contract for SMS verification: the view calls init, reSend, verify and close,
 * and the presenter drives loading, countdown, result and retry on the view.
 */
package br.com.bellalio.minhaoi.module.dma.phone.sms

import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.Msisdn

interface DMAPhoneSmsContract {
    //contract
    interface View {
        //presenter
        fun closeWithError(message: Message)
        fun showRequestLoading()
        fun hideRequestLoading()
        fun showRequestError(message: Message)
        fun startCountDown()
        fun restartCountDown()
        fun showVerifyLoading()
        fun hideVerifyLoading()
        fun showSuccess(result: MOIGenericResult)
        fun showFailure(result: MOIGenericResult)
        fun changeToRetry()
    }

    interface Presenter {
        //view
        fun init(msisdn: Msisdn)
        fun close()
        fun reSend()
        /**
         * Receives either the six-digit typed code or the token read from the SMS.
         */
        fun verify(token: String)
    }
}
