/*
 * Shows a Message either as an error dialog or by filling a CommonErrorView's text and button. The
 * activity and fragment overloads wrap their error view and delegate to the main fillErrorView,
 * which sets the text, button label, visibility and click handler together on each call.
 */
package br.com.bellalio.minhaoi.util.error

import android.content.Context

import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.util.DialogUtils

import com.afollestad.materialdialogs.MaterialDialog

import timber.log.Timber

object ErrorMessageUtils {

    fun showDialog(
        context: Context,
        message: Message
    ): MaterialDialog {
        return DialogUtils.showErrorDialog(context, message)
    }

    @JvmStatic
    @JvmOverloads
    fun fillErrorView(
        view: CommonErrorView,
        message: Message,
        doOnEmptyTarget: (() -> Unit)? = null
    ) {
        if (view.text == null) {
            Timber.e("Trying to show error message without view")
        }

        view.text?.text = message.text
        view.button?.text = message.buttonText
        // The button stays visible whenever a fallback action is given, even if the message asks
        // to hide it; only isHideButton true with doOnEmptyTarget null hides it.
        view.button?.setVisible(!message.isHideButton || doOnEmptyTarget != null)
        // A non-empty target takes precedence over doOnEmptyTarget, which runs only when the
        // target is null or empty.
        if (!message.target.isNullOrEmpty()) {
            view.button?.setOnClickListener {
                RowTargetUtil.simpleTargetAction(
                    view.button!!.context,
                    message.target!!
                )
            }
        } else {
            if (doOnEmptyTarget != null) {
                view.button?.setOnClickListener { doOnEmptyTarget() }
            } else {
                // Clearing the listener drops any handler left on the same view by an earlier
                // fill.
                view.button?.setOnClickListener(null)
            }
        }
    }

    @JvmStatic
    fun fillErrorView(
        activityView: MOIBaseActivity.ErrorView?,
        message: Message,
        doOnEmptyTarget: (() -> Unit)? = null
    ) {
        fillErrorView(CommonErrorView(activityView), message, doOnEmptyTarget)
    }

    @JvmStatic
    fun fillErrorView(
        fragmentView: MOIBaseFragment.ErrorView?,
        message: Message,
        doOnEmptyTarget: (() -> Unit)? = null
    ) {
        fillErrorView(CommonErrorView(fragmentView), message, doOnEmptyTarget)
    }

}
