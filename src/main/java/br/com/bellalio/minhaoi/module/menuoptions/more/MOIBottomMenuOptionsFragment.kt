/*
 * Shows the bottom menu's "more options" screen and acts as the View half of a presenter contract.
 * On view creation it builds and starts the presenter. It fills the user's CPF and name from a
 * home configuration cached in Hawk, and it renders a protocol-number footer read from
 * preferences. The presenter supplies the menu items through configureRecyclerView. Each tap is
 * logged to analytics and then passed to the presenter, which answers by calling one of the
 * navigate, open, loading or error methods here. The loading dialog lives in the base class's
 * mLoadingDialog field, which showLoading and hideLoading share.
 */
package br.com.bellalio.minhaoi.module.menuoptions.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.FragmentBottomMenuMoreOptionsBinding
import br.com.bellalio.minhaoi.dialog.SessionExpiredDialog
import br.com.bellalio.minhaoi.model.ConfigsBean
import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.module.chat.MOIChatActivity
import br.com.bellalio.minhaoi.module.formatcontactnumber.FormatContactNumberActivity
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity
import br.com.bellalio.minhaoi.module.newfiber.MOINewFiberActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select.SelectDocumentValidationActivity
import br.com.bellalio.minhaoi.module.settings.MOISettingsActivity
import br.com.bellalio.minhaoi.module.upgrademyplan.MOIUpgradeMyPlanActivity
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity
import br.com.bellalio.minhaoi.rows.model.RowAggregation
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.CustomTypefaceSpan
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOICustomTabWrapper
import br.com.bellalio.minhaoi.util.error.QosUtil
import br.com.bellalio.oi.shared.model.ConfigurationModel
import br.com.bellalio.oi.shared.url.UrlConst
import br.com.bellalio.oi.shared.util.PreferencesUtils
import br.com.bellalio.oi.shared.util.ValidateCpf

import com.orhanobut.hawk.Hawk

class MOIBottomMenuOptionsFragment : MOIBaseFragment(), MOIBottomMenuOptionsContract.View {

    lateinit var binding: FragmentBottomMenuMoreOptionsBinding
    lateinit var presenter: MOIBottomMenuOptionsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set here because onResume, which runs later, reads mAnalyticsScreenName to report the
        // screen view.
        setAnalyticsScreenName(R.string.analytics_more_screen_name)

        binding = FragmentBottomMenuMoreOptionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsWrapper.screenView(requireContext(), mAnalyticsScreenName)

