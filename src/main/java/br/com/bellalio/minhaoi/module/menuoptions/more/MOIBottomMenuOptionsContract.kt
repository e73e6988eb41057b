/*
 * Declares the View side of a contract for a "more options" menu screen: the calls that show and
 * hide loading, show errors, fill the list with MenuItemType entries, and navigate to each
 * destination. Only View is declared here, so whatever drives these calls is not part of this
 * file.
 */
package br.com.bellalio.minhaoi.module.menuoptions.more

import br.com.bellalio.minhaoi.model.MOIQuickAccessDocumentValidationResponse
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.rows.model.RowAggregation
import br.com.bellalio.minhaoi.util.error.QosUtil

interface MOIBottomMenuOptionsContract {
    interface View {

        fun showLoading()

        fun hideLoading()

        fun showErrorSessionExpired()

        /**
         * Receives the entries to display, the same type that MOIBottomMenuOptionsAdapter renders.
         */
        fun configureRecyclerView(list: List<MenuItemType>)

        fun openBrowser(link: String)

        fun navigateToSaveDDD()

        fun navigateToHelpCenter()

        fun navigateToChat(source: String)

        fun navigateToRepair()

        fun navigateToOiNewFiber(source: String)

        fun navigateToUpgradeMyPlan()

        fun navigateToBenefitsAndAdvantages(url: String, row: RowAggregation)

        fun navigateToSettings()

        fun navigateToSendDocuments(data: MOIQuickAccessDocumentValidationResponse, isFromHome: Boolean)

        fun showErrorDialog(msg: Message)

        /**
         * Takes a QosUtil.QosType together with a numeric code, which the view uses to choose the
         * error it shows.
         */
        fun showQosError(qosType: QosUtil.QosType, qosCode: Int)
    }
}
