/*
 * Each show call builds and shows a new AlertDialog from the stored context. The String and
 * resource-id forms both end in the three-argument show with a null listener, so their OK button
 * only closes the dialog.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a title and an OK button.
 */
public class SimpleAlertDialog {

    private final Context mContext;

    public SimpleAlertDialog(Context context) {
        mContext = context;
    }

    public void show(String title, String message) {
        show(title, message, null);
    }

    /**
     * title and message are string resource ids, resolved with getString before use.
     */
    public void show(int title, int message) {
        show(mContext.getString(title), mContext.getString(message), null);
    }

    public void show(String title, String message, DialogInterface.OnClickListener onOkClick) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOkClick)
                .show();
    }
}
