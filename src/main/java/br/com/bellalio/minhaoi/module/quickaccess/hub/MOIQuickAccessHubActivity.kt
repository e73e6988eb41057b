/*
 * Shows a quick-access hub screen with the stored CPF, a titled grid of quick-access items, a
 * see-more/see-less toggle, and buttons for login and CPF editing. The activity is a passive view:
 * clicks are forwarded to the presenter, and the presenter calls back the View methods to fill the
 * screen, show dialogs or open another screen. The presenter is built and started in onCreate,
 * asked to verify the stored CPF on every resume, and notified in onDestroy. In dev mode, a long
 * press on the login button opens a server-selection dialog that switches the backend and restarts
 * the app from the splash screen.
 */
package br.com.bellalio.minhaoi.module.quickaccess.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getContext
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory
import br.com.bellalio.minhaoi.databinding.ActivityQuickAccessBinding
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.QuickAccessItem
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.FormatContactNumberActivity
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuthActivity
import br.com.bellalio.minhaoi.module.quickaccess.barcode.QuickAccessBarCodeActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select.SelectDocumentValidationActivity
import br.com.bellalio.minhaoi.module.serviceUnblock.ServiceUnblockActivity
import br.com.bellalio.minhaoi.module.splash.SplashActivity
import br.com.bellalio.minhaoi.util.DevWrapper
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOICustomTabWrapper
import br.com.bellalio.minhaoi.util.MOIInAppUpdateHelper
import br.com.bellalio.minhaoi.util.MOILoginHelper
import br.com.bellalio.oi.shared.url.UrlConst

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.orhanobut.hawk.Hawk

import java.util.Arrays

import br.com.bellalio.oi.shared.util.PreferencesUtils

/**
 * Implements the hub contract's View side, so every screen change and navigation is decided by the
 * presenter and only carried out here.
 */
class MOIQuickAccessHubActivity : MOIBaseActivity(), MOIQuickAccessHubContract.View {

    lateinit var binding: ActivityQuickAccessBinding
    /**
     * Assigned in onCreate after the listeners are attached. This works because the click lambdas
     * read the field only when a click happens, and by then it is set.
     */
    lateinit var presenter: MOIQuickAccessHubContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, the toolbar setup and the listeners,
        // because all of them read views from it.
        binding = ActivityQuickAccessBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupToolbar()
        setListeners()
        setAnalyticsScreenName(
            getString(R.string.analytics_quick_access_hub_sv_event),
            getString(R.string.analytics_quick_access_hub_sv)
        )

        setAnalyticsActionsEventName(getString(R.string.analytics_quick_access_hub_act_event))

        // The presenter receives this activity as its view and a service built from the REST
        // factory. It is started right away, so its callbacks can arrive at any time after this
        // line.
        presenter = MOIQuickAccessHubPresenter(this, quickAccessService = MOIQuickAccessRestFactory(mContext).getServices())
        presenter.start(context = getContext(this))

        MOIInAppUpdateHelper(this).checkUpdate()

        InstrumentationCallbacks.setOnClickListenerCalled(binding.moiQuickAccessSeeMoreOrLess) {
            presenter.onSeeMoreClicked()
        }

        // The debug server dialog is attached only when dev mode is on. Otherwise the login button
        // has no long-press behaviour at all.
        if (DevWrapper.isDevMode()) {
            binding.moiQuickAccessLoginBtn.setOnLongClickListener {
                showDialogDebug()
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the CPF is checked again whenever the user
        // comes back to this screen, for example after the CPF edit screen opened by goToEditCpf.
        presenter.verifyStoredCpf()
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.moiQuickAccessToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.mop_ic_close)
    }

