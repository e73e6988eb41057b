/*
 * Turns failed Retrofit responses and thrown network errors into user-facing dialogs. Each handler
 * first checks canShowDialog and stops if the backing activity is finishing or destroyed. The two
 * response handlers then let QosUtil consume the response. If it does not, they read the error
 * body as a Message to fill in the dialog's title and text. When there is no body, an empty body
 * or a parse failure, they fall back to the default error dialog. The session-aware variant also
 * sends 401 and 403 to the session-expired dialog before it looks at the body.
 */
package br.com.bellalio.minhaoi.core.network.util

import android.content.Context

import br.com.bellalio.minhaoi.core.extension.activity
import br.com.bellalio.minhaoi.core.extension.ifNull
import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.error.QosUtil
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils

import java.net.HttpURLConnection
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

object MOPRequestErrorUtils {

    @JvmStatic
    fun handleOnError(context: Context, response: Response<*>) {

        if (!canShowDialog(context)) {
            return
        }

        // A true result means QosUtil has already handled the response, so no second dialog is
        // shown.
        if (QosUtil.checkQosResponseWithDialog(context, response)) {
            return
        }

        val error = getError(response)
        // contentLength is -1 when the length is unknown, so such a body still goes on to be
        // parsed.
        if (error == null || error.contentLength() == 0L) {
            DialogUtils.showDefaultErrorDialog(context)
            return
        }

        try {
            // string() consumes the body, so it can be read only once here. Any exception, such as
            // malformed JSON, leads to the catch branch.
            val social = GsonUtils.fromJson(error.string(), Message::class.java)
            DialogUtils.showErrorDialog(context, social.title, social.text)
        } catch (e: Exception) {
            Timber.e("showErrorMessageDialog.catch")
            DialogUtils.showDefaultErrorDialog(context)
        }

    }


    @JvmStatic
    fun handleOnErrorWithSessionFallback(context: Context, response: Response<*>) {

        if (!canShowDialog(context)) {
            return
        }

        if (QosUtil.checkQosResponseWithDialog(context, response)) {
            return
        }

        // Checked before the error body is read, so a 401 or 403 always shows the session-expired
        // dialog, whatever the server sent.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            SessionExpiredUtils.showDialog(context)
            return
        }

        val error = getError(response)
        if (error == null || error.contentLength() == 0L) {
            DialogUtils.showDefaultErrorDialog(context)
            return
        }

        try {
            val social = GsonUtils.fromJson(error.string(), Message::class.java)
            // Both fields must be present. For example, a body with a title but no text gets the
            // default dialog.
            if (social.text != null && social.title != null) {
                DialogUtils.showErrorDialog(context, social.title, social.text)
            } else {
                DialogUtils.showDefaultErrorDialog(context)
            }

        } catch (e: Exception) {
            Timber.e("showErrorMessageDialog.catch")
            DialogUtils.showDefaultErrorDialog(context)
        }

    }

    @JvmStatic
    fun handleOnFailure(context: Context, throwable: Throwable) {

        if (!canShowDialog(context)) {
            return
        }
        // Checked first so that the connectivity message is shown as it is. A missing message is
        // shown as "No message".
        if (throwable is NoConnectivityException) {
            DialogUtils.showErrorDialog(context, "Atenção", throwable.message ?: "No message")
        } else if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is NoRouteToHostException) {
            DialogUtils.showTimeoutErrorDialog(context)
        } else {
            DialogUtils.showDefaultErrorDialog(context)
        }

    }

    // Without a backing activity the dialog is still allowed; otherwise the activity must be alive
    fun canShowDialog(context: Context): Boolean {
        return context.activity.ifNull({
            Timber.e("Can not found activity for context. (${context.javaClass.canonicalName})")
            true
        }, { activity ->
            !(activity.isFinishing || activity.isDestroyed)
        })
    }

    /**
     * An exception thrown while getting the error body is swallowed into null, which callers treat
     * the same as an empty body.
     */
    fun getError(response: Response<*>): ResponseBody? {
        return try {
            response.errorBody()
        } catch (e: Exception) {
            null
        }
    }
}
