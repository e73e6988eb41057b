/*
 * Turns failed network responses and call failures into user-facing dialogs. Each response handler
 * first passes the response to QosWrapper. It goes on only when that call returns false, which the
 * code treats as the response not being handled there. The handler then reads the error body as
 * JSON and shows its title and text, or shows the default error dialog when there is no body or it
 * cannot be read. One variant first checks for an expired session and offers a forced logout. The
 * two onFailure handlers pick between the timeout dialog and the default dialog.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.QosWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.oi.shared.model.McmsErrorMessage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

import timber.log.Timber;

public class MOPRequestErrorUtils {


    /**
     * Reads the Retrofit 2 error body as a Message and shows its title and text. A body that fails
     * to parse, or parses to null, throws inside the try. The catch then shows the default dialog,
     * so the user gets exactly one dialog unless QosWrapper already took the response.
     */
    public static void handleOnError(@NonNull Context context, @NonNull Response response){

        if(!QosWrapper.checkQosResponseWithDialog(context, response)) {
            // OkHttp reports an unknown length as -1, which passes this check and still gets
            // parsed; only a missing body or an explicitly empty one goes straight to the default
            // dialog.
            if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                try {
                    Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    MOPDialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    MOPDialogUtils.showDefaultErrorDialog(context);
                }
            } else {
                MOPDialogUtils.showDefaultErrorDialog(context);
            }
        }
    }

    /**
     * Same flow as handleOnError, with an expired-session branch checked before the error body is
     * read.
     */
    public static void handleOnErrorWithSessionFallback(@NonNull final Context context, @NonNull Response response){

        if(!QosWrapper.checkQosResponseWithDialog(context, response)) {
            // Both conditions must hold. A 401 without the X-MIP-Challenge header, or with an
            // empty one, falls through to normal error-body parsing.
            if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                MOPDialogUtils.showSessionExpiredDialog(context, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only when the user presses the session-expired dialog's button. It
                        // unregisters in the background using the MSISDN stored in Hawk, logs out,
                        // and then opens the login deep link.
                        String msisdn = Hawk.get("MOP_MSISDN");
                        new MOPNGTUtils(context, msisdn).unregisterInBackground();
                        MOPLogoutUtils.doMOPLogout();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
                        // CLEAR_TASK only takes effect together with NEW_TASK; the pair wipes the
                        // current task, so Back cannot return to screens of the expired session.
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(browserIntent);
                    }
                });
            } else if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                try {
                    Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    MOPDialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    MOPDialogUtils.showDefaultErrorDialog(context);
                }
            } else {
                MOPDialogUtils.showDefaultErrorDialog(context);
            }
        }
    }

    /**
     * Overload for the older retrofit.Response type. QosWrapper gets only the status code here,
     * not the whole response.
     */
    public static void handleOnError(@NonNull Context context, @NonNull retrofit.Response response){

        if(!QosWrapper.checkQosResponseWithDialog(context, response.code())) {
            // This body type declares IOException on its accessors, so this outer try is required;
            // an I/O failure ends in the default dialog just like a parse failure.
            try {
                if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                        MOPDialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        MOPDialogUtils.showDefaultErrorDialog(context);
                    }
                } else {
                    MOPDialogUtils.showDefaultErrorDialog(context);
                }
            } catch (IOException e) {
                Timber.e("showErrorMessageDialog.catch");
                MOPDialogUtils.showDefaultErrorDialog(context);
            }
        }
    }


    /**
     * Parses the error body as McmsErrorMessage first. When that has text, the text is shown under
     * the app's default error title. Otherwise the same string is parsed again as a Message, and
     * its text is shown only if non-empty. With neither, or if any step throws, the default dialog
     * is shown.
     */
    public static void handleOnErrorMcms(@NonNull Context context, @NonNull Response response){

        if(!QosWrapper.checkQosResponseWithDialog(context,response)) {
            if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                try {
                    // The body can only be read once, so keep it for both parse attempts
                    String errorBody = response.errorBody().string();
                    McmsErrorMessage mcmsErrorMessage = GsonUtils.fromJson(errorBody, McmsErrorMessage.class);

                    if(!TextUtils.isEmpty(mcmsErrorMessage.getTexto())) {
                        MOPDialogUtils.showErrorDialog(context,
                                context.getString(R.string.mop_dialog_default_error_title),
                                mcmsErrorMessage.getTexto());
                    }else{
                        Message message = GsonUtils.fromJson(errorBody, Message.class);

                        if(message != null && !TextUtils.isEmpty(message.getText())) {
                           MOPDialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
                        }else{
                            MOPDialogUtils.showDefaultErrorDialog(context);
                        }
                    }
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");
                    MOPDialogUtils.showDefaultErrorDialog(context);
                }
            } else {
                MOPDialogUtils.showDefaultErrorDialog(context);
            }
        }
    }

    /**
     * Only SocketTimeoutException gets the timeout dialog; every other throwable, including other
     * IOExceptions, gets the default dialog.
     */
    public static void handleOnFailure(@NonNull Context context, @NonNull Throwable t){
        if (t instanceof SocketTimeoutException) {
            MOPDialogUtils.showTimeoutErrorDialog(context);
        } else {
            MOPDialogUtils.showDefaultErrorDialog(context);
        }
    }

    /**
     * An error code of 0 is treated as a timeout; any other value, negative included, shows the
     * default dialog.
     */
    public static void handleOnFailure(@NonNull Context context, int errorCode){
        if (errorCode == 0) {
            MOPDialogUtils.showTimeoutErrorDialog(context);
        } else {
            MOPDialogUtils.showDefaultErrorDialog(context);
        }
    }
}
