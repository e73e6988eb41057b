/*
 * Turns failed network calls into dialogs, first asking canNotShowDialog so nothing is shown for a
 * null context or a finishing or destroyed activity. Responses go through the QoS check, then, in
 * the fallback variant, a 401/403 session dialog, then the error body parsed as a Message; empty
 * or unreadable bodies get the default dialog.
 */
package br.com.bellalio.minhaoi.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.core.extension.ContextExtensionsKt;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.error.QosUtil;
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils;

import java.net.SocketTimeoutException;

import retrofit2.Response;

import timber.log.Timber;

public class MOIRequestErrorUtils {
    /**
     * Returns true only for a null context or an activity that is finishing or destroyed; when no
     * activity can be resolved from the context it logs a warning and returns false, so the caller
     * still tries to show the dialog.
     */
    public static boolean canNotShowDialog(Context context) {
        if (context == null) {
            Timber.e("Trying to show dialog with null context");
            return true;
        }
        Activity activity = ContextExtensionsKt.getActivity(context);
        if (activity == null) {
            Timber.w("Can not found activity for context. (%s)", context.getClass().getCanonicalName());
            return false;
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            return false;
        } else {
            return true;
        }
    }

    public static void handleOnError(Context context, Response response) {
        if (canNotShowDialog(context)) {
            return;
        }
        // A true result means the QoS check already handled the response, so no second dialog is
        // shown.
        if (QosUtil.checkQosResponseWithDialog(context, response)) {
            return;
        }
        // A contentLength of 0 goes straight to the default dialog, while an unknown length of -1
        // still goes on to parsing.
        if (response.errorBody() == null || response.errorBody().contentLength() == 0) {
            DialogUtils.showDefaultErrorDialog(context);
            return;
        }
        try {
            // string() reads the whole body; any read or parse exception falls back to the default
            // dialog.
            Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
            DialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
        } catch (Exception e) {
            Timber.e(e, "showErrorMessageDialog.catch");
            DialogUtils.showDefaultErrorDialog(context);
        }
    }

    public static boolean handleSessionExpired(Context context, Response response) {
        if (canNotShowDialog(context)) {
            // Returns false both when no dialog may be shown and when the code is neither 401 nor
            // 403, so false does not mean the session is valid.
            return false;
        }
        if (response.code() == 401 || response.code() == 403) {
            SessionExpiredUtils.showDialog(context);
            return true;
        }
        return false;
    }

    public static void handleOnErrorWithSessionFallback(Context context, Response response) {
        if (canNotShowDialog(context)) {
            return;
        }
        if (QosUtil.checkQosResponseWithDialog(context, response)) {
            return;
        }
        if (response.code() == 401 || response.code() == 403) {
            SessionExpiredUtils.showDialog(context);
            return;
        }
        if (response.errorBody() == null || response.errorBody().contentLength() == 0) {
            DialogUtils.showDefaultErrorDialog(context);
            return;
        }
        try {
            Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
            if (!TextUtils.isEmpty(message.getText())) {
                DialogUtils.showErrorDialog(context, message.getTitle(), message.getText());
                return;
            }
            // Throwing routes an empty text, for example {"title":"X","text":""}, into the catch
            // so the default dialog is shown instead of a blank one.
            throw new IllegalStateException("Mensagem com texto vazio");
        } catch (Exception e) {
            Timber.e(e, "showErrorMessageDialog.catch");
            DialogUtils.showDefaultErrorDialog(context);
        }
    }

    public static void handleOnFailure(Context context, Throwable t) {
        if (canNotShowDialog(context)) {
            return;
        }
        // Only a SocketTimeoutException gets the timeout dialog; every other throwable gets the
        // default one.
        if (t instanceof SocketTimeoutException) {
            DialogUtils.showTimeoutErrorDialog(context);
        } else {
            DialogUtils.showDefaultErrorDialog(context);
        }
    }
}