    fun setListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.moiQuickAccessCpfEditBtn) {
            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_hub_act_edit_cpf))
            presenter.editCpfBtnClicked()
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.moiQuickAccessLoginBtn) {
            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_hub_act_moi_login))
            presenter.loginBtnClicked()
        }
    }

    override fun showCpfRegistered() {
        binding.moiQuickAccessCpfContainer.visible()
    }

    override fun hideCpfRegistered() {
        binding.moiQuickAccessCpfContainer.invisible()
    }

    override fun setCpfText(cpf: String) {
        binding.moiQuickAccessCpfLabel.text =
            getString(R.string.moi_login_quick_access_cpf_mask, cpf)
    }

    override fun setQuickAccessTitle(title: String) {
        binding.moiQuickAccessListTitle.text = title
    }

    override fun setQuickAccessDesc(desc: String) {
        binding.moiQuickAccessListDesc.text = desc
    }

    /**
     * Each call replaces both the layout manager and the adapter, so a new item list also resets
     * the expanded state held by the previous adapter.
     */
    override fun setQuickAccessItems(items: List<QuickAccessItem>) {
        binding.moiQuickAccessListRecyclerview.layoutManager =
            object : GridLayoutManager(this, 3, VERTICAL, false) {
                // Vertical scrolling is turned off, so the three-column grid never scrolls by
                // itself. An analytics click is sent only when the item type yields a text;
                // navigation happens either way.
                override fun canScrollVertically() = false
            }

        binding.moiQuickAccessListRecyclerview.adapter =
            MOIQuickAccessHubAdapter(
                items,
                object : MOIQuickAccessHubAdapter.OnPackageClickListener {
                    override fun onItemSelected(item: QuickAccessItem) {
                        item.type?.getText(mContext)?.let {
                            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_hub_act_card_click, it))
                        }

                        presenter.quickAccessItemBtnClicked(item, this@MOIQuickAccessHubActivity)
                    }
                }
            )
    }

    override fun setSeeMoreVisible(visible: Boolean) {
        binding.moiQuickAccessSeeMoreOrLess.setVisible(visible)
    }

    /**
     * The safe cast skips the adapter when setQuickAccessItems has not run yet. The toggle label,
     * the arrow icon and the analytics event still change in that case.
     */
    override fun setQuickAccessExpanded(expanded: Boolean) {
        (binding.moiQuickAccessListRecyclerview.adapter as? MOIQuickAccessHubAdapter)
            ?.setExpanded(expanded)

        // The label shows the action that the next click performs. When expanded it reads "see
        // less" with an up arrow, and when collapsed it reads "see more" with a down arrow.
        if (expanded) {
            binding.moiQuickAccessSeeMoreOrLess.text = getString(R.string.moi_quick_access_auth_see_less)
            binding.moiQuickAccessSeeMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up, 0)

            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_hub_action_see_more))
        } else {
            binding.moiQuickAccessSeeMoreOrLess.setText(R.string.moi_quick_access_auth_see_more)
            binding.moiQuickAccessSeeMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)

            triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_hub_action_see_less))
        }
    }

    override fun goToEditCpf() {
        MOIQuickAccessAuthActivity.startInstance(this, true)
    }

    override fun goToBarcode(quickAccessAggregation: MOIQuickAccessAggregation, cpf: String) {
        QuickAccessBarCodeActivity.startInstance(this, quickAccessAggregation, cpf)
    }

    override fun goToTrustedUnblock(trustedUnblock: TrustedUnblock, cpf: String) {
        ServiceUnblockActivity.startInstance(this, trustedUnblock, true, cpf)
    }

    override fun goToSendDocuments(
        sendDocumentsResponse: MOIQuickAccessDocumentValidationResponse,
        cpf: String
    ) {
        // Only the response is forwarded to the next screen, together with the true flag.
        SelectDocumentValidationActivity.startInstance(this, sendDocumentsResponse, true)
    }

    override fun openBrowser(url: String) {
        MOICustomTabWrapper.launchCustomTab(this, url)
    }

    override fun goToCsp() {
        FormatContactNumberActivity.startInstance(this)
    }

    override fun goToAuth(item: QuickAccessItem) {
        MOIQuickAccessAuthActivity.startInstance(this, editMode = false, type = item.type)
    }

    override fun goToDebtsNegotiation(url: String) {
        MOICustomTabWrapper.launchCustomTab(this, url)
    }

    override fun goToVirtualTechnician() {
        MOICustomTabWrapper.launchCustomTab(this, UrlConst.getVirtualTechnicianPwa())
    }

    /**
     * Each call stores the new dialog in the inherited field and overwrites any earlier reference.
     * Because of the safe call in hideLoadingDialog, hiding before any show does nothing.
     */
    override fun showLoadingDialog() {
        mLoadingDialog = DialogUtils.showLoadingDialog(
            this,
            R.string.mop_dialog_loading_title,
            R.string.mop_dialog_loading_message,
            null,
            false
        )
    }

    override fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun showDialogOnCaptchaFailure() {
        DialogUtils.showRecaptchaErrorDialog(mContext)
    }

    override fun goToLogin() {
        // The extras this activity was started with, such as a bundle passed to startInstance, are
        // handed on to the login flow.
        MOILoginHelper.doLogin(this, intent?.extras)
    }

    override fun showDefaultErrorDialog() {
        DialogUtils.showDefaultErrorDialog(mContext)
    }

    /**
     * The presenter is notified after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showOiEScreen() {
        MOIFiberOiEActivity.startInstance(
            this,
            entryPoint = MOIFiberOiEActivity.OiEEntryPoint.QUICK_ACCESS
        )
    }

    /**
     * The log flag is read once, when the dialog opens. The neutral button therefore stores the
     * opposite of that snapshot, and its label says which way it will flip.
     */
    fun showDialogDebug() {
        val showLogs: Boolean = Hawk.get("SHOW_HTTP_REQUEST_LOG", false)

        // Arrays.toString gives text like "[A, B]". The regex removes the first and last
        // characters, and the split turns the result into ["A", "B"]. That list follows the enum
        // order, so the clicked index maps straight back through values()[which].
        DialogUtils.showServerSelectDialog(
            context = this,
            title = "Servidor atual: ${UrlConst.getServerName()}",
            arrayList = Arrays.toString(UrlConst.SharedServerType.values()).replace("^.|.$".toRegex(), "")
                .split(", "),
            neutralBtnText = if (showLogs) "Ocultar requests" else "Exibir requests",
            listener = { dialog, which ->
                Hawk.put("SHOW_HTTP_REQUEST_LOG", !showLogs)
            }
        ) { dialog, which, text ->
            val serverTypeSelected = UrlConst.SharedServerType.values()[which]

            //set dialog custom input
            if (serverTypeSelected == UrlConst.SharedServerType.CUSTOM) {
                // Choosing CUSTOM first asks for a URL and switches only after valid input. Any
                // other choice switches at once.
                DialogUtils.showServerInputDialog(
                    context = mContext,
                    title = "URL customizada",
                    message = "Digite o valor da url customizada",
                    function = { dialog, text ->
                        if (text.toString().compareTo("") == 0) {
                            Toast.makeText(
                                applicationContext,
                                "Servidor vazio. Atualização não executada.",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The custom URL is saved in both the shared preferences and Hawk
                            // before the switch, so it is already stored when the server type
                            // changes.
                            PreferencesUtils.savePreference(
                                applicationContext,
                                R.string.minhaOi_custom_url,
                                text.toString()
                            )

                            Hawk.put("APP_SERVER_CUSTOM_URL", text.toString())

                            Toast.makeText(
                                applicationContext,
                                "Servidor custom atualizado",
                                Toast.LENGTH_SHORT
                            ).show()

                            setServerType(UrlConst.SharedServerType.CUSTOM)
                        }
                    })
            } else {
                setServerType(serverTypeSelected)
            }
        }
    }

    fun setServerType(sharedServerType: UrlConst.SharedServerType) {
        // The server type is set before the REST factory reloads, so the reloaded clients are
        // built against the newly chosen server.
        UrlConst.setServerType(sharedServerType)
        MOIRestFactory.reload()
        Toast.makeText(
            applicationContext,
            "Servidor atualizado para: ${sharedServerType.label}",
            Toast.LENGTH_SHORT
        ).show()

        // The app is restarted from the splash screen so that it runs again against the new
        // server.
        SplashActivity.startInstance(this)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun startInstance(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, MOIQuickAccessHubActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            // With CLEAR_TOP, if an instance of this activity already exists in the task, the
            // activities above it are closed instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

    }
}
