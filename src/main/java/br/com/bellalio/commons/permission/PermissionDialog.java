package br.com.bellalio.commons.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user whether to go on with a permission request: a title, a message and two buttons
 * (granted: continue, denied: cancel). Not cancelable, so one of the two buttons decides.
 */
public class PermissionDialog {

    private final Context mContext;
    private int mTitle;
    private int mMessage;
    private DialogInterface.OnClickListener mGrantedListener;
    private DialogInterface.OnClickListener mDeniedListener;

    private PermissionDialog(Context context) {
        mContext = context;
    }

    public static PermissionDialog with(Context context) {
        return new PermissionDialog(context);
    }

    public PermissionDialog setTitle(int title) {
        mTitle = title;
        return this;
    }

    public PermissionDialog setMessage(int message) {
        mMessage = message;
        return this;
    }

    public PermissionDialog setButtonGrantedListener(DialogInterface.OnClickListener listener) {
        mGrantedListener = listener;
        return this;
    }

    public PermissionDialog setButtonDeniedListener(DialogInterface.OnClickListener listener) {
        mDeniedListener = listener;
        return this;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, mGrantedListener)
                .setNegativeButton(android.R.string.cancel, mDeniedListener)
                .show();
    }
}
