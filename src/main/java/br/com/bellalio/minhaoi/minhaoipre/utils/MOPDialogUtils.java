/*
 * Static helpers that each build a MaterialDialog, show it right away and return it, so the caller
 * can keep a handle to dismiss it later. The overloads differ in whether the texts come from
 * string resources or Strings, which buttons and callbacks exist, and whether the back key and
 * outside touches can close the dialog. A button with no callback only closes the dialog.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.View;

import br.com.bellalio.minhaoi.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class MOPDialogUtils {

    /**
     * progress(true, 0) gives an indeterminate spinner, and the 0 maximum is ignored in that mode.
     * The dialog is cancelable, so the back key cancels it and cancelListener runs.
     */
    public static MaterialDialog showLoadingDialog(Context context, @StringRes int titleResId, @StringRes int messageResId, DialogInterface.OnCancelListener cancelListener) {
        return new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(messageResId)
                .cancelable(true)
                .cancelListener(cancelListener)
                .progress(true, 0)
                .show();
    }

    /**
     * allowBackPress controls both the back key and touches outside the dialog. When it is false,
     * neither can close the dialog, and the caller must dismiss the returned dialog itself.
     */
    public static MaterialDialog showLoadingDialog(Context context, @StringRes int titleResId, @StringRes int messageResId, DialogInterface.OnCancelListener cancelListener, boolean allowBackPress) {
        return new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(messageResId)
                .cancelable(allowBackPress)
                .canceledOnTouchOutside(allowBackPress)
                .cancelListener(cancelListener)
                .progress(true, 0)
                .show();
    }

    /**
     * Cancelable but with no cancel listener, so a user cancel closes the spinner and nothing is
     * notified.
     */
    public static MaterialDialog showLoadingDialog(Context context, @StringRes int titleResId, @StringRes int messageResId) {
        return new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(messageResId)
                .cancelable(true)
                .progress(true, 0)
                .show();
    }

    /**
     * Every text comes from fixed resources. The single button has no callback.
     */
    public static MaterialDialog showDefaultErrorDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .title(R.string.mop_dialog_default_error_title)
                .content(R.string.mop_dialog_default_error_message)
                .positiveText(R.string.mop_dialog_default_error_btn)
                .show();
    }

    /**
     * Takes literal title and message Strings, with the standard error button text.
     */
    public static MaterialDialog showErrorDialog(Context context, String title, String message) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.mop_dialog_default_error_btn)
                .show();
    }

    /**
     * Builds the same dialog as the String showErrorDialog. The name says nothing about errors,
     * but the button text is still the default error button text.
     */
    public static MaterialDialog showDialog(Context context, String title, String message) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .content(message)
            .positiveText(R.string.mop_dialog_default_error_btn)
            .show();
    }

    /**
     * Not cancelable, so the user must press one of the two buttons and the matching callback
     * runs.
     */
    public static MaterialDialog showChooseOptionDialog(Context context, String title, String message, String positiveText, MaterialDialog.SingleButtonCallback positiveCallback, String negativeText, MaterialDialog.SingleButtonCallback negativeCallback) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .content(message)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive(positiveCallback)
            .onNegative(negativeCallback)
            .cancelable(false)
            .show();
    }

    /**
     * Same as the three-String showDialog, but the caller decides whether the back key and outside
     * touches close it.
     */
    public static MaterialDialog showDialog(Context context, boolean cancelable, String title, String message) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .cancelable(cancelable)
                .positiveText(R.string.mop_dialog_default_error_btn)
                .show();
    }

    /**
     * Like the previous overload, but the caller also supplies the button text.
     */
    public static MaterialDialog showDialog(Context context, boolean cancelable, String title, String message, String button) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .content(message)
            .cancelable(cancelable)
            .positiveText(button)
            .show();
    }

    /**
     * Not cancelable, so positiveAction runs on the only way out of the dialog.
     */
    public static MaterialDialog showDialog(Context context, String title, String message, String buttonText, MaterialDialog.SingleButtonCallback positiveAction) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .cancelable(false)
                .positiveText(buttonText)
                .onPositive(positiveAction)
                .show();
    }

    /**
     * Same as the previous overload, but the caller decides whether the dialog can be closed
     * without pressing the button, in which case positiveAction does not run.
     */
    public static MaterialDialog showDialog(Context context, String title, String message, String buttonText, MaterialDialog.SingleButtonCallback positiveAction, boolean cancelable) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .content(message)
            .cancelable(cancelable)
            .positiveText(buttonText)
            .onPositive(positiveAction)
            .show();
    }

    /**
     * Delegates with wrapInScrollView set to false, so a tall custom view is not scrolled by the
     * dialog.
     */
    public static MaterialDialog showDialog(Context context, View view, boolean cancelable, String title, String button) {
        return showDialog(context, view, false, cancelable, title, button);
    }

    /**
     * The custom view takes the place of the message text. When wrapInScrollView is true, the
     * dialog puts the view inside a scroll view.
     */
    public static MaterialDialog showDialog(Context context, View view, boolean wrapInScrollView, boolean cancelable, String title, String button) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .customView(view, wrapInScrollView)
            .cancelable(cancelable)
            .positiveText(button)
            .show();
    }

    /**
     * The resource-id form of showErrorDialog, with the button text also chosen by the caller.
     */
    public static MaterialDialog showErrorDialog(Context context, @StringRes int titleResId, @StringRes int messageResId, @StringRes int positiveResId) {
        return new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(messageResId)
                .positiveText(positiveResId)
                .show();
    }

    /**
     * All texts come from the timeout resources. The button only closes the dialog.
     */
    public static MaterialDialog showTimeoutErrorDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .title(R.string.mop_dialog_timeout_title)
                .content(R.string.mop_dialog_timeout_message)
                .positiveText(R.string.mop_dialog_timeout_btn)
                .show();
    }

    /**
     * Only the positive button has a callback. The negative button just closes the dialog, and the
     * dialog cannot be closed any other way.
     */
    public static MaterialDialog showExchangeNotAllowedDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(R.string.mop_dialog_exchange_not_allowed_title)
                .content(R.string.mop_dialog_exchange_not_allowed_message)
                .positiveText(R.string.mop_dialog_exchange_not_allowed_positive_btn)
                .negativeText(R.string.mop_dialog_exchange_not_allowed_negative_btn)
                .cancelable(false)
                .onPositive(callback)
                .show();
    }

    /**
     * Has a single negative button with no callback and cannot be cancelled, so pressing that
     * button only closes it.
     */
    public static MaterialDialog showDoRechargeDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .title(R.string.mop_dialog_do_recharge_title)
                .content(R.string.mop_dialog_do_recharge_message)
                .negativeText(R.string.mop_dialog_do_recharge_negative_btn)
                .cancelable(false)
                .show();
    }

    /**
     * Not cancelable, so the callback on the only button is the single way to leave the dialog.
     */
    public static MaterialDialog showSessionExpiredDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(R.string.mop_dialog_session_expired_title)
                .content(R.string.mop_dialog_session_expired_message)
                .positiveText(R.string.mop_dialog_session_expired_positive_btn)
                .cancelable(false)
                .onPositive(callback)
                .show();
    }

    /**
     * Shows message text only, with no title, and cannot be cancelled.
     */
    public static MaterialDialog showQosDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(R.string.qos_alert_text)
                .positiveText(R.string.qos_alert_button)
                .cancelable(false)
                .show();
    }

    /**
     * The title and both buttons come from resources, while the content is a String, so it can be
     * built at run time.
     */
    public static MaterialDialog showMigrateConfirmationDialog(Context context, boolean cancelable, @StringRes int title, String content, @StringRes int positivebtn, @StringRes int negativeBtn, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positivebtn)
                .negativeText(negativeBtn)
                .cancelable(cancelable)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .show();
    }
}
