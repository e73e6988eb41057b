/*
 * Runs the quick-access CPF screen: it takes a CPF, shows it masked as the user types, and hands
 * it to the presenter to sign in or to change the stored account. onCreate builds the view binding
 * and then a presenter backed by the quick-access REST services. It reads the edit-mode flag and
 * the optional item type from the intent extras, wires the listeners, and only then calls
 * presenter.start. After that the presenter drives the screen through the View callbacks: mode
 * texts, analytics names, button state, CPF error, loading dialog and navigation to the next
 * screen. The edit-mode flag also picks which analytics event strings each user action fires.
 */
package br.com.bellalio.minhaoi.module.quickaccess.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory
import br.com.bellalio.minhaoi.databinding.MoiActivityQuickAccessAuthBinding
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.QuickAccessItemType
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity
import br.com.bellalio.minhaoi.module.quickaccess.barcode.QuickAccessBarCodeActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select.SelectDocumentValidationActivity
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity
import br.com.bellalio.minhaoi.module.serviceUnblock.ServiceUnblockActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.oi.shared.util.ValidateCpf

import butterknife.ButterKnife

class MOIQuickAccessAuthActivity : MOIBaseActivity(), MOIQuickAccessAuthContract.View {

    companion object {
        /**
         * Puts no item type in the intent, so loadExtras leaves mType null and the presenter
         * receives a null type on login.
         */
        fun startInstance(context: Context, editMode: Boolean) {
            val intent = Intent(context, MOIQuickAccessAuthActivity::class.java)
            intent.putExtra("EXTRA_EDIT_MODE", editMode)
            context.startActivity(intent)
        }

        /**
         * Like the other overload, but adds the item type, which is passed unchanged to
         * presenter.loginBtnClicked; it may be null.
         */
        fun startInstance(context: Context, editMode: Boolean, type: QuickAccessItemType?) {
            val intent = Intent(context, MOIQuickAccessAuthActivity::class.java)
            intent.putExtra("EXTRA_EDIT_MODE", editMode)
            intent.putExtra("EXTRA_ACCESS_TYPE", type)
            context.startActivity(intent)
        }
    }

    /**
     * Public lateinit, assigned in onCreate before any listener exists; the inner text watcher
     * reads it too.
     */
    lateinit var presenter: MOIQuickAccessAuthContract.Presenter

    /**
     * Stays false when the activity is started without extras; it picks the mode texts, the
     * analytics events and the argument passed to the presenter.
     */
    private var mEditMode = false
    private var mType: QuickAccessItemType? = null
    private lateinit var binding: MoiActivityQuickAccessAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MoiActivityQuickAccessAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ButterKnife.bind(this)
        handleButterknife()

        // The REST factory is built from the base class's mContext, and its services are injected
        // into the presenter.
        val services =
            MOIQuickAccessRestFactory(mContext).services
        presenter = MOIQuickAccessAuthPresenter(this, quickAccessService = services)

        loadExtras()
        setupToolbar(getString(R.string.moi_quick_access_auth_title))
        setupListeners()

