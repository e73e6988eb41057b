/*
 * Builds and at once shows an AlertDialog or a plain Dialog on the given activity, setting the
 * title, message, buttons, list items or custom view first. The methods that return the dialog let
 * the caller dismiss it later.
 */
package br.com.bellalio.recarga.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;

public class DialogUtils {

    public static void showDialogList(Activity activity, String title, CharSequence[] items, DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // Tapping an item calls listener with the item's index, and the list dialog closes on
        // selection.
        builder.setItems(items, listener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static AlertDialog showDialog(Activity activity, String message, String positiveText, DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, listener);
        // The dialog is not cancelable, so back press and outside touches leave it open and only
        // the positive button closes it.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message,
                                              String positiveText, boolean cancelable,
                                              DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, listener);
        builder.setCancelable(cancelable);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    public static void showAlertDialogWithView(Activity activity, String title, View view,
                                               String button, DialogInterface.OnClickListener buttonOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // The title comes from the builder, while the view and the positive button are set on the
        // created dialog before it is shown.
        AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, button, buttonOnClickListener);
        alertDialog.show();
    }

    public static void showAlertDialogWithView(Activity activity, String title, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);
        // With no button, this dialog closes only through back press or an outside touch, which
        // cancelable allows.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public static Dialog showDialogWithView(Activity activity, int idLayout, int idButton,
                                            View.OnClickListener onButtonClickListener) {

        Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(idLayout);
        // idButton must exist in idLayout; otherwise findViewById returns null and this line
        // throws.
        dialog.findViewById(idButton).setOnClickListener(onButtonClickListener);
        dialog.show();
        return dialog;
    }
}
