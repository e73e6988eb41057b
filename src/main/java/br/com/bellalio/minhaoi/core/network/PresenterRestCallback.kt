/*
 * Turns Retrofit results delivered through RestCallback into presenter-level outcomes: a parsed
 * body, a user-facing Message, session expiry, timeout, connectivity error, generic failure or a
 * QoS signal. Every entry point first drops the result when the call was canceled, unless
 * ignoreCanceled is set. HTTP errors are checked in a fixed order: QoS response, then 401/403,
 * then the error body is peeked and parsed as a Message, falling back to a default Message built
 * from string resources. Simple and Nothing fold timeout, failure and connectivity cases back into
 * onError with adjusted text, so subclasses mainly implement success and error handling.
 */
package br.com.bellalio.minhaoi.core.network

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.error.QosUtil
import com.google.gson.JsonParseException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

abstract class PresenterRestCallback<T> : RestCallback<T>() {

    /**
     * When overridden to true, isCanceled always returns false, so results of canceled calls are
     * still delivered.
     */
    open val ignoreCanceled: Boolean = false

    override fun onSuccess(call: Call<T>?, response: Response<T>) {
        if (isCanceled(call)) return

        // A 2xx response with a null body is not passed to onSuccess(T); it is reported as an
        // error with the default message.
        response.body()?.let { onSuccess(it) } ?: onError(call, createDefaultErrorMessage())
    }

    override fun onError(call: Call<T>?, response: Response<T>) {
        if (isCanceled(call)) return

        // The QoS check runs before the status checks, so a QoS response goes to onQosReceive
        // whatever its status code.
        val qosType = QosUtil.isQosResponse(response)
        if (qosType != QosUtil.QosType.NONE) {
            onQosReceive(qosType, response.code())
            return
        }

        // 401 and 403 both end in onSessionExpired without reading the error body.
        if (response.code() == 401 || response.code() == 403) {
            onSessionExpired()
            return
        }

        // peek() reads a copy without consuming the buffered body, so MessageParserExceptionDetail
        // can still read it with string(). A null body, an empty body, or JSON whose text is null
        // or empty all yield the default message.
        val message = response.errorBody()?.source()?.peek()?.readUtf8()?.let {
            if (it.isEmpty()) {
                createDefaultErrorMessage()
            } else {
                try {
                    val error = GsonUtils.fromJson(it, Message::class.java)
                    if (error.text.isNullOrEmpty()) {
                        createDefaultErrorMessage()
                    } else {
                        error
                    }
                } catch (e: Exception) {
                    // Only JSON parse failures are logged; any other exception falls back to the
                    // default message silently.
                    if (e is JsonParseException) {
                        Timber.tag("PresenterRestCallback")
                            .e(MessageParserExceptionDetail(response, e), "Failed to parse error message")
                    }
                    createDefaultErrorMessage()
                }
            }
        } ?: createDefaultErrorMessage()

        onError(call, message)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (isCanceled(call)) return

        // Network exceptions are mapped by type: timeout, then socket, NoConnectivityException or
        // unknown host as connectivity errors, and everything else as a generic failure.
        if (t is SocketTimeoutException) {
            onTimeout()
        } else if (t is SocketException || t is NoConnectivityException || t is UnknownHostException) {
            onConnectivityError(t)
        } else {
            onFailure(t)
        }
    }

    fun isCanceled(call: Call<T>?): Boolean {
        // A null call counts as not canceled.
        return if (ignoreCanceled) false else call?.isCanceled ?: false
    }

    fun createDefaultErrorMessage(): Message = Companion.createDefaultErrorMessage()
    fun createDefaultQosMessage(): Message = Companion.createDefaultQosMessage()

    abstract fun onSuccess(body: T)
    abstract fun onError(call: Call<T>?, message: Message)
    abstract fun onSessionExpired()
    abstract fun onTimeout()
    abstract fun onFailure(t: Throwable)
    abstract fun onConnectivityError(t: Throwable)
    abstract fun onQosReceive(qosType: QosUtil.QosType, code: Int)

    /**
     * Routes timeout, generic failure and connectivity error into onError(message) with a null
     * call, leaving onSuccess, onError(message), onSessionExpired and onQosReceive to the
     * subclass.
     */
    abstract class Simple<T> : PresenterRestCallback<T>() {
        override fun onError(call: Call<T>?, message: Message) {
            onError(message)
        }

        override fun onTimeout() {
            // copy keeps the default title and replaces only the text.
            val message = createDefaultErrorMessage().copy(
                text = CoreResource.getString(R.string.mop_dialog_timeout_message)
            )
            onError(null, message)
        }

        override fun onFailure(t: Throwable) {
            onError(null, createDefaultErrorMessage())
        }

        override fun onConnectivityError(t: Throwable) {
            val message = createDefaultErrorMessage().copy(
                text = CoreResource.getString(R.string.MinhaOi_dialogMsgNoInternetConection)
            )
            onError(null, message)
        }

        abstract fun onError(message: Message)
    }

