/*
 * Builds the list of entries for a "more options" menu and routes a tapped entry to a view action.
 * start hands configureItems' list to the view, and the view reports a tap back through
 * onItemSelected. That method navigates directly, opens a web page, or, for the send-documents
 * entry, first runs a network check. Which entries appear depends on a ConfigsBean read from Hawk
 * and on URLs in the cached ConfigurationModel, both captured when the presenter is constructed.
 */
package br.com.bellalio.minhaoi.module.menuoptions.more

import android.app.Application

import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.model.ConfigsBean
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.rows.model.RowAction
import br.com.bellalio.minhaoi.rows.model.RowAggregation
import br.com.bellalio.minhaoi.rows.view.ActionListWithArrow.ActionListWithIconRow
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.util.error.QosUtil
import br.com.bellalio.oi.shared.model.ConfigurationModel

import com.orhanobut.hawk.Hawk

class MOIBottomMenuOptionsPresenter(val view: MOIBottomMenuOptionsContract.View) {

    /**
     * Application context, used here for reading string resources and for building the REST
     * factory.
     */
    val mContext: Application = MainApplication.getInstance()
    /**
     * Read from Hawk once at construction, so flags changed later are not seen by this presenter
     * instance; it supplies the CSP, fiber and chat flags.
     */
    val configs = Hawk.get<ConfigsBean>("PREF_MOI_HOME")
    /**
     * Used by the benefits checks and the benefits branch; the fiber and chat branches fetch the
     * cached instance again instead of reading this field.
     */
    val configuration = ConfigurationModel.getCachedInstance()

    fun start() {
        view.configureRecyclerView(configureItems())
    }

    fun configureItems(): List<MenuItemType> {
        // These seven entries always appear, in this order when no optional flag is set.
        val items = mutableListOf(
            MenuItemType.REPAIR,
            MenuItemType.NEGOTIATE_DEBTS,
            MenuItemType.UPGRADE_MY_PLAN,
            MenuItemType.SEND_DOCUMENTS,
            MenuItemType.ACCESS_DATA,
            MenuItemType.CONFIGURATION,
            MenuItemType.HELP_CENTER
        )

        // Each add index is a position in the list as it stands at that moment, so earlier
        // insertions shift where later ones land, and reordering these blocks changes the menu.
        // With every flag set the result is REPAIR, DDD, NEGOTIATE_DEBTS, CHAT, UPGRADE_MY_PLAN,
        // SEND_DOCUMENTS, BENEFITS_ADVANTAGES, OI_NEW_FIBER, ACCESS_DATA, CONFIGURATION,
        // HELP_CENTER. The list never has fewer than seven items, so every index used here is in
        // range.
        if (isCSP()) {
            items.add(1, MenuItemType.DDD)
        }

        // Without DDD, index 5 falls after ACCESS_DATA instead of before it, e.g. REPAIR,
        // NEGOTIATE_DEBTS, UPGRADE_MY_PLAN, SEND_DOCUMENTS, ACCESS_DATA, BENEFITS_ADVANTAGES,
        // CONFIGURATION, HELP_CENTER.
        if (hasBenefitsAndAdvantages()) {
            items.add(5, MenuItemType.BENEFITS_ADVANTAGES)
        }

        if (hasNewFiber()) {
            items.add(6, MenuItemType.OI_NEW_FIBER)
        }

        if (isShowChat()) {
            items.add(3, MenuItemType.CHAT)
        }

        return items
    }