        // Called last, so the extras, the toolbar and every listener already exist when the
        // presenter first calls back into the view.
        presenter.start(mEditMode)
    }

    override fun onDestroy() {
        // The presenter is told before the base class tears the activity down.
        presenter.onDestroy()

        super.onDestroy()
    }

    fun loadExtras() {
        val extras = intent.extras
        if (extras != null) {
            // getBoolean returns false when the key is absent.
            mEditMode = extras.getBoolean("EXTRA_EDIT_MODE")
            // The cast targets a nullable type, so a missing extra gives null instead of throwing.
            mType =
                extras.getSerializable("EXTRA_ACCESS_TYPE") as QuickAccessItemType?
        }
    }

    fun setupListeners() {

        // The pattern lays out 11 digits as groups, so typing 12345678901 shows 123.456.789-01.
        val textWatcher: MOIQuickAccessAuthTextChangedListener =
            MOIQuickAccessAuthTextChangedListener("###.###.###-##", binding.moiQuickAccessCpfEdittext)
        binding!!.moiQuickAccessCpfEdittext.addTextChangedListener(textWatcher)

        // The fill event fires only when the field loses focus while holding text; leaving an
        // empty field records nothing.
        binding!!.moiQuickAccessCpfEdittext.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!TextUtils.isEmpty(binding!!.moiQuickAccessCpfEdittext.text.toString())) {
                if (!hasFocus) {
                    if (mEditMode) triggerAnalyticsEventFill(getString(R.string.analytics_quick_access_edit_act_fill_cpf)) else triggerAnalyticsEventFill(
                        getString(R.string.analytics_quick_access_auth_act_fill_cpf)
                    )
                }
            }
        }

        // The keyboard GO action acts as the button only while the button is enabled. Returning
        // true consumes it; any other action, or a disabled button, falls through to false so the
        // system handles it.
        binding!!.moiQuickAccessCpfEdittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (binding!!.moiQuickAccessSigninBtn.isEnabled) {
                    if (mEditMode) triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_act_enter_click)) else triggerAnalyticsEventClick(
                        getString(R.string.analytics_quick_access_auth_act_enter_click)
                    )

                    // The masked text goes through ValidateCpf.cleanCpf before it reaches the
                    // presenter, the same as in the button path below.
                    val cpf: String = ValidateCpf.cleanCpf(
                        binding!!.moiQuickAccessCpfEdittext.text.toString()
                    )
                    presenter.loginBtnClicked(
                        this@MOIQuickAccessAuthActivity,
                        mEditMode,
                        cpf,
                        mType
                    )
                    return@setOnEditorActionListener true
                }
            }

            false
        }

        // There is no enabled check here, because Android does not deliver clicks to a disabled
        // view; the presenter controls the state through enableConfirmBtn and disableConfirmBtn.
        binding!!.moiQuickAccessSigninBtn.setOnClickListener(View.OnClickListener { v: View? ->
            if (mEditMode) triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_act_enter_click)) else triggerAnalyticsEventClick(
                getString(R.string.analytics_quick_access_auth_act_enter_click)
            )

            val cpf: String = ValidateCpf.cleanCpf(
                binding!!.moiQuickAccessCpfEdittext.text.toString()
            )
            presenter.loginBtnClicked(this@MOIQuickAccessAuthActivity, mEditMode, cpf, mType)
        })

        // The presenter chooses the URL and calls back openBrowser.
        binding!!.moiQuickAccessPrivacyPolicyTextLink.setOnClickListener(View.OnClickListener { v: View? ->
            presenter.onPrivacyPolicyLinkClicked()
        })
    }

    override fun openBrowser(url: String) {
        // An implicit ACTION_VIEW intent lets whatever app handles the URL open it; startActivity
        // throws ActivityNotFoundException when no app can.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Sets the screen-view and action event names for the first-login mode.
     */
    override fun setAuthModeAnalyticsEventNames() {
        setAnalyticsScreenName(
            getString(R.string.analytics_quick_access_auth_sv_event), getString(
                R.string.analytics_quick_access_auth_sv
            )
        )
        setAnalyticsActionsEventName(getString(R.string.analytics_quick_access_auth_act_event))
    }

    /**
     * Sets the edit-mode counterparts, so every later trigger call is logged under the edit
     * screen.
     */
    override fun setEditModeAnalyticsEventNames() {
        setAnalyticsScreenName(
            getString(R.string.analytics_quick_access_edit_sv_event),
            getString(R.string.analytics_quick_access_edit_sv)
        )
        setAnalyticsActionsEventName(getString(R.string.analytics_quick_access_edit_act_event))
    }

    override fun showDefaultErrorDialog() {
        DialogUtils.showDefaultErrorDialog(mContext)
    }

    override fun setEditModeTexts() {
        binding!!.moiQuickAccessAuthTitle.setText(R.string.moi_quick_access_auth_edit_title)
        binding!!.moiQuickAccessAuthDesc.setText(R.string.moi_quick_access_auth_edit_desc)
        binding!!.moiQuickAccessSigninBtn.setText(R.string.moi_quick_access_auth_btn_change)
    }

    override fun setAuthTexts() {
        binding!!.moiQuickAccessAuthTitle.setText(R.string.moi_quick_access_auth_login_title)
        binding!!.moiQuickAccessAuthDesc.setText(R.string.moi_quick_access_auth_login_desc)
        binding!!.moiQuickAccessSigninBtn.setText(R.string.moi_quick_access_auth_btn_login)
    }

    override fun enableConfirmBtn() {
        binding!!.moiQuickAccessSigninBtn.isEnabled = true
    }

    override fun disableConfirmBtn() {
        binding!!.moiQuickAccessSigninBtn.isEnabled = false
    }

    override fun showCpfError() {
        // The isErrorEnabled guard makes the error analytics event fire once per error display
        // instead of on each keystroke while the CPF stays invalid.
        if (!binding!!.moiQuickAccessCpfTil.isErrorEnabled) {
            if (mEditMode) triggerAnalyticsEventSee(getString(R.string.analytics_quick_access_edit_act_cpf_error)) else
                triggerAnalyticsEventSee(
                    getString(R.string.analytics_quick_access_auth_act_cpf_error)
                )

            binding!!.moiQuickAccessCpfTil.isErrorEnabled = true
            binding!!.moiQuickAccessCpfTil.error = "Cpf inválido"
        }
    }

    override fun showDialogOnCaptchaFailure() {
        DialogUtils.showRecaptchaErrorDialog(mContext)
    }

    override fun hideCpfError() {
        // Resetting the flag as well as the message lets the next showCpfError fire its analytics
        // event again.
        binding!!.moiQuickAccessCpfTil.isErrorEnabled = false
        binding!!.moiQuickAccessCpfTil.error = null
    }

    override fun goToQuickAccessHub() {
        MOIQuickAccessHubActivity.startInstance(this@MOIQuickAccessAuthActivity)
    }

    override fun showLoadingDialog() {
        // Cancelling the dialog, for example with back, asks the presenter to cancel its calls.
        // The dialog is kept in mLoadingDialog so hideLoadingDialog can dismiss it.
        mLoadingDialog = DialogUtils.showLoadingDialog(
            this@MOIQuickAccessAuthActivity,
            R.string.moi_dialog_loading_title,
            R.string.moi_dialog_loading_message,
            DialogInterface.OnCancelListener { dialog: DialogInterface? ->
                presenter.cancelCalls()
            }
        )
    }

    override fun hideLoadingDialog() {
        // The safe call makes this a no-op when no dialog was ever shown.
        mLoadingDialog?.dismiss()
    }

    override fun goToBarcode(quickAccessAggregation: MOIQuickAccessAggregation, cpf: String) {
        QuickAccessBarCodeActivity.startInstance(
            this@MOIQuickAccessAuthActivity,
            quickAccessAggregation,
            cpf
        )
        // Finishing removes this screen from the back stack, so back from the barcode screen does
        // not return to the CPF form.
        finish()
    }

    override fun goToSendDocuments(
        sendDocumentsResponse: MOIQuickAccessDocumentValidationResponse,
        cpf: String
    ) {
        SelectDocumentValidationActivity.startInstance(
            this@MOIQuickAccessAuthActivity,
            sendDocumentsResponse,
            true
        )
        // Also finishes; the document screen is opened with the flag true.
        finish()
    }

    override fun goToTrustedUnblock(trustedUnblock: TrustedUnblock, cpf: String) {
        ServiceUnblockActivity.startInstance(
            this@MOIQuickAccessAuthActivity,
            trustedUnblock,
            true,
            cpf
        )
        // Finishes after opening the unblock screen, passing the flag true and the cleaned CPF.
        finish()
    }

    /**
     * Unlike the other navigation methods, this one and goToQuickAccessHub leave this screen on
     * the back stack.
     */
    override fun showOiEScreen() {
        MOIFiberOiEActivity.startInstance(
            this@MOIQuickAccessAuthActivity,
            entryPoint = MOIFiberOiEActivity.OiEEntryPoint.QUICK_ACCESS
        )
    }

    // Applies the CPF mask and revalidates the confirm button on every change
    inner class MOIQuickAccessAuthTextChangedListener(mask: String, editText: EditText) :
        MaskEditTextChangedListener(mask, editText) {

        override fun afterTextChanged(s: Editable?) {
            // Sends the full field text, mask characters included, rather than the cleaned CPF
            // that login uses.
            presenter.validateConfirmBtn(binding!!.moiQuickAccessCpfEdittext.text.toString())
        }
    }
}
