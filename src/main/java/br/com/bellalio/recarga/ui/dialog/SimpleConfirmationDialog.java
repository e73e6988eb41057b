/*
 * Both show forms end in the String form, which builds a new AlertDialog with the app's yes and no
 * labels. Yes runs onYes, while no has no listener and only closes the dialog, so a caller gets no
 * callback when the user refuses.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with "yes" and "no": onYes runs only when the user confirms.
 */
public class SimpleConfirmationDialog {

    private final Context mContext;

    public SimpleConfirmationDialog(Context context) {
        mContext = context;
    }

    /**
     * The resource ids are resolved through the stored context before the String form is called.
     */
    public void show(int title, int message, DialogInterface.OnClickListener onYes) {
        show(mContext.getString(title), mContext.getString(message), onYes);
    }

    public void show(String title, String message, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(br.com.bellalio.recarga.R.string.label_yes, onYes)
                .setNegativeButton(br.com.bellalio.recarga.R.string.label_no, null)
                .show();
    }
}
