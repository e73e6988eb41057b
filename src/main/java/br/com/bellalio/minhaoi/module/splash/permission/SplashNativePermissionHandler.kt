/*
 * Asks for ordinary runtime permissions in a single batch. The batch holds the DialInterceptor
 * permissions, plus the notification permission on Android 13 and above. The handler always
 * reports itself as required and needs no setup, so init runs the callback at once.
 */
package br.com.bellalio.minhaoi.module.splash.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.module.splash.SplashContract

class SplashNativePermissionHandler(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Array<String>>,
) : SplashContract.PermissionHandler {
    /**
     * Because this is a set, a permission listed twice is requested only once.
     */
    private val permissions = mutableSetOf<String>()

    override val isRequired: Boolean
        get() = true

    init {
        permissions += DialInterceptor.getPermissions()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions += Manifest.permission.POST_NOTIFICATIONS
        }
    }

    /**
     * True only when every permission in the set is granted. An empty set would count as granted.
     */
    override val isGranted: Boolean
        get() = permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

    override fun init(callback: () -> Unit) {
        callback()
    }

    override fun request() {
        launcher.launch(permissions.toTypedArray())
    }
}
