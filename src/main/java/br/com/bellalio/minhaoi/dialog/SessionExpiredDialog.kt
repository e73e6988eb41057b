/*
 * Singleton factory that builds the session-expired MaterialDialog by passing the given context to
 * SessionExpiredUtils.
 */
package br.com.bellalio.minhaoi.dialog

import android.content.Context

import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils

import com.afollestad.materialdialogs.MaterialDialog

object SessionExpiredDialog {

    fun create(context: Context): MaterialDialog {
        return SessionExpiredUtils.createDialog(context)
    }

}
