/*
 * Runs the SMS code flow for one phone number: it asks the backend to send a code, lets the user
 * ask for it again and checks the token the user enters, passing each outcome to the view. All
 * three calls share one request field. reSend and verify cancel whatever call is stored there
 * before they start their own, and close cancels the current one. init must run first, because it
 * sets the lateinit msisdn that reSend and verify read. In every callback, session expiry and
 * onQosReceive go into that callback's own onError with a default message, so they are handled
 * like a failed request.
 */
package br.com.bellalio.minhaoi.module.dma.phone.sms

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.util.error.QosUtil
import retrofit2.Call
import retrofit2.Response

class DMAPhoneSmsPresenter(
    private val view: DMAPhoneSmsContract.View,
    private val interceptor: DialInterceptor.Phone
) : DMAPhoneSmsContract.Presenter {

    /**
     * Obtained once when the presenter is built, so every request from this screen uses the same
     * service instance.
     */
    private val service: MOILegacyServices = MOIRestFactory.getLegacy()

    private lateinit var msisdn: Msisdn
    /**
     * Holds the most recent call of any kind, which is why it is typed Call<*>; it is only used to
     * cancel that call.
     */
    private var request: Call<*>? = null

    /**
     * Unlike reSend, an error here closes the screen through closeWithError, because no code was
     * ever sent. An expired session is handled the same way.
     */
    override fun init(msisdn: Msisdn) {
        this.msisdn = msisdn

        view.showRequestLoading()

        // This local val shadows the field. apply returns the same Call it was given, so the field
        // assigned after the block holds exactly the call that was enqueued.
        val request = service.requestSmsCode(msisdn)
            .apply {
                enqueue(object : PresenterRestCallback.Nothing() {
                    override fun onSuccess() {
                        view.hideRequestLoading()
                        view.startCountDown()
                    }

                    override fun onError(message: Message) = view.closeWithError(message)

                    override fun onSessionExpired() = onError(createDefaultErrorMessage())

                    override fun onQosReceive(type: QosUtil.QosType, code: Int) = onError(createDefaultQosMessage())
                })
            }

        // Stored after enqueue so that close, reSend and verify can cancel this send request.
        this.request = request
    }

    override fun close() {
        request?.cancel()
    }

    override fun reSend() {
        // Cancels a pending send or verify first, so only one request is tracked at a time.
        request?.cancel()

        view.showRequestLoading()

        val request = service.requestSmsCode(msisdn)
            .apply {
                enqueue(object : PresenterRestCallback.Nothing() {
                    override fun onSuccess() {
                        view.hideRequestLoading()
                        view.restartCountDown()
                    }

                    // Unlike init, a failed resend keeps the screen open: the loading is hidden
                    // and the error is shown, so the user can try again.
                    override fun onError(message: Message) {
                        view.hideRequestLoading()
                        view.showRequestError(message)
                    }

                    override fun onSessionExpired() = onError(createDefaultErrorMessage())

                    override fun onQosReceive(type: QosUtil.QosType, code: Int) = onError(createDefaultQosMessage())

                })
            }

        this.request = request
    }

    override fun verify(token: String) {
        request?.cancel()

        view.showVerifyLoading()

        val request = service.verifySmsCode(msisdn, token)
            .apply {
                enqueue(object : PresenterRestCallback.Nothing() {
                    override fun onSuccess() {
                        // The value of msisdn.getFull() is handed to the interceptor only after
                        // the server accepts the token, before the success screen is built.
                        interceptor.set(msisdn.getFull())

                        view.showSuccess(
                            MOIGenericResult().apply {
                                setSuccess(true)
                                setIconType(MOIGenericResult.MOIGenericResultType.CHECK)
                                setIconColor("GREEN")
                                title = CoreResource.getString(R.string.dma_phone_validation_success_title)
                                mainText = CoreResource.getString(R.string.dma_phone_validation_success_message)
                                topBtnText = CoreResource.getString(R.string.dma_phone_validation_success_button)
                            }
                        )
                    }

                    override fun onError(message: Message) {
                        view.hideVerifyLoading()
                        view.showFailure(
                            MOIGenericResult().apply {
                                setSuccess(false)
                                setIconType(MOIGenericResult.MOIGenericResultType.EXCLAMATION)
                                setIconColor("ORANGE")
                                // The failure screen shows the title and text of the Message it
                                // receives, with a try again button; the default messages from
                                // session expiry and onQosReceive also end up here.
                                title = message.title
                                mainText = message.text
                                topBtnText = CoreResource.getString(R.string.try_again)
                            }
                        )
                    }

                    // Overrides the raw-response overload so that HTTP 403 is handled before any
                    // Message is built: the verify loading is hidden and the view switches to
                    // retry mode instead of showing the failure screen. Any other status goes to
                    // the base handling in super.
                    override fun onError(call: Call<Void>?, response: Response<Void>) {
                        if (response.code() == 403) {
                            view.hideVerifyLoading()
                            view.changeToRetry()
                        } else {
                            super.onError(call, response)
                        }
                    }

                    override fun onSessionExpired() = onError(createDefaultErrorMessage())

                    override fun onQosReceive(type: QosUtil.QosType, code: Int) = onError(createDefaultQosMessage())
                })
            }

        this.request = request
    }

}
