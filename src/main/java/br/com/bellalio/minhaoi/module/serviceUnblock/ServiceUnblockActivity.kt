/*
 * Shows the services that are blocked and lets the user unblock them, with a presenter that
 * follows ServiceUnblockContract doing the work. onCreate reads the intent extras, builds the
 * toolbar, creates the presenter and asks it for products. The presenter then calls back into the
 * View methods to show loading, an error, an empty state or the list. Tapping an item opens a
 * confirmation dialog, and confirming sends an unblock request. Billing items open either a
 * payment chooser or a generic target action. The quick-access flag sits in the companion object,
 * so every instance shares it.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getContext
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.toMaskedCpf
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.ActivityServiceUnblockBinding
import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.module.base.MOIBaseActivityKt
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuthActivity
import br.com.bellalio.minhaoi.module.serviceUnblock.adapter.ServiceUnblockAdapter
import br.com.bellalio.minhaoi.module.serviceUnblock.payment.ServiceUnblockPaymentChooseActivity
import br.com.bellalio.minhaoi.module.serviceUnblock.success.ServiceUnblockSuccessActivity
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DialogUtils

class ServiceUnblockActivity : MOIBaseActivityKt(), ServiceUnblockContract.View {

    /**
     * Filled from EXTRA_TRUSTED_UNBLOCK and left null when that extra is missing. It is passed
     * unchanged to getProducts, both on first load and on retry.
     */
    private var mTrustedUnblock: TrustedUnblock? = null
    /**
     * Used only to choose the toolbar subtitle.
     */
    private var mCpf: String? = null
    private lateinit var presenter: ServiceUnblockPresenter

    lateinit var binding: ActivityServiceUnblockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceUnblockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gives the shared error, loading and toolbar containers to the base class before the
        // extras, toolbar and listeners are set up.
        bindGenericViews(binding.errorContainer, binding.loadingContainer, binding.toolbarInclude)

        // Must run before the presenter is built, because the presenter gets mIsQuickAccess when
        // it is constructed and buildToolbar reads mCpf.
        loadExtras()
        buildToolbar()

        presenter = ServiceUnblockPresenter(this, mIsQuickAccess, mContext)
        setListeners()
        presenter.getProducts(mContext, mTrustedUnblock)
    }

    /**
     * The cast throws if the extra holds some other Serializable type.
     */
    fun loadExtras() {
        intent.getSerializableExtra("EXTRA_TRUSTED_UNBLOCK")?.let {
            mTrustedUnblock = it as TrustedUnblock
        }
        // The default is the current companion value, so a missing extra keeps whatever an earlier
        // instance stored.
        mIsQuickAccess = intent.getBooleanExtra("EXTRA_QUICK_ACCESS", mIsQuickAccess)
        mCpf = intent.getStringExtra("EXTRA_CPF")
    }

    fun setListeners() {
        // Retry repeats the same product request with the same trusted-unblock data.
        errorIncludeBinding?.mopErrorBtn?.setOnClickListener {
            presenter.getProducts(mContext, mTrustedUnblock)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRestart() {
        // Recreating the activity runs onCreate again, which reloads the products. The loading
        // overlay stays visible until the presenter answers.
        recreate()
        showLoading()
        binding.moiServiceUnblockList.adapter?.notifyDataSetChanged()
        super.onRestart()
    }

    override fun onDestroy() {
        // Cancels the presenter's pending calls before the activity is torn down.
        presenter.cancelCalls()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // The menu is inflated only in quick-access mode. Returning true still allows the options
        // menu to be shown when nothing was inflated.
        if (mIsQuickAccess) {
            menuInflater.inflate(R.menu.moi_menu_quick_access, menu)
        }
        return true
    }

    fun buildToolbar() {

        // A null or empty CPF gives the title alone. A non-empty one is shown masked as the
        // subtitle.
        if (mCpf != null && mCpf!!.isNotEmpty()) {
            setupToolbar(getString(R.string.moi_trusted_unblock_title), mCpf?.toMaskedCpf())
        } else {
            setupToolbar(R.string.moi_trusted_unblock_title)
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        triggerAnalyticsEventClick(
            getString(R.string.analytics_quick_access_edit_options_menu)
        )
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit-CPF item opens the auth screen in edit mode. Every other item goes to the base
        // handling.
        return if (item.itemId == R.id.moi_quick_access_menu_edit_cpf) {
            triggerAnalyticsEventClick(
                getString(R.string.analytics_quick_access_edit_options_menu_selected)
            )
            MOIQuickAccessAuthActivity.startInstance(this, editMode = true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showLoading() {
        loadingIncludeBinding?.root?.visible()
    }

    override fun hideLoading() {
        loadingIncludeBinding?.root?.invisible()
    }

    override fun showLoadingDialog(context: Context) {
        // The context parameter is ignored and mContext is used. Cancelling the dialog also
        // cancels the presenter's calls.
        mLoadingDialog = DialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, listener = {
            presenter.cancelCalls()
        })
    }

    override fun hideLoadingDialog(context: Context) {
        mLoadingDialog?.dismiss()
    }

    override fun showErrorView(message: String) {
        errorIncludeBinding?.mopErrorMessage?.text = message
        errorIncludeBinding?.root?.visible()
    }

    override fun hideErrorView() {
        errorIncludeBinding?.root?.invisible()
    }

    /**
     * Replaces the list with the empty state and sends a screen view whose name depends on
     * quick-access mode.
     */
    override fun showNoProductView(product: String) {
        binding.serviceUnblockNoProducts.visibility = View.VISIBLE
        binding.itemOngoingTitleDescription.text = product
        binding.moiServiceUnblockList.visibility = View.GONE

        val analyticsScreenName = if (mIsQuickAccess)
            mContext.getString(R.string.analytics_moi_trusted_unblock_service_quick_access_no_products)
        else
            mContext.getString(R.string.analytics_moi_trusted_unblock_no_blocked_products)

        AnalyticsWrapper.screenView(mContext, analyticsScreenName)
    }

    override fun hideNoProductView() {
        binding.serviceUnblockNoProducts.visibility = View.GONE
    }

    /**
     * screenName is chosen once and passed as both the screen and category arguments of both
     * button events. Confirm builds a request from the list data and the tapped position, then
     * asks the presenter to unblock it. Cancel stops pending calls and closes the dialog.
     */
    fun showUnblockDialog(message: String, trustedUnblock: TrustedUnblock, position: Int) {

        val screenName = if (mIsQuickAccess) {
            getString(R.string.analytics_moi_trusted_unblock_service_quick_access_confirm_unblocking)
        } else {
            getString(R.string.analytics_moi_trusted_unblock_service_confirm_unblocking)
        }

        val analyticsLabelClick = getString(R.string.analytics_event_label_click)

        DialogUtils.showDialog(
            context = mContext,
            title = getString(R.string.moi_trusted_unblock_confirm_dialog_title),
            message = message,
            positiveText = getString(R.string.moi_trusted_unblock_pos_confirm_dialog_confirm_btn),
            positiveListener = { _, _ ->

                val analyticsBtn = getString(R.string.analytics_moi_trusted_unblock_service_confirm_btn)
                AnalyticsWrapper.event(mContext, screenName, screenName, analyticsBtn, analyticsLabelClick)

                val request = presenter.buildTrustedUnblockRequest(trustedUnblock, position)
                presenter.unblockProduct(context = this@ServiceUnblockActivity.getContext(), request = request)
            },
            negativeText = getString(R.string.moi_trusted_unblock_pos_confirm_dialog_cancel_btn), negativeListener = { dialog, _ ->
                val analyticsBtn = getString(R.string.analytics_moi_trusted_unblock_service_cancel_btn)
                AnalyticsWrapper.event(mContext, screenName, screenName, analyticsBtn, analyticsLabelClick)

                presenter.cancelCalls()
                dialog.dismiss()
            }
        )
    }

    override fun goToSuccess(onGoing: OnGoing) {
        // Passes the quick-access flag on so the success screen keeps the same mode.
        ServiceUnblockSuccessActivity.newInstance(this.getContext(), onGoing, mIsQuickAccess)
    }

    // region Adapter

    override fun mountTrustedUnblockList(trustedUnblock: TrustedUnblock) {

        binding.moiServiceUnblockList.visibility = View.VISIBLE

        // Each call creates a new adapter, which replaces any list shown before.
        binding.moiServiceUnblockList.adapter = ServiceUnblockAdapter(
            trustedUnblock, mIsQuickAccess,
            mListener = object : ServiceUnblockAdapter.OnUnblockListener {
                override fun onClick(message: String, position: Int) {
                    // The adapter's position is forwarded unchanged to buildTrustedUnblockRequest
                    // by way of the dialog.
                    showUnblockDialog(message, trustedUnblock, position)
                }
            },
            mPaymentOptionsActivityListener = object : ServiceUnblockAdapter.OnOpenPaymentOptionsActivityListener {
                override fun onOpenPaymentOptionsActivity(blocked: Blocked, billing: Billing) {

                    // A null or empty target opens the payment chooser with the blocked item and
                    // its billing. Any other target is handed, with the billing parameters, to the
                    // generic row target action.
                    if (billing.target.isNullOrEmpty()) {
                        startActivity(
                            ServiceUnblockPaymentChooseActivity.intent(context = getContext(), blocked, billing)
                        )
                    } else {
                        RowTargetUtil.simpleTargetAction(
                            this@ServiceUnblockActivity.getContext(),
                            billing.target,
                            billing.parameters
                        )
                    }
                }
            }
        )
    }

    // endregion

    companion object {
        /**
         * Lives in the companion, so all instances of this screen share it. The private setter
         * means only this class can write it.
         */
        var mIsQuickAccess = false
            private set

        /**
         * Puts all three values on the intent even when they are null. loadExtras then treats a
         * null unblock or CPF as absent.
         */
        fun startInstance(context: Context, unblock: TrustedUnblock?, quickAccess: Boolean, cpf: String?) {
            Intent(context, ServiceUnblockActivity::class.java).also {
                it.putExtra("EXTRA_TRUSTED_UNBLOCK", unblock)
                it.putExtra("EXTRA_QUICK_ACCESS", quickAccess)
                it.putExtra("EXTRA_CPF", cpf)
                context.startActivity(it)
            }
        }
    }
}
