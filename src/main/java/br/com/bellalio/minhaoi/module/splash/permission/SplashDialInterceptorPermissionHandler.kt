/*
 * Adapts DialInterceptor's special-permission handlers to the splash permission contract. Each
 * subclass picks a wrapped handler and supplies its own dialog title and message. The base class
 * shares the request flow: it shows a dialog that cannot be cancelled, then either launches the
 * handler's settings Intent through the launcher or calls bypass. Bypass also runs when no Intent
 * exists or when launching throws, so the caller continues through either bypass or the launcher's
 * result.
 */
package br.com.bellalio.minhaoi.module.splash.permission

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.module.splash.SplashContract
import br.com.bellalio.minhaoi.util.DialogUtils

import timber.log.Timber

/**
 * The context builds dialogs and strings, and the launcher opens the settings Intent. Bypass is
 * the continuation used whenever the permission is skipped or cannot be requested.
 */
sealed class SplashDialInterceptorPermissionHandler(
    protected val context: Context,
    protected val launcher: ActivityResultLauncher<Intent>,
    protected val bypass: () -> Unit,
    private val handler: DialInterceptor.PermissionHandler,
) : SplashContract.PermissionHandler {
    /**
     * This property and isGranted ask the wrapped handler on each read, so they reflect the
     * current state instead of a stored value.
     */
    override val isRequired: Boolean
        get() = handler.isRequired()

    override val isGranted: Boolean
        get() = handler.isGranted()

    override fun init(callback: () -> Unit) {
        handler.init(callback)
    }

    override fun request() {
        val intent = handler.getRequest()

        // Without an Intent there is nothing to open, so the flow logs the problem and moves on
        // through bypass without showing a dialog.
        if (intent == null) {
            Timber.e("Required Intent is null")
            bypass()
            return
        }

        // Because the dialog is not cancelable, the user must press a button: the positive one
        // launches the Intent and the negative one bypasses.
        DialogUtils.showDialog(
            context,
            dialogTitle,
            dialogMessage,
            context.getString(R.string.moi_hub_dialog_common_permission_positive),
            { _, _ -> launch(intent) },
            context.getString(R.string.moi_hub_dialog_common_permission_negative),
            { _, _ -> bypass() },
            cancelable = false,
        )
    }

    private fun launch(intent: Intent) {
        // The launcher can throw when no activity handles the Intent. The recover block logs the
        // error and bypasses, so a failed launch never stops the splash flow, and its result is
        // discarded.
        runCatching { launcher.launch(intent) }
            .recover {
                Timber.e(it, "Failed to launch Intent")
                bypass()
            }
    }

    /**
     * Subclasses resolve these texts from resources on each access.
     */
    protected abstract val dialogTitle: String
    protected abstract val dialogMessage: String

    class AutoStart(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        bypass: () -> Unit,
    ) : SplashDialInterceptorPermissionHandler(
        context,
        launcher,
        bypass,
        handler = DialInterceptor.createAutoStartPermissionHandler(context),
    ) {
        override val dialogTitle: String
            get() = context.getString(R.string.moi_hub_dialog_permission_auto_start_title)

        override val dialogMessage: String
            get() {
                // The restriction text fills the second slot of the shared permission template,
                // and the app name fills the first.
                val restriction = context.getString(R.string.moi_hub_dialog_permission_auto_start_message)
                return context.getString(
                    R.string.moi_hub_dialog_common_permission_message,
                    context.getString(R.string.app_name),
                    restriction,
                )
            }
    }

    /**
     * This subclass differs from the others only in its wrapped handler factory and its resource
     * strings.
     */
    class Overlay(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        bypass: () -> Unit,
    ) : SplashDialInterceptorPermissionHandler(
        context,
        launcher,
        bypass,
        handler = DialInterceptor.createOverlayPermissionHandler(context),
    ) {
        override val dialogTitle: String
            get() = context.getString(R.string.moi_hub_dialog_permission_draw_overlay_title)

        override val dialogMessage: String
            get() {
                val restriction = context.getString(R.string.moi_hub_dialog_permission_draw_overlay_message)
                return context.getString(
                    R.string.moi_hub_dialog_common_permission_message,
                    context.getString(R.string.app_name),
                    restriction,
                )
            }
    }

    class XiaomiBackground(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        bypass: () -> Unit,
    ) : SplashDialInterceptorPermissionHandler(
        context,
        launcher,
        bypass,
        handler = DialInterceptor.createXiaomiBackgroundPermissionHandler(context),
    ) {
        override val dialogTitle: String
            get() = context.getString(R.string.moi_hub_dialog_permission_xiaomi_background_title)

        override val dialogMessage: String
            get() {
                val restriction = context.getString(R.string.moi_hub_dialog_permission_xiaomi_background_message)
                return context.getString(
                    R.string.moi_hub_dialog_common_permission_message,
                    context.getString(R.string.app_name),
                    restriction,
                )
            }
    }
}