    companion object {

        fun createDefaultErrorMessage(): Message = Message(
            title = CoreResource.getString(R.string.mop_dialog_default_error_title),
            text = CoreResource.getString(R.string.mop_dialog_default_error_message)
        )

        fun createDefaultQosMessage(): Message = Message(
            title = CoreResource.getString(R.string.qos_alert_title),
            text = CoreResource.getString(R.string.qos_alert_text)
        )
    }

    /**
     * Exception whose message holds the request URL, status code and error body text, used only as
     * the Timber log payload. Its cause comes from format(t), which returns null, so the parse
     * error shows up only as text in the message.
     */
    class MessageParserExceptionDetail(
        response: Response<*>, t: Throwable?
    ) : RuntimeException(format(response, t), format(t)) {

        companion object {

            fun format(response: Response<*>, t: Throwable?): String {
                // Reading the raw request is guarded. If it throws, request is null, and
                // request?.url.toString() then appends the text "null".
                val request = try {
                    response.raw().request
                } catch (ignored: Throwable) {
                    null
                }

                val msg = StringBuilder()
                msg.append("request_url=\"").append(request?.url.toString()).append("\", ")
                msg.append("response_code=").append(response.code()).append(", ")
                // string() consumes the error body. The earlier read in onError used peek(), so
                // the body is still available here.
                msg.append("response_body=\"").append(response.errorBody()?.string() ?: "")
                msg.append('"')

                // The header is added only when there is a throwable to list below it.
                if (t != null) {
                    msg.append("\nCaused by:")
                }

                // Walk the cause chain, one line per throwable
                var cause: Throwable? = t
                // Example: a JsonParseException caused by a MalformedJsonException prints two
                // lines under "Caused by:". The loop stops when a throwable is its own cause,
                // which otherwise would repeat forever.
                while (cause != null) {
                    val current: Throwable = cause
                    val text = current.toString().ifEmpty {
                        current::class.java.simpleName
                    }
                    msg.append('\n').append(text)
                    if (current.cause == current) break
                    cause = current.cause
                }

                return msg.toString()
            }

            /**
             * Always returns null, so MessageParserExceptionDetail is created without a cause.
             */
            fun format(t: Throwable?): Throwable? = null
        }
    }

    /**
     * The same flow for calls with no response body. It extends RestCallback<Void> directly, so it
     * keeps its own ignoreCanceled, isCanceled and default-message helpers. Timeout, failure and
     * connectivity handlers are open here, with defaults like those in Simple.
     */
    abstract class Nothing : RestCallback<Void>() {

        open val ignoreCanceled: Boolean = false

        override fun onSuccess(call: Call<Void>?, response: Response<Void>) {
            if (isCanceled(call)) return

            // No null-body check here, because a Void response never carries a body to pass on.
            onSuccess()
        }

        override fun onError(call: Call<Void>?, response: Response<Void>) {
            if (isCanceled(call)) return

            QosUtil.isQosResponse(response).let {
                if (it != QosUtil.QosType.NONE) {
                    onQosReceive(it, response.code())

                    return
                }
            }

            if (response.code() == 401 || response.code() == 403) {
                onSessionExpired()
                return
            }

            val message = response.errorBody()?.source()?.peek()?.readUtf8()?.let {
                if (it.isEmpty()) {
                    createDefaultErrorMessage()
                } else {
                    try {
                        val error = GsonUtils.fromJson(it, Message::class.java)
                        if (error.text.isNullOrEmpty()) {
                            createDefaultErrorMessage()
                        } else {
                            error
                        }
                    } catch (e: Exception) {
                        if (e is JsonParseException) {
                            Timber.tag("PresenterRestCallback")
                                .e(MessageParserExceptionDetail(response, e), "Failed to parse error message")
                        }
                        createDefaultErrorMessage()
                    }
                }
            } ?: createDefaultErrorMessage()

            onError(call, message)
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            if (isCanceled(call)) return

            if (t is SocketTimeoutException) {
                onTimeout()
            } else if (t is SocketException || t is NoConnectivityException || t is UnknownHostException) {
                onConnectivityError(t)
            } else {
                onFailure(t)
            }
        }

        fun isCanceled(call: Call<Void>?): Boolean {
            return if (ignoreCanceled) false else call?.isCanceled ?: false
        }

        fun createDefaultErrorMessage(): Message = Companion.createDefaultErrorMessage()
        fun createDefaultQosMessage(): Message = Companion.createDefaultQosMessage()

        abstract fun onSuccess()
        abstract fun onSessionExpired()
        /**
         * The default drops the call and forwards only the message to onError(message).
         */
        open fun onError(call: Call<Void>?, message: Message) {
            onError(message)
        }
        abstract fun onError(message: Message)
        open fun onTimeout() {
            val message = createDefaultErrorMessage().copy(
                text = CoreResource.getString(R.string.mop_dialog_timeout_message)
            )
            onError(null, message)
        }
        open fun onFailure(t: Throwable) {
            onError(null, createDefaultErrorMessage())
        }
        open fun onConnectivityError(t: Throwable) {
            val message = createDefaultErrorMessage().copy(
                text = CoreResource.getString(R.string.MinhaOi_dialogMsgNoInternetConection)
            )
            onError(null, message)
        }
        abstract fun onQosReceive(qosType: QosUtil.QosType, code: Int)
    }
}
