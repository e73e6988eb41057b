package br.com.bellalio.recarga.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog shown while a request runs; it cannot be cancelled by the user.
 */
public class DefaultProgressDialog {

    private final ProgressDialog mDialog;

    public DefaultProgressDialog(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(context.getString(br.com.bellalio.recarga.R.string.label_loading));
        mDialog.setCancelable(false);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.setCancelable(false);
            mDialog.setOnCancelListener(null);
            mDialog.show();
        }
    }

    /**
     * Shows the dialog; the back key cancels it and runs onCancel.
     */
    public void show(android.content.DialogInterface.OnCancelListener onCancel) {
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(onCancel);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
