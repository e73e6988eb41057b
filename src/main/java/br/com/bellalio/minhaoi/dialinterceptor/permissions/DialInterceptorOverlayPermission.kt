/*
 * Handles the draw-over-other-apps permission: below API 23 (M) it counts as granted and has no
 * request intent, and from M on the request opens the system overlay settings for this package.
 */
package br.com.bellalio.minhaoi.dialinterceptor.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor

class DialInterceptorOverlayPermission(@JvmField val context: Context) : DialInterceptor.PermissionHandler {

    override fun init(callback: () -> Unit) {
        callback()
    }

    override fun isRequired(): Boolean {
        // Always required, even below M, where isGranted is already true.
        return true
    }

    override fun isGranted(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    override fun getRequest(): Intent? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) null
        else Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${context.packageName}")
        )
    }

}
