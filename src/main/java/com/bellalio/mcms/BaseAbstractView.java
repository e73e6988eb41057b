/*
 * Base view that shows a blocking "Aguarde..." progress dialog and simple alert dialogs built on
 * the inherited context.
 */
package com.bellalio.mcms;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.com.bellalio.senor.mvp.android.base.AbstractView;

public abstract class BaseAbstractView extends AbstractView {

    /**
     * One dialog is created per view and reused by every displayProgress and hideProgress call.
     */
    ProgressDialog mDialog;

    public BaseAbstractView(Context context) {
        super(context);
        mDialog = new ProgressDialog(mContext);
    }

    public void displayProgress() {

        mDialog.setMessage("Aguarde...");
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgress() {

        mDialog.cancel();
    }

    public void displayErrorMessage(String title, String mensagem, DialogInterface.OnClickListener listener, boolean mostrarCancelar) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title).setMessage(mensagem).setPositiveButton("OK", listener);

        if (mostrarCancelar) {
            // The same listener serves both buttons, so it has to tell them apart by its which
            // argument; with null, both buttons just dismiss.
            alertDialog.setNegativeButton("Cancelar", listener);
        }

        alertDialog.create().show();
    }
}
