/*
 * Answers a Dexter rationale callback with a PermissionDialog built from the given title and
 * message resource ids. The grant button resumes the pending request through the token. The deny
 * button cancels the request and then shows the denial text as a long toast.
 */
package br.com.bellalio.commons.permission.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import br.com.bellalio.commons.permission.PermissionDialog;

import com.karumi.dexter.PermissionToken;

public class DefaultOnPermissionRationaleShouldBeShownListener implements OnPermissionRationaleShouldBeShownListener {

    @Override
    public void onPermissionRationaleShouldBeShown(final Context context, final PermissionToken token, int title, int message, final int deniedMessage) {
        PermissionDialog
                .with(context)
                .setTitle(title)
                .setMessage(message)
                .setButtonGrantedListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        token.continuePermissionRequest();
                    }
                })
                .setButtonDeniedListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling here settles the token on the deny path, as continuing does
                        // on the grant path, so each button answers the token once.
                        token.cancelPermissionRequest();
                        Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
                    }
                })
                .show();
    }
}