    fun onItemSelected(menuItem: MenuItemType) {
        when (menuItem) {
            MenuItemType.DDD -> view.navigateToSaveDDD()
            MenuItemType.SEND_DOCUMENTS -> callDocumentValidationCallback()
            MenuItemType.REPAIR -> view.navigateToRepair()
            MenuItemType.HELP_CENTER -> view.navigateToHelpCenter()
            MenuItemType.NEGOTIATE_DEBTS -> view.openBrowser("https://www.telecom.example/negociacao/")
            MenuItemType.BENEFITS_ADVANTAGES -> {
                // One row action is added per benefits URL that is present and non-empty; the URL
                // value itself is not put into the action, which only carries a native target
                // route and a title.
                val actions = ArrayList<RowAction>(2)

                configuration.findValueByKey(ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_HAPPINESS_URL)?.let { url ->
                    if (url.isNotEmpty()) {
                        actions.add(
                            RowAction().apply {
                                parameters = ArrayList()
                                text = mContext.getString(R.string.benefits_and_advantages_happiness_title)
                                target = "native://benefits-advantages/more-happiness"
                            }
                        )
                    }
                }

                configuration.findValueByKey(ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_FIBER_REWARD_URL)?.let { url ->
                    if (url.isNotEmpty()) {
                        actions.add(
                            RowAction().apply {
                                parameters = ArrayList()
                                text = mContext.getString(R.string.benefits_and_advantages_fiber_reward_title)
                                target = "native://benefits-advantages/fiber-reward"
                            }
                        )
                    }
                }

                // The same resolved title string is used as the screen title and, prefixed with
                // "app-moi_", as the aggregation's screen name.
                view.navigateToBenefitsAndAdvantages(
                    mContext.getString(menuItem.title),
                    RowAggregation().apply {
                        screenName = "app-moi_${mContext.getString(menuItem.title)}"
                        rows = arrayListOf<BaseRow>(
                            ActionListWithIconRow().apply {
                                this.actions = actions
                            }
                        )
                    }
                )
            }
            MenuItemType.OI_NEW_FIBER -> {
                // A missing or empty fiber URL makes the tap do nothing, with no message shown.
                ConfigurationModel.getCachedInstance().findValueByKey(ConfigurationModel.CONFIG_FIBER_INCENTIVE)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { currentUrl ->
                        view.navigateToOiNewFiber(currentUrl)
                    }
            }
            MenuItemType.ACCESS_DATA -> {
                val url = mContext.getString(R.string.moi_login_quick_access_registration_data_url)
                view.openBrowser(url)
            }
            MenuItemType.CHAT -> {
                // Same rule as the fiber entry: without a non-empty chat URL there is no
                // navigation.
                ConfigurationModel.getCachedInstance().findValueByKey(ConfigurationModel.CONFIG_CHAT_URL)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { currentUrl ->
                        view.navigateToChat(currentUrl)
                    }
            }
            MenuItemType.CONFIGURATION -> view.navigateToSettings()
            MenuItemType.UPGRADE_MY_PLAN -> view.navigateToUpgradeMyPlan()
            else -> {

            }
        }
    }

    fun isCSP(): Boolean = configs.isShowCsp

    /**
     * True when at least one of the two benefits URLs is non-null and non-empty; these are the
     * same two keys the benefits branch of onItemSelected turns into row actions.
     */
    fun hasBenefitsAndAdvantages(): Boolean {
        return configuration.findValueByKey(ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_HAPPINESS_URL)
            .let { it != null && it.isNotEmpty() }
                ||
        configuration.findValueByKey(ConfigurationModel.CONFIG_MENU_BENEFITS_AND_ADVANTAGES_FIBER_REWARD_URL)
            .let { it != null && it.isNotEmpty() }
    }

    fun hasNewFiber(): Boolean = configs.isShowFiberIncentive

    fun isShowChat(): Boolean = configs.isShowChatRedirect

    /**
     * Shows a loading state, then fetches document validation asynchronously. Each of the four
     * callback outcomes hides the loading state before showing its result, so any added outcome
     * handler must do the same or the loader stays visible.
     */
    fun callDocumentValidationCallback() {
        view.showLoading()

        val call = MOILegacyRestFactory(mContext).services.getValidateDocument()
        call.enqueue(object : PresenterRestCallback.Simple<MOIQuickAccessAggregation>() {
            override fun onSuccess(result: MOIQuickAccessAggregation) {
                view.hideLoading()
                // Only the validation part of the response is forwarded to the send-documents
                // screen.
                val documentValidationResponse = result.getDocumentValidationResponse()
                view.navigateToSendDocuments(documentValidationResponse, false)
            }

            override fun onError(message: Message) {
                view.hideLoading()
                view.showErrorDialog(message)
            }

            override fun onSessionExpired() {
                view.hideLoading()
                view.showErrorSessionExpired()
            }

            // The QoS type and code are passed to the view unchanged.
            override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                view.hideLoading()
                view.showQosError(type, code)
            }

        })
    }
}
