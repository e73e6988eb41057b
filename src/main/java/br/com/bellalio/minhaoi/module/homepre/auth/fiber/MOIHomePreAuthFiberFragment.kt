/*
 * Asks the user for the serial number of their fiber equipment, sends it to a token-validation
 * endpoint together with a JWT and a positivation type id, and opens the home screen when the call
 * succeeds. newInstance packs the JWT and the type into the fragment arguments, and onCreate reads
 * them back before the views are wired in onCreateView. confirmSerial keeps the in-flight Call in
 * request and shows a loading dialog. Cancelling that dialog, or destroying the fragment, cancels
 * the call. Every callback returns early on a cancelled call, so no navigation or error dialog
 * follows a cancel.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fiber

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.afterTextChanged
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean
import br.com.bellalio.minhaoi.model.HomePreValidateToken
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity
import br.com.bellalio.minhaoi.module.homepre.auth.blocked.MOIHomePreAuthBlockedActivity
import br.com.bellalio.minhaoi.module.homepre.base.OnMainFragmentNeedChangeListener
import br.com.bellalio.minhaoi.util.CustomTypefaceSpan
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils
import retrofit2.Call
import retrofit2.Response

class MOIHomePreAuthFiberFragment : MOIBaseFragment() {

    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and loadExtras, which reads
         * them.
         */
        private const val ExtraJwt = "ExtraJwt"
        private const val ExtraType = "ExtraType"

        @JvmStatic
        fun newInstance(jwt: String, type: HomePrePositivationTypeBean) = MOIHomePreAuthFiberFragment().apply {
            arguments = Bundle().apply {
                putString(ExtraJwt, jwt)
                putSerializable(ExtraType, type)
            }
        }
    }

    private lateinit var title: TextView

    private lateinit var serial: EditText
    private lateinit var errorInvalidNumber: View
    private lateinit var btnContinue: Button
    private lateinit var btnInfo: Button
    private lateinit var btnBack: Button

    /**
     * Stays empty when the argument is missing, and is then sent as an empty string.
     */
    private var jwt: String = ""
    /**
     * When this is null or has an empty id, confirmSerial sends no request.
     */
    private var type: HomePrePositivationTypeBean? = null
    /**
     * Holds only the latest validation call, so cancelTasks can cancel it from the loading dialog
     * or onDestroy.
     */
    private var request: Call<*>? = null
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the arguments here so jwt and type are set before any click or IME action can
        // reach confirmSerial.
        loadExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.moi_content_home_pre_auth_fiber, container, false)

        this.title = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_title_text_view)
        this.serial = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_code_edit_text)
        this.errorInvalidNumber = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_error_invalid_number)
        this.btnContinue = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_continue_btn)
        this.btnInfo = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_can_not_find_serial)
        this.btnBack = view.findViewById(R.id.moi_home_pre_auth_validate_serial_number_back)

        // These calls need the lateinit views assigned just above, or they throw
        // UninitializedPropertyAccessException.
        setupTitleText()
        setupClickListeners()
        setupSerialField()
        setAnalyticsScreenName(R.string.analytics_home_pre_auth_fiber_screen_name)

        return view
    }

    override fun onStart() {
        super.onStart()
        (context as? OnMainFragmentNeedChangeListener)?.apply {
            changeTitle(getString(R.string.moi_home_pre_auth_validate_serial_number_screen_title))
        }
    }

    override fun onDestroy() {
        // Dismisses any loading dialog and cancels the pending call, so its callbacks see
        // isCanceled and skip navigation and hideLoading.
        hideLoading()
        cancelTasks()
        super.onDestroy()
    }

    private fun loadExtras() {
        arguments?.apply {
            jwt = getString(ExtraJwt).orEmpty()
            type = getSerializable(ExtraType) as? HomePrePositivationTypeBean
        } ?: return
    }

    private fun setupTitleText() {
        val fullString = getString(R.string.moi_home_pre_auth_validate_serial_number_title)
        val fill = getString(R.string.moi_home_pre_auth_validate_serial_number_title_part_1)
        val spannable = SpannableStringBuilder(fullString)
        // Replaces the format placeholder with the highlighted part in bold
        Regex("%(1\\$)?s").find(spannable)?.apply {
            spannable.replace(range.first, range.last + 1, fill)
            spannable.setSpan(
                CustomTypefaceSpan.Font.SimplonBP_bold.create(),
                range.first,
                range.first + fill.length,
                0
            )
        }
        title.text = spannable
    }

    private fun setupClickListeners() {
        btnContinue.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_button_continue))
            onContinueClick()
        }

        btnInfo.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_button_can_not_find_serial))
            onCanNotFindSerialClick()
        }

        btnBack.setOnClickListener {
            onBackClick()
        }
    }

    private fun setupSerialField() {
        serial.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO && isValidSerial()) {
                confirmSerial()
            }
            false
        }
        serial.afterTextChanged {
            // Keeps Continue enabled only while the field holds at least one character.
            this.btnContinue.isEnabled = isValidSerial()
        }
        serial.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                triggerAnalyticsEventFill(getString(R.string.analytics_home_pre_auth_fiber_fill_serial_number))
            }
        }
    }

    private fun onContinueClick() {
        confirmSerial()
    }

    private fun onCanNotFindSerialClick() {
        val context = this.context ?: return

        // Saved so the dismiss listener below can restore the screen name once the info dialog
        // closes.
        val oldAnalyticsScreenName = getAnalyticsScreenName()
        changeAnalyticsScreenName(getString(R.string.analytics_home_pre_auth_fiber_info_screen_name))

        // Passes the title's parent only for layout params; attachToRoot is false because the
        // dialog hosts the view.
        val linearLayout = LayoutInflater.from(context).inflate(
            R.layout.moi_home_pre_dialog_invoice,
            title.parent as ViewGroup,
            false
        )

        val textViewMessage =
            linearLayout.findViewById<TextView>(R.id.moi_home_pre_dialog_invoice_message_textview)
        val imageViewCode = linearLayout.findViewById<ImageView>(R.id.moi_home_pre_dialog_invoice_code_image)

        textViewMessage.setText(R.string.moi_home_pre_auth_fiber_dialog_description)
        imageViewCode.setImageResource(R.drawable.sn_fibra_dialog_img)

        // The positive button only logs a click. The dialog closes on its own, and its dismiss
        // listener restores the earlier analytics name.
        DialogUtils.showDialog(
            context,
            getString(R.string.moi_home_pre_auth_tv_dialog_title),
            null,
            getString(R.string.moi_home_pre_auth_fiber_dialog_positive),
            { _: DialogInterface, _: Int ->
                triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_info_button))
            },
            null,
            null,
            true,
            linearLayout,
            false
        ).setOnDismissListener {
            setAnalyticsScreenName(oldAnalyticsScreenName)
        }
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    private fun isValidSerial(): Boolean {
        // Checks only that the field is non-empty; it does no format check.
        return this.serial.text.isNotEmpty()
    }

    private fun confirmSerial() {
        val context = this.context ?: return

        // Clearing focus triggers the fill-analytics listener. The error view is hidden before
        // each attempt.
        serial.clearFocus()
        errorInvalidNumber.visibility = View.INVISIBLE

        // Without a type id there is no request, no loading dialog and no feedback.
        if (!type?.id.isNullOrEmpty()) {
            showLoading()

            // A new factory is built per request. The Call is stored before enqueue so a cancel
            // can reach it while it runs.
            MOILegacyRestFactory(context).services
                .postHomePreValidateToken(HomePreValidateToken(jwt, type?.id, serial.text.toString()))
                .also { request = it }
                .enqueue(object : RestCallback<Void>() {
                    override fun onSuccess(call: Call<Void>?, response: Response<Void>) {
                        if (call == null || call.isCanceled) return
                        // Navigation happens before hideLoading. requireContext inside
                        // navigateToHome throws if the fragment has been detached.
                        navigateToHome()
                        hideLoading()
                    }

                    override fun onError(call: Call<Void>?, response: Response<Void>) {
                        if (call == null || call.isCanceled) return
                        hideLoading()
                        // A 403 opens the blocked screen instead of the generic error handling
                        // used for other error codes.
                        if (response.code() == 403) {
                            MOIHomePreAuthBlockedActivity.startInstance(
                                context,
                                getString(R.string.analytics_home_pre_auth_fiber_blocked_screen_name)
                            )
                            return
                        }
                        MOPRequestErrorUtils.handleOnError(context, response)
                    }

                    // Network or conversion failures go here; cancelled calls are skipped like in
                    // the other callbacks.
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        if (call.isCanceled) return
                        hideLoading()
                        MOPRequestErrorUtils.handleOnFailure(context, t)
                    }
                })
        }
    }

    private fun cancelTasks() {
        // The field is cleared afterwards, so a second call has nothing to cancel.
        MOIRetrofitUtils.executeCancel(request)
        request = null
    }

    private fun showLoading() {
        val context = this.activity ?: return
        // Closes any previous dialog first, so a repeated confirmation does not leave an
        // unreferenced dialog on screen.
        hideLoading()
        progressDialog = DialogUtils.showLoadingDialog(
            context,
            R.string.moi_dialog_loading_title,
            R.string.moi_dialog_loading_message,
            { _: DialogInterface -> cancelTasks() },
            false
        )
    }

    private fun hideLoading() {
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        progressDialog = null
    }

    private fun navigateToHome() {
        MOIHomeActivity.startNewTaskClearTask(requireContext(), null)
    }
}
