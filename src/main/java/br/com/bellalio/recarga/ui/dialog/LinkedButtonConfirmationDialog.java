/*
 * Each show call builds a new AlertDialog from the stored context. The two-argument form has a
 * single OK button that only closes the dialog. The four-argument form adds a button labelled
 * linkLabel that runs onLinkClick.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with an OK button and, when given, a second button that leads somewhere else.
 */
public class LinkedButtonConfirmationDialog {

    private final Context mContext;

    public LinkedButtonConfirmationDialog(Context context) {
        mContext = context;
    }

    public void show(String title, String message) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * OK moves to the negative slot here so that the link label can take the positive slot and its
     * listener.
     */
    public void show(String title, String message, String linkLabel, DialogInterface.OnClickListener onLinkClick) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .setPositiveButton(linkLabel, onLinkClick).show();
    }
}
