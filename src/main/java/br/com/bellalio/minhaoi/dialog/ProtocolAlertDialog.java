/*
 * Shows a dialog with a protocol number in a large, centred TextView and a close button. When the
 * number is not blank, it also adds a button that copies the number to the clipboard and confirms
 * with a toast. show builds the dialog, and createPositiveButtonClick supplies the copy action,
 * choosing the clipboard API by SDK level.
 */
package br.com.bellalio.minhaoi.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;

public class ProtocolAlertDialog {

    public static void show(final Context context, String protocolo){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        final TextView msgProtocol = new TextView(context);
        // setPadding takes raw pixels, so the 40-pixel top and bottom gap looks different across
        // screen densities.
        msgProtocol.setPadding(0, 40, 0, 40);

        // protocolo must be non-null because trim is called on it. A blank value such as "  " gets
        // no copy button and is shown as "-". The dialog is made non-cancelable only when copying
        // is offered.
        if (context != null && !"".equals(protocolo.trim())) {
            OnClickListener listener = createPositiveButtonClick(
                    context, protocolo);

            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("Copiar N\u00famero", listener);
        } else {
            protocolo = "-";
        }

        msgProtocol.setText(protocolo);
        msgProtocol.setTextSize(20);
        msgProtocol.setGravity(Gravity.CENTER_HORIZONTAL);

        alertDialogBuilder.setView(msgProtocol);
        alertDialogBuilder.setTitle("N\u00famero do Protocolo: ");
        // When copying is offered, this button is the only way to close the dialog, because
        // setCancelable(false) blocks back and outside-touch dismissal.
        alertDialogBuilder.setNegativeButton("Fechar",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static OnClickListener createPositiveButtonClick(
            final Context context, final String protocolo) {
        return new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Before Honeycomb only the deprecated text-based ClipboardManager exists. Later
                // levels store a labelled ClipData as the primary clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(protocolo);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(
                            "Protocolo da sess\u00e3o Minha Oi", protocolo);
                    clipboard.setPrimaryClip(clip);
                }

                Toast.makeText(context,
                        R.string.msg_protocol_copied_to_clipboard,
                        Toast.LENGTH_SHORT).show();
            }
        };
    }

}
