/*
 * Builds and shows the app's MaterialDialog popups: loading, generic, error, timeout, session,
 * network, QoS, option, server-selection and reCAPTCHA dialogs. Most entry points fill in string
 * resources and call showDialog, which delegates to the private builder that maps each optional
 * text and listener onto a MaterialDialog.Builder. Dialogs needing extra parts, such as a neutral
 * button or a checkbox, take the unshown builder, add that part and then show it. Every method
 * shows its dialog immediately, and all but the reCAPTCHA one return it so callers can dismiss it
 * later.
 */
package br.com.bellalio.minhaoi.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.oi.shared.url.UrlConst
import com.afollestad.materialdialogs.MaterialDialog


object DialogUtils {

    @JvmStatic
    @JvmOverloads
    fun showLoadingDialog(context: Context, @StringRes titleId: Int, @StringRes textId: Int, listener: DialogInterface.OnCancelListener? = null, cancelable: Boolean = true): MaterialDialog {
        val dialog = MaterialDialog.Builder(context)
            .customView(R.layout.moi_dialog_loading, false)
            .cancelListener { listener?.onCancel(it) }
            .cancelable(cancelable)
            .canceledOnTouchOutside(cancelable)
            .show()
        // The custom view was set on the builder above, so it is present here and the !! assertion
        // holds.
        val view = dialog.customView!!
        val title = view.findViewById<TextView>(R.id.moi_loading_dialog_title)
        val text = view.findViewById<TextView>(R.id.moi_loading_dialog_text)

        title.text = context.getString(titleId)
        text.text = context.getString(textId)

        return dialog
    }


    @JvmStatic
    @JvmOverloads
    fun showDialog(context: Context, title: CharSequence? = null, message: CharSequence? = null,
                   positiveText: CharSequence? = null, positiveListener: DialogInterface.OnClickListener? = null,
                   negativeText: CharSequence? = null, negativeListener: DialogInterface.OnClickListener? = null,
                   cancelable: Boolean = true, customView: View? = null, scrollable: Boolean = false): MaterialDialog {

        return builder(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
                cancelable, customView, scrollable).show()
    }

    /** What showDialog shows, not shown yet, for the dialogs that add a button or a checkbox. */
    private fun builder(context: Context, title: CharSequence? = null, message: CharSequence? = null,
                        positiveText: CharSequence? = null, positiveListener: DialogInterface.OnClickListener? = null,
                        negativeText: CharSequence? = null, negativeListener: DialogInterface.OnClickListener? = null,
                        cancelable: Boolean = true, customView: View? = null, scrollable: Boolean = false): MaterialDialog.Builder {

        // Each optional piece is applied only when non-null, so passing null leaves that part of
        // the dialog out entirely rather than showing an empty element.
        val dialog = MaterialDialog.Builder(context)

        // The title is passed through toString(), so any spans or styling in a CharSequence title
        // are dropped, while the message keeps its CharSequence.
        title?.let { dialog.title(it.toString()) }

        message?.let { dialog.content(it) }

        customView?.let { dialog.customView(it, scrollable) }

        // MaterialDialog callbacks are adapted to DialogInterface listeners with the standard
        // BUTTON_POSITIVE value as the which argument. A positiveListener passed without
        // positiveText is never attached.
        positiveText?.let {
            dialog.positiveText(it).onPositive { d, _ ->
                positiveListener?.onClick(d, DialogInterface.BUTTON_POSITIVE)
            }
        }

        // Same adaptation for the negative button, reporting BUTTON_NEGATIVE; a listener without
        // negativeText is ignored.
        negativeText?.let {
            dialog.negativeText(it).onNegative { d, _ ->
                negativeListener?.onClick(d, DialogInterface.BUTTON_NEGATIVE)
            }
        }

        dialog.cancelable(cancelable)

        return dialog
    }

    /**
     * Uses the default error title, message and button text; the button gets a null listener, so
     * no extra action runs on tap.
     */
    @JvmStatic
    fun showDefaultErrorDialog(context: Context): MaterialDialog {

        return showDialog(context,
                context.getString(R.string.mop_dialog_default_error_title),
                context.getString(R.string.mop_dialog_default_error_message),
                context.getString(R.string.mop_dialog_default_error_btn),
                null)
    }


    /**
     * Resource defaults replace any null title, text or button text from the Message. The listener
     * is chosen in this order: with no target, the button only dismisses. With a target and no
     * alternative action, it dismisses and runs RowTargetUtil.simpleTargetAction. Otherwise it
     * dismisses and hands the target string to the caller's action. In every case the dismiss
     * comes before the action.
     */
    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(context: Context, message: Message, execAlternativeTargetAction: ((String) -> Unit)? = null): MaterialDialog {
        return showDialog(context,
                title = message.title ?: context.getString(R.string.mop_dialog_default_error_title),
                message = message.text ?: context.getString(R.string.mop_dialog_default_error_message),
                positiveText = message.buttonText ?: context.getString(R.string.mop_dialog_default_error_btn),
                positiveListener = when {
                                        // isNullOrEmpty treats "" the same as null, so an empty
                                        // target also gets the dismiss-only listener.
                                        message.target.isNullOrEmpty() -> DialogInterface.OnClickListener { dialog, _ ->
                                                                                dialog.dismiss()
                                                                            }

                                        (execAlternativeTargetAction == null) -> DialogInterface.OnClickListener { dialog, _ ->
                                                                                        dialog.dismiss()
                                                                                        RowTargetUtil.simpleTargetAction(context, message.target)
                                                                                    }

                                        else -> DialogInterface.OnClickListener { dialog, _ ->
                                                    dialog.dismiss()
                                                    execAlternativeTargetAction.invoke(message.target)
                                                }
                                    })

    }

