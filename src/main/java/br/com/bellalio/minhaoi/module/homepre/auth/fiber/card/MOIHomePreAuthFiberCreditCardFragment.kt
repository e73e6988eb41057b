/*
 * A screen that asks for the last four characters of a card, sends them with a JWT and a
 * positivation type id to a validate-token service, and opens the home screen when the service
 * accepts them. newInstance packs the JWT and type into the arguments, onCreate reads them back
 * through loadExtras, and onCreateView binds the views and wires the listeners, so both values are
 * loaded before any click can reach confirmNumber. confirmNumber keeps the pending Retrofit call
 * in request and shows a loading dialog. Cancelling that dialog, or destroying the fragment,
 * cancels the call, and every callback returns early for a cancelled call. A 403 reply opens a
 * blocked screen with the parsed error message, while other errors and failures go to shared error
 * handlers.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fiber.card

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
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean
import br.com.bellalio.minhaoi.model.HomePreValidateToken
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity
import br.com.bellalio.minhaoi.module.homepre.auth.blocked.MOIHomePreAuthBlockedActivity
import br.com.bellalio.minhaoi.module.homepre.base.OnMainFragmentNeedChangeListener
import br.com.bellalio.minhaoi.util.CustomTypefaceSpan
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils
import retrofit2.Call
import retrofit2.Response

class MOIHomePreAuthFiberCreditCardFragment : MOIBaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(jwt: String, type: HomePrePositivationTypeBean): MOIHomePreAuthFiberCreditCardFragment {
            val fragment = MOIHomePreAuthFiberCreditCardFragment()
            val args = Bundle()

            args.putString("ExtraJwt", jwt)
            args.putSerializable("ExtraType", type)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * These views are assigned only in onCreateView, so any listener or method that touches them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var cardNumber: EditText
    lateinit var title: TextView
    lateinit var btnContinue: Button
    lateinit var btnInfo: Button
    lateinit var btnBack: Button

    /**
     * This stays null when the fragment has no arguments bundle at all, and becomes "" when the
     * bundle exists but has no JWT.
     */
    var jwt: String? = null
    /**
     * This is null when the argument is missing or has another type, and confirmNumber then
     * returns without sending anything.
     */
    var type: HomePrePositivationTypeBean? = null
    // Pending request, cancelled together with the loading dialog.
    var request: Call<*>? = null
    // Holds a loading dialog.
    var progressDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.moi_content_home_pre_auth_fiber_credit_card, container, false)
        title = view.findViewById(R.id.moi_home_pre_auth_validate_fiber_credit_card_title_text_view)
        cardNumber = view.findViewById(R.id.moi_home_pre_auth_validate_fiber_credit_card_code_edit_text)
        btnContinue = view.findViewById(R.id.moi_home_pre_auth_validate_fiber_credit_card_continue_btn)
        btnInfo = view.findViewById(R.id.moi_home_pre_auth_validate_fiber_credit_card_can_not_find_numbers)
        btnBack = view.findViewById(R.id.moi_home_pre_auth_validate_fiber_credit_card_back)

        // These run after every findViewById above, because each of them uses the title, field or
        // button fields.
        setupTitleText()
        setupClickListeners()
        setupSerialField()

        setAnalyticsScreenName(R.string.analytics_home_pre_auth_fiber_credit_card_screen_name)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadExtras()
    }


    override fun onDestroy() {
        // dismiss() does not fire the dialog's cancel listener, so the pending call is cancelled
        // here explicitly. A late callback then finds call.isCanceled and does nothing.
        hideLoading()
        cancelTasks()

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        (context as? OnMainFragmentNeedChangeListener)?.apply {
            changeTitle(getString(R.string.moi_home_pre_auth_validate_fiber_credit_card_screen_title))
        }
    }

    fun loadExtras() {
        val args = arguments ?: return

        jwt = args.getString("ExtraJwt") ?: ""
        type = args.getSerializable("ExtraType") as? HomePrePositivationTypeBean
    }

    fun setupTitleText() {
        // The first "%s" or "%1$s" in the title string is replaced by part_1, and that inserted
        // text is made bold. For example, with "Enter %1$s now" the match covers 6..9, replace(6,
        // 10) inserts the text, and for an 11-character part the span runs from 6 to 17. With no
        // placeholder, the title is shown unchanged and has no bold span.
        SpannableStringBuilder(getString(R.string.moi_home_pre_auth_validate_fiber_credit_card_title)).apply {
            getString(R.string.moi_home_pre_auth_validate_fiber_credit_card_title_part_1).let {
                val match = "%(1\\$)?s".toRegex().find(this)
                if (match != null) {
                    replace(match.range.first, match.range.last + 1, it)
                    setSpan(
                            CustomTypefaceSpan.Font.SimplonBP_bold.create(), match.range.first, match.range.first + it.length, 0
                    )
                }
            }

            title.text = this
        }
    }

    fun setupClickListeners() {
        btnContinue.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_credit_card_button_continue))
            onContinueClick()
        }
        btnInfo.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_credit_card_button_can_not_find_number))
            onCanNotFindSerialClick()
        }
        btnBack.setOnClickListener { onBackClick() }
    }

    fun setupSerialField() {
        cardNumber.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // The Go key confirms only a valid number. A shorter or longer entry is ignored
                // here.
                EditorInfo.IME_ACTION_GO -> if (isValidNumber()) confirmNumber()
            }
            // Do not steal the enter action.
            false
        }
        cardNumber.afterTextChanged {
            // The button state follows each edit; before the first edit it keeps whatever state
            // the layout gives it.
            btnContinue.isEnabled = isValidNumber()
        }
        // confirmNumber clears the field's focus, so submitting while typing also sends this fill
        // event.
        cardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) triggerAnalyticsEventFill(getString(R.string.analytics_home_pre_auth_fiber_credit_card_fill_number))
        }
    }

    fun onContinueClick() {
        // No length check happens here; this path relies on the button being enabled only while
        // isValidNumber holds.
        confirmNumber()
    }

    fun onCanNotFindSerialClick() {
        val context = context ?: return

        // The previous screen name is kept so the dismiss listener below can restore it, however
        // the dialog closes.
        val oldScreenName = analyticsScreenName
        changeAnalyticsScreenName(getString(R.string.analytics_home_pre_auth_fiber_credit_card_info_screen_name))

        val inflater = LayoutInflater.from(context)
        // The parent is passed only so the inflated view gets proper layout params; attachToRoot
        // is false, so the dialog owns the view.
        val parent = title.parent as ViewGroup
        val customView = inflater.inflate(R.layout.moi_home_pre_dialog_invoice, parent, false)

        val message = customView.findViewById<TextView>(R.id.moi_home_pre_dialog_invoice_message_textview)
        val codeImage = customView.findViewById<ImageView>(R.id.moi_home_pre_dialog_invoice_code_image)
        message.setText(R.string.moi_home_pre_auth_fiber_credit_card_dialog_description)
        codeImage.setImageResource(R.drawable.img_fiber_credit_card_dialog)

        val dialog = DialogUtils.showDialog(
                context,
                getString(R.string.moi_home_pre_auth_fiber_credit_card_dialog_title),
                null,
                getString(R.string.moi_home_pre_auth_fiber_credit_card_dialog_positive),
                DialogInterface.OnClickListener { _, _ ->
                    triggerAnalyticsEventClick(getString(R.string.analytics_home_pre_auth_fiber_credit_card_info_button))
                },
                null,
                null,
                true,
                customView
        )

        dialog.setOnDismissListener {
            setAnalyticsScreenName(oldScreenName)
        }
    }

    fun onBackClick() {
        activity?.onBackPressed()
    }

    fun isValidNumber(): Boolean {
        // Only the length is checked: "1234" passes, while "123" and "12345" do not.
        return cardNumber.text.length == 4
    }

    fun confirmNumber() {
        // A detached fragment has no context, so nothing is sent.
        val context = this.context ?: return

        // Drop focus from the field.
        cardNumber.clearFocus()

        // No positivation type to validate.
        if (type?.id.isNullOrEmpty()) return

        showLoading()

        val services = MOILegacyRestFactory(context).getServices()
        val call = services.postHomePreValidateToken(
            HomePreValidateToken(jwt, type?.id, cardNumber.text.toString())
        )
        // The call is stored so that cancelTasks, reached from onDestroy or the loading dialog's
        // cancel listener, can stop it.
        this.request = call
        call.enqueue(object : RestCallback<Void>() {
            override fun onSuccess(call: Call<Void>?, response: Response<Void>) {
                // Call was cancelled, so do nothing.
                if (call == null || call.isCanceled) return
                // On success the app navigates first and then dismisses the loading dialog.
                navigateToHome()
                hideLoading()
            }

            override fun onError(call: Call<Void>?, response: Response<Void>) {
                // Call was cancelled, so do nothing.
                if (call == null || call.isCanceled) return
                hideLoading()

                // A 403 reply means the user is sent to the blocked screen. The error body is read
                // once, and a missing or unparsable body gives a null message, so the blocked
                // screen still opens.
                if (response.code() == 403) {
                    val message: Message? =
                            response.errorBody()?.let {
                                try {
                                    GsonUtils.fromJson(it.string(), Message::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                    MOIHomePreAuthBlockedActivity.startInstance(
                            context, getString(R.string.analytics_home_pre_auth_fiber_credit_card_blocked_screen_name), message
                    )
                } else {
                    // Every non-403 error reply goes to the shared handler with the raw response.
                    MOPRequestErrorUtils.handleOnError(context, response)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Call was cancelled, so do nothing.
                if (call.isCanceled) return
                hideLoading()
                // Network or conversion failures that were not caused by cancelling are reported
                // through the shared failure handler.
                MOPRequestErrorUtils.handleOnFailure(context, t)
            }
        })
    }

    fun cancelTasks() {
        MOIRetrofitUtils.executeCancel(request)
        // The reference is cleared after cancelling, so a later call here has no stale request to
        // act on.
        request = null
    }

    fun showLoading() {
        // The activity is used as the dialog context; when the fragment is detached, no dialog is
        // shown.
        val context = this.activity ?: return

        // Any earlier dialog is closed first, so only one loading dialog is ever referenced by
        // progressDialog.
        hideLoading()

        // Called when the dialog request to be canceled.
        val cancel = DialogInterface.OnCancelListener {
            cancelTasks()
        }

        progressDialog = DialogUtils.showLoadingDialog(
                context,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                cancel,
                false
        )
    }

    fun hideLoading() {
        val dialog = progressDialog ?: return

        if (dialog.isShowing) {
            dialog.dismiss()
        }

        // The field is cleared even when the dialog was already hidden, so repeated calls do
        // nothing.
        progressDialog = null
    }

    fun navigateToHome() {
        // requireContext throws if the fragment is detached; this runs only from onSuccess, after
        // the cancelled-call check.
        MOIHomeActivity.startNewTaskClearTask(requireContext(), null)
    }

}
