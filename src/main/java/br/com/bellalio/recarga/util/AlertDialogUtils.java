/*
 * Shows SimpleAlertDialog popups from resource ids or plain strings, and turns failed HTTP error
 * bodies into dialogs. Each body handler reads the body as text, parses it with GsonUtils into one
 * of two error shapes, and shows its text when present. If reading or parsing fails, or the text
 * is empty, it falls back to the generic unexpected-error dialog.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.ErrorMessage;
import br.com.bellalio.recarga.model.McmsErrorMessage;
import br.com.bellalio.recarga.ui.dialog.SimpleAlertDialog;

import com.squareup.okhttp.ResponseBody;

import timber.log.Timber;

public class AlertDialogUtils {

    /**
     * Both ids are resolved with getString before showing, and the listener is passed to
     * SimpleAlertDialog.show for the positive button.
     */
    public static void showSimpleMessage(Context context, int titleResid, int messageResid, DialogInterface.OnClickListener positiveButtonClick) {
        new SimpleAlertDialog(context).show(context.getString(titleResid), context.getString(messageResid), positiveButtonClick);
    }

    public static void showSimpleMessage(Context context, String title, String message, DialogInterface.OnClickListener positiveButtonClick) {
        new SimpleAlertDialog(context).show(title, message, positiveButtonClick);
    }

    /**
     * The overloads without a listener call the two-argument show.
     */
    public static void showSimpleMessage(Context context, int titleResid, int messageResid) {
        new SimpleAlertDialog(context).show(context.getString(titleResid), context.getString(messageResid));
    }

    public static void showSimpleMessage(Context context, String title, String message) {
        new SimpleAlertDialog(context).show(title, message);
    }

    /**
     * Title and message come from the fixed no-internet resources.
     */
    public static void showNoInternetErrorDialog(Context context) {
        SimpleAlertDialog alertDialog = new SimpleAlertDialog(context);
        alertDialog.show(context.getString(R.string.dynamicbox_internet_off_title), context.getString(R.string.dynamicbox_internet_off_message));
    }

    public static void showUnexpectedErrorDialog(Context context) {
        SimpleAlertDialog alertDialog = new SimpleAlertDialog(context);
        alertDialog.show(context.getString(R.string.dynamicbox_exception_title), context.getString(R.string.dynamicbox_exception_message));
    }

    public static void showErrorMessageDialog(Context context, ResponseBody errorBody) {
        ErrorMessage errorMessage = null;
        try {
            // ResponseBody.string() consumes the body, so the caller cannot read it again after
            // this call.
            String errorMessageStr = errorBody.string();
            errorMessage = GsonUtils.fromJson(errorMessageStr, ErrorMessage.class);
        } catch (Exception e) {
            Timber.e("showErrorMessageDialog.catch", e);
        }

        // A parsed message with empty text is treated as unreadable. The title is not checked.
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.getText())) {
            showErrorMessageDialog(context, errorMessage);
        } else {
            AlertDialogUtils.showUnexpectedErrorDialog(context);
        }
    }

    public static void showMcmsErrorMessageDialog(Context context, ResponseBody errorBody) {
        McmsErrorMessage errorMessage = null;
        try {
            String errorMessageStr = errorBody.string();
            // This error shape keeps its text in getTexto and carries no title.
            errorMessage = GsonUtils.fromJson(errorMessageStr, McmsErrorMessage.class);
        } catch (Exception e) {
            Timber.e("showMcmsErrorMessageDialog.catch", e);
        }

        // Routes to the McmsErrorMessage overload, which uses the fixed attention label as the
        // title.
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.getTexto())) {
            showErrorMessageDialog(context, errorMessage);
        } else {
            AlertDialogUtils.showUnexpectedErrorDialog(context);
        }
    }

    private static void showErrorMessageDialog(Context context, McmsErrorMessage errorMessage) {
        SimpleAlertDialog alertDialog = new SimpleAlertDialog(context);
        alertDialog.show(context.getString(R.string.label_attention), errorMessage.getTexto());
    }

    /**
     * The title comes straight from the parsed message and may be empty; only the text was checked
     * earlier.
     */
    private static void showErrorMessageDialog(Context context, ErrorMessage errorMessage) {
        SimpleAlertDialog alertDialog = new SimpleAlertDialog(context);
        alertDialog.show(errorMessage.getTitle(), errorMessage.getText());
    }
}