    /**
     * The buttonText default is evaluated from the context at call time, so a caller that passes
     * null explicitly gets a dialog with no button.
     */
    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(context: Context,
                        title: CharSequence? = null,
                        message: CharSequence? = null,
                        buttonText: CharSequence? = context.getString(R.string.mop_dialog_default_error_btn),
                        listener: DialogInterface.OnDismissListener? = null): MaterialDialog {

        // The listener is attached to the dismiss callback, which a cancel also ends in, so it
        // runs once whether the dialog is closed by its button or by back or an outside touch.
        // With no listener, the dialog is shown exactly as showDialog builds it.
        return showDialog(context, title, message, buttonText, null).also {
            // setOnDismissListener is called after show(), so it replaces any dismiss listener set
            // earlier on the returned dialog.
            listener?.let { listener ->
                it.setOnDismissListener { dialog -> listener.onDismiss(dialog) }
            }
        }
    }

    /**
     * Built only from timeout strings with a single button and no listener, so the dialog stays
     * cancelable by default.
     */
    @JvmStatic
    fun showTimeoutErrorDialog(context: Context): MaterialDialog {

        return showDialog(context, title = context.getString(R.string.mop_dialog_timeout_title),
                                    message = context.getString(R.string.mop_dialog_timeout_message),
                                    positiveText = context.getString(R.string.mop_dialog_timeout_btn))
    }


    /**
     * With cancelable = false, back presses and outside touches don't cancel it, so the supplied
     * listener is the caller's only hook for handling the user's response.
     */
    @JvmStatic
    fun showSessionExpiredDialog(context: Context, listener: DialogInterface.OnClickListener?): MaterialDialog {

        return showDialog(context, title = context.getString(R.string.mop_dialog_session_expired_title),
                message = context.getString(R.string.mop_dialog_session_expired_message),
                positiveText = context.getString(R.string.mop_dialog_session_expired_positive_btn),
                positiveListener = listener,
                cancelable = false)
    }

    /**
     * Not cancelable, and its one button has no listener, so its only effect is to close the
     * dialog.
     */
    @JvmStatic
    fun showNoInternetDIalog(context: Context): MaterialDialog {

        return showDialog(context,
                title = context.getString(R.string.mop_dialog_default_error_title),
                message = context.getString(R.string.MinhaOi_dialogMsgNoInternetConection),
                positiveText = context.getString(R.string.mop_dialog_default_error_btn),
                cancelable = false)
    }