        // Only a MOIBaseActivity host is told the screen name; any other host gets just the
        // screen-view event above.
        if (activity is MOIBaseActivity) {
            (activity as? MOIBaseActivity)?.setAnalyticsScreenName(mAnalyticsScreenName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding already exists from onCreateView, so the presenter may call
        // configureRecyclerView as soon as start() runs. Item taps also rely on the presenter
        // field being set.
        setupPresenter()
        setupListeners()
        updateBottomNavigationFooter()
    }

    fun setupPresenter() {
        presenter = MOIBottomMenuOptionsPresenter(this)
        presenter.start()
    }

    fun setupListeners() {
        // Reads the cached home configuration stored in Hawk under the "PREF_MOI_HOME" key; the
        // CPF and name below come from its userInfo.
        val configsBean = Hawk.get<ConfigsBean>("PREF_MOI_HOME")
        val cpfFromPref = configsBean.userInfo?.cpf
        val customerName = configsBean.userInfo?.name

        // Each label is only overwritten when its value is non-empty; otherwise the layout's own
        // text stays.
        if (configsBean?.userInfo != null && !TextUtils.isEmpty(cpfFromPref)) {
            binding.moiUserCpfTextView.text = ValidateCpf.format(configsBean.userInfo.cpf)
        }

        if (configsBean?.userInfo != null && !TextUtils.isEmpty(customerName)) {
            binding.moiUserNameTextView.text = customerName
        }
    }

    override fun configureRecyclerView(items: List<MenuItemType>) {
        binding.moiMoreOptionsRecyclerView.layoutManager = LinearLayoutManager(context)

        // The order is fixed: the click event is logged with the item's localized title first, and
        // routing is then left to presenter.onItemSelected.
        val adapter = MOIBottomMenuOptionsAdapter(items, object : MOIBottomMenuOptionsAdapter.OnMenuItemClickListener {
            override fun onItemSelected(menuItem: MenuItemType) {
                sendOptionClickEvent(getString(menuItem.title))
                presenter.onItemSelected(menuItem)
            }
        })

        binding.moiMoreOptionsRecyclerView.adapter = adapter
    }

    override fun showLoading() {
        // An existing dialog is kept, so repeated calls never stack dialogs; hideLoading clears
        // the field so the next call can create a new one.
        if (mLoadingDialog != null) {
            return
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(
            requireContext(), R.string.mop_dialog_loading_title,
            R.string.mop_dialog_loading_message, null, false
        )
    }

    override fun hideLoading() {
        // Dismisses the dialog and nulls the field; does nothing when no dialog is showing.
        mLoadingDialog?.let {
            it.dismiss()
            mLoadingDialog = null
        }
    }

    override fun navigateToBenefitsAndAdvantages(title: String, rows: RowAggregation) {
        MOIInternalRowsV2Activity.start(requireContext(), title, rows)
    }

    override fun navigateToOiNewFiber(url: String) {
        MOINewFiberActivity.startInstance(requireContext(), url)
    }

    override fun navigateToSaveDDD() {
        FormatContactNumberActivity.startInstance(requireContext())
    }

    override fun navigateToSendDocuments(
        documentValidationResponse: MOIQuickAccessDocumentValidationResponse,
        hasCreditCardPayment: Boolean
    ) {
        SelectDocumentValidationActivity.startInstance(
            requireContext(), documentValidationResponse, hasCreditCardPayment
        )
    }

    override fun navigateToRepair() {
        MOIInternalRowsV2Activity.start(
            requireContext(),
            getString(R.string.moi_nav_repair),
            UrlConst.getVirtualTechnicianPwa()
        )
    }

    override fun navigateToHelpCenter() {
        // The FAQ URL comes from the cached ConfigurationModel, with "" as the fallback, so a
        // missing key ends up in the empty-string return below.
        val url = Hawk.get<ConfigurationModel>(ConfigurationModel.KEY_CONFIG_MODEL)
            .findValueByKey(ConfigurationModel.CONFIG_FAQ_URL, "")
        if (url.isNullOrEmpty()) return
        MOIToolbarWebviewActivity.startInstance(requireContext(), getString(R.string.moi_nav_asked_questions), url)
    }

    override fun navigateToChat(url: String) {
        MOIChatActivity.startInstance(requireContext(), url)
    }

    override fun openBrowser(url: String) {
        MOICustomTabWrapper.launchCustomTab(requireContext(), url)
    }

    override fun navigateToUpgradeMyPlan() {
        MOIUpgradeMyPlanActivity.startInstance(requireContext())
    }

    override fun navigateToSettings() {
        MOISettingsActivity.start(requireContext())
    }

    fun updateBottomNavigationFooter() {
        // The protocol number stored in preferences; "" when none was saved, which takes the hide
        // branch.
        val protocol = PreferencesUtils.getStringPreference(context, R.string.minhaOi_pref_protocol, "")

        if (!TextUtils.isEmpty(protocol)) {
            val spannableBuilder = SpannableStringBuilder()
            // The text is the localized label immediately followed by the protocol value.
            spannableBuilder.append(getString(R.string.moi_nav_protocol_label)).append(protocol)
            val fontSimploRegular = Typeface.createFromAsset(context?.assets, "fonts/SimplonBP-Regular.ttf")
            // The regular typeface covers characters 0 through 9 only, whatever the label's actual
            // length; the rest keeps the view's default font.
            spannableBuilder.setSpan(CustomTypefaceSpan(fontSimploRegular), 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.moiSettingsProtocolNumber.setText(spannableBuilder, TextView.BufferType.SPANNABLE)

            // The copy button puts only the raw protocol on the clipboard, not the label, and
            // confirms with a short toast.
            binding.moiSettingsCopyCode.setOnClickListener {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(getString(R.string.moi_nav_protocol_share_title), protocol)
                clipboard.setPrimaryClip(clipData)
                Toast.makeText(context, getString(R.string.moi_nav_protocol_copy_toast), Toast.LENGTH_SHORT).show()
            }
        } else {
            // With no protocol, both the number and its copy button are removed from layout.
            binding.moiSettingsProtocolNumber.visibility = View.GONE
            binding.moiSettingsCopyCode.visibility = View.GONE
        }
    }

    override fun showErrorDialog(message: Message) {
        // Title and text fall back to their default strings independently, so a message with only
        // a title still shows the default body.
        val title = message.title ?: getString(R.string.mop_dialog_default_error_title)
        val text = message.text ?: getString(R.string.mop_dialog_default_error_message)

        DialogUtils.showDialog(requireContext(), title, text)
    }

    override fun showErrorSessionExpired() {
        SessionExpiredDialog.create(requireContext()).show()
    }

    /**
     * Only the code is passed on; the QoS type argument is not used.
     */
    override fun showQosError(type: QosUtil.QosType, code: Int) {
        QosUtil.checkQosResponseWithDialog(requireContext(), code)
    }

    fun sendOptionClickEvent(optionName: String) {
        // Builds the event name by putting the option title into the analytics format string, then
        // sends it as a click event.
        val eventName = String.format(
            requireContext().getString(R.string.analytics_events_drawer_menu), optionName
        )
        triggerAnalyticsEventClick(eventName)
    }

    /**
     * Empty companion object; it declares no members.
     */
    companion object
}
