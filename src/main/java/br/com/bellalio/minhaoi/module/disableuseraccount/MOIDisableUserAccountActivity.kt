/*
 * Runs the account-disablement screen. The main button asks for confirmation and, on proceed, has
 * the presenter send the request; the presenter drives the loading overlay and reports success,
 * error, expired session or QoS outcomes back through the View methods. Success opens a generic
 * result screen for a result, and when that screen returns with the matching request code the user
 * is logged out. The error view's retry button calls the presenter directly, without the
 * confirmation dialog.
 */
package br.com.bellalio.minhaoi.module.disableuseraccount

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiActivityDisableUserAccountBinding
import br.com.bellalio.minhaoi.dialog.SessionExpiredDialog
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.LogoutUtils
import br.com.bellalio.minhaoi.util.error.QosUtil
import java.util.Locale

class MOIDisableUserAccountActivity : MOIBaseActivity(), MOIDisableUserAccountContract.View {

    private val binding by lazy {
        MoiActivityDisableUserAccountBinding.inflate(layoutInflater)
    }

    private val presenter: MOIDisableUserAccountContract.Presenter by lazy {
        MOIDisableUserAccountPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView()
        handleButterknife()
        setupToolbar(R.string.moi_settings_disable_account_toolbar_title)
        setupClickListeners()
    }

    private fun bindView() {
        setContentView(binding.root)
    }

    private fun setupClickListeners() {
        // Only this path shows the confirmation dialog; disableAccount runs only after the user
        // picks proceed.
        binding.moiDisableAccountBtn.setOnClickListener {
            showConfirmationAlert()
        }
        binding.mopIncludeErrorView.mopErrorBtn.setOnClickListener {
            presenter.disableAccount()
        }
    }

    /**
     * Both loading methods switch the included overlay between VISIBLE and GONE, so while hidden
     * it takes no layout space.
     */
    override fun showLoading() =
        binding.mopIncludeLoadingView.root.run {
            visibility = View.VISIBLE
        }

    override fun hideLoading() =
        binding.mopIncludeLoadingView.root.run {
            visibility = View.GONE
        }

    private fun showConfirmationAlert() {
        val title = getString(R.string.moi_user_account_disablement_confirm_dialog_title)
        val content = getString(R.string.moi_user_account_disablement_confirm_dialog_message)

        // Button labels are uppercased with Locale.ROOT so the result does not depend on the
        // device language; cancel only dismisses the dialog.
        DialogUtils.showDialog(this, title, content,
            getString(R.string.proceed).uppercase(Locale.ROOT),
            DialogInterface.OnClickListener { _, _ ->

                presenter.disableAccount()
            },
            getString(R.string.cancel).uppercase(Locale.ROOT),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
    }

    override fun showSuccessView(result: MOIGenericResult) {
        // The request code lets onActivityResult recognise the return from the result screen.
        MOIGenericResultActivity.startInstanceForResult(this, REQUEST_CODE_FINISH_ACTIVITY, result)
    }

    override fun showErrorView(message: Message) {
        // Title and text fall back to default strings independently, so a message with only a text
        // still gets the default title.
        val title = message.title ?: getString(R.string.mop_dialog_default_error_title)

        val text = message.text ?: getString(R.string.mop_dialog_default_error_message)

        DialogUtils.showDialog(this, title, text)
    }

    override fun showErrorSessionExpired() {
        SessionExpiredDialog.create(this).show()
    }

    override fun showQosError(type: QosUtil.QosType, code: Int) {
        // Only the code is passed on; the QoS type is not used here.
        QosUtil.checkQosResponseWithDialog(this, code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Logout runs for this request code whatever resultCode is, including a cancelled return.
        if (requestCode == REQUEST_CODE_FINISH_ACTIVITY) {
            LogoutUtils.doMOILogout(this@MOIDisableUserAccountActivity)
        }
    }


    companion object {
        private const val REQUEST_CODE_FINISH_ACTIVITY = 666

        /**
         * Starts the screen with no extras, since it needs no input.
         */
        fun startInstance(context: Context) =
            context.startActivity(Intent(context, MOIDisableUserAccountActivity::class.java))
    }

}