    /**
     * The positive button has no listener. The negative button opens a URL from resources with
     * ACTION_VIEW.
     */
    @JvmStatic
    fun showQosDialog(context: Context): MaterialDialog {

        return showDialog(
            context,
            title = context.getString(R.string.qos_alert_title),
            message = context.getString(R.string.qos_alert_text),
            positiveText = context.getString(R.string.qos_alert_button),
            positiveListener = null,
            negativeText = context.getString(R.string.qos_alert_site_button),
            negativeListener = DialogInterface.OnClickListener { _, _ ->
                try {
                    // Any exception from resolving or starting the view intent is caught,
                    // including when no app can handle it. The user then sees a long toast
                    // instead, and the dialog is left to the library's default button handling.
                    val url = context.getString(R.string.qos_alert_desktop_url)
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.qos_alert_browser_unavailable), Toast.LENGTH_LONG).show()
                }
            },
            cancelable = false)
    }

    /**
     * Options map onto the three MaterialDialog buttons: the first becomes positive, the second
     * neutral and the third negative. Listeners receive BUTTON_POSITIVE, BUTTON_NEUTRAL or
     * BUTTON_NEGATIVE accordingly. All three texts are non-null, so all three buttons always
     * appear.
     */
    @JvmStatic
    fun showMoreDataOptionsDialog(context: Context, title: CharSequence, text: CharSequence,
                                  firstOptionBtn: CharSequence, firstOptionListener: DialogInterface.OnClickListener?,
                                  secondOptionBtn: CharSequence, secondOptionListener: DialogInterface.OnClickListener?,
                                  thirdOptionBtn: CharSequence, thirdOptionListener: DialogInterface.OnClickListener?): MaterialDialog {

        return builder(context,
                title, text,
                firstOptionBtn, firstOptionListener,
                thirdOptionBtn, thirdOptionListener).apply {

            // Added after builder(), which has no neutral-button parameter, and reported as
            // BUTTON_NEUTRAL to match the other buttons.
            neutralText(secondOptionBtn).onNeutral { dialog, _ ->
                secondOptionListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }
        }.show()
    }

    /**
     * Unlike showDialog, this defaults to not cancelable. The checkbox's initial state comes from
     * checkBoxChecked, and changes go straight to checkedChangeListener.
     */
    @JvmStatic
    fun showChooseOptionDialogWithCheckbox(context: Context,
                                           title: String,
                                           message: String,
                                           positiveText: String,
                                           positiveListener: DialogInterface.OnClickListener?,
                                           negativeText: String,
                                           negativeListener: DialogInterface.OnClickListener?,
                                           checkBoxText: String,
                                           checkBoxChecked: Boolean,
                                           checkedChangeListener: CompoundButton.OnCheckedChangeListener?,
                                           cancelable: Boolean = false): MaterialDialog {

        // Positional arguments here match builder's parameter order up to cancelable; customView
        // and scrollable keep their defaults.
        return builder(context, title, message, positiveText, positiveListener, negativeText, negativeListener, cancelable).apply {

            checkBoxPrompt(checkBoxText, checkBoxChecked, checkedChangeListener)
        }.show()
    }



    /**
     * A null positiveText falls back to the default error button text, so a positive button always
     * appears. Each listener is built only when its target is non-null, and runs
     * RowTargetUtil.simpleTargetAction with that target and the row parameters. The negative
     * listener is attached only if negativeText is also non-null.
     */
    @JvmStatic
    fun showRowDynamicDialog(context: Context,
                             title: CharSequence?,
                             message: CharSequence?,
                             positiveText: CharSequence?,
                             positiveTarget: String?,
                             negativeText: CharSequence?,
                             negativeTarget: String?,
                             cancelable: Boolean,
                             rowParameters: List<RowParameter>?): MaterialDialog =  showDialog(context, title, message,
                                                                                                positiveText ?: context.getString(R.string.mop_dialog_default_error_btn),
                                                                                                positiveListener = positiveTarget?.let { DialogInterface.OnClickListener { dialog, which ->
                                                                                                                                                RowTargetUtil.simpleTargetAction(context, it, rowParameters) }
                                                                                                                                        },
                                                                                                negativeText = negativeText,
                                                                                                negativeListener = negativeTarget?.let {    DialogInterface.OnClickListener { dialog, which ->
                                                                                                                                                RowTargetUtil.simpleTargetAction(context, it, rowParameters) }},
                                                                                                cancelable = cancelable)


    /**
     * @param context Application context
     * @param title string title for alert dialog
     * @param arrayList list of list item
     * @param neutralBtnText text for neutral button
     * @param listener onClickListener for neutral button
     */
    @JvmStatic
    fun showServerSelectDialog(context: Context, title: String, arrayList: List<CharSequence>, neutralBtnText: String, listener: DialogInterface.OnClickListener?, function: ((MaterialDialog, Int, CharSequence) -> Unit)?): MaterialDialog {
        // Builds a list dialog directly instead of going through builder(); it is cancelable by
        // default. The positive button has a fixed "Ok" label and no handler, the neutral button
        // forwards BUTTON_NEUTRAL to the listener, and tapping an item reports the dialog, its
        // index and its text.
        return MaterialDialog.Builder(context).apply {
            title(title)
            positiveText("Ok")
            neutralText(neutralBtnText).onNeutral { dialog, _ ->
                listener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }
            // The view argument of itemsCallback is discarded; callers receive only the zero-based
            // index and the item's text.
            items(arrayList).itemsCallback { dialog, _, index, text ->
                function?.invoke(dialog, index, text)
            }
        }.show()
    }

    /**
     * Shows a text field with "URL" as its hint. The field is prefilled from
     * UrlConst.getMinhaOiUrl(), read when the dialog is built, and the callback receives the
     * dialog and the entered text.
     */
    @JvmStatic
    fun showServerInputDialog(context: Context, title: String, message: String, function: ((MaterialDialog, CharSequence) -> Unit)?) : MaterialDialog {
        return MaterialDialog.Builder(context).apply {
            title(title)
            content(message)
            input("URL", UrlConst.getMinhaOiUrl()) { dialog, text ->
                function?.invoke(dialog, text)
            }
        }.show()
    }

    /**
     * Returns Unit, unlike the other helpers, so callers cannot keep a reference to dismiss this
     * dialog.
     */
    @JvmStatic
    fun showRecaptchaErrorDialog(context: Context) {
        val title = context.getString(R.string.recaptcha_error_dialog_title)
        val message = context.getString(R.string.recaptcha_error_dialog_text)
        val positiveText = context.getString(R.string.recaptcha_error_dialog_gms_btn)
        val negativeText = context.getString(R.string.recaptcha_error_dialog_ok)

        // The positive button opens the Google Play services store listing; if no activity can
        // handle the intent, the ActivityNotFoundException is only printed. The negative button
        // just dismisses.
        showDialog(context, title, message, positiveText, DialogInterface.OnClickListener {dialog, idButton ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        },
        negativeText,
                DialogInterface.OnClickListener { dialog, idButton ->
                    dialog.dismiss()
                })
    }

}
