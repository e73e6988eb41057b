/*
 * Routes a NetworkResponse with a Message error body either to a success callback or to error
 * handling. handleErrorWithDialog handles every failure itself with a DialogUtils dialog.
 * handleRequest shows nothing and only splits the response between two callbacks.
 * handleErrorWithUnauthorizedCallback shows a dialog and then calls error, except that HTTP 401
 * goes to the unauthorized callback with no dialog. The dialog paths need a Context that can
 * display dialogs.
 */
package br.com.bellalio.minhaoi.errorhandler

import android.content.Context

import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.GsonUtils

import com.haroldadmin.cnradapter.NetworkResponse

class MOIRequestErrorUtilsKt {

    companion object {

        fun handleErrorWithDialog(
            context: Context,
            response: NetworkResponse<Any, Message>,
            success: (NetworkResponse.Success<Any>) -> Unit
        ) {
            when (response) {
                is NetworkResponse.Success -> success(response)

                is NetworkResponse.Error -> {
                    // Error is split again by subtype so that each failure kind picks its own
                    // dialog.
                    when (response) {
                        is NetworkResponse.ServerError -> {
                            // fall back to the default dialog when there is no message to show
                            if (response.body == null || DialogUtils.showErrorDialog(
                                    context,
                                    response.body!!.title,
                                    response.body!!.text
                                ) == null
                            ) DialogUtils.showDefaultErrorDialog(context)
                        }
                        is NetworkResponse.NetworkError -> {
                            // the request could not reach the server
                            DialogUtils.showNoInternetDIalog(context)
                        }
                        is NetworkResponse.UnknownError -> {
                            DialogUtils.showDefaultErrorDialog(context)

                        }
                    }
                }
            }
        }

        fun handleRequest(
            response: NetworkResponse<Any, Message>,
            success: (response: NetworkResponse.Success<Any>) -> Unit,
            error: (response: NetworkResponse.ServerError<Message>?) -> Unit
        ) {
            when (response) {
                is NetworkResponse.Success -> success(response)
                else -> error(response as? NetworkResponse.ServerError)
            }
        }

        fun handleErrorWithUnauthorizedCallback(
            context: Context,
            response: NetworkResponse<Any, Message>, success: (response: NetworkResponse.Success<Any>) -> Unit,
            unauthorized: () -> Unit,
            error: () -> Unit
        ) {
            when (response) {
                is NetworkResponse.Success -> success(response)
                is NetworkResponse.ServerError -> {
                    // A 401 goes only to unauthorized, so neither a dialog nor the error callback
                    // runs.
                    if (response.code == 401) {
                        unauthorized()
                    } else {
                        try {
                            // The body is written to JSON and read back as Message, so any object
                            // shape is accepted; if that conversion throws, the catch shows the
                            // default dialog instead.
                            GsonUtils.fromJson(
                                GsonUtils.toJson(response.body),
                                Message::class.java
                            ).apply {
                                DialogUtils.showErrorDialog(context, title, text)
                            }
                        } catch (e: Exception) {
                            DialogUtils.showDefaultErrorDialog(context)
                        } finally {
                            // In finally, error() runs whether the parsed message dialog or the
                            // default dialog was shown.
                            error()
                        }
                    }
                }
                is NetworkResponse.NetworkError -> {
                    DialogUtils.showNoInternetDIalog(context)
                    error()
                }
                is NetworkResponse.UnknownError -> {
                    // Unknown errors are also checked for 401 so they behave like an unauthorized
                    // server error; any other code gets the default dialog and error().
                    when (response.code) {
                        401 -> {
                            unauthorized()
                        }
                        else -> {
                            DialogUtils.showDefaultErrorDialog(context)
                            error()
                        }
                    }
                }

            }
        }
    }
}
