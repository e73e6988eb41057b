/*
 * Hook that receives a context, the Dexter token to settle, and resource ids for title, message
 * and denial text.
 */
package br.com.bellalio.commons.permission.listener;

import android.content.Context;

import com.karumi.dexter.PermissionToken;

public interface OnPermissionRationaleShouldBeShownListener {

    void onPermissionRationaleShouldBeShown(Context context, PermissionToken token, int title, int message, int deniedMessage);
}
