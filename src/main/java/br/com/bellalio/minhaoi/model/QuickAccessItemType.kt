/*
 * Lists the quick-access shortcuts and maps each one to a label and an icon for display.
 */
package br.com.bellalio.minhaoi.model

import android.content.Context

import br.com.bellalio.minhaoi.R

enum class QuickAccessItemType {

    BILLING,
    TRUSTED_UNBLOCK,
    SEND_DOCUMENTS,
    CSP,
    OI_NEGOTIATE,
    VIRTUAL_TECHNICIAN,
    USER_DATA;

    /**
     * Reads the label from string resources through the Context, so it follows the app locale;
     * OI_NEGOTIATE and VIRTUAL_TECHNICIAN take their strings from outside the
     * moi_login_quick_access names.
     */
    fun getText(context: Context): String? =
        when (this) {
            BILLING -> context.getString(R.string.moi_login_quick_access_billing)
            TRUSTED_UNBLOCK -> context.getString(R.string.moi_login_quick_access_trusted_unblock)
            SEND_DOCUMENTS -> context.getString(R.string.moi_login_quick_access_send_documents)
            CSP -> context.getString(R.string.moi_login_quick_access_csp)
            OI_NEGOTIATE -> context.getString(R.string.moi_quick_access_auth_debts_negotiation)
            VIRTUAL_TECHNICIAN -> context.getString(R.string.moi_nav_menu_technician)
            USER_DATA -> context.getString(R.string.moi_login_quick_access_data)
            else -> null
        }

    /**
     * Returns a drawable resource id rather than a loaded drawable, and CSP maps to the SIM card
     * icon.
     */
    fun getIcon(context: Context): Int? =
        when (this) {
            BILLING -> R.drawable.ic_billing
            TRUSTED_UNBLOCK -> R.drawable.ic_trusted_unblock
            SEND_DOCUMENTS -> R.drawable.ic_send_documents
            CSP -> R.drawable.ic_sim_card
            OI_NEGOTIATE -> R.drawable.ic_negotiate_debts
            VIRTUAL_TECHNICIAN -> R.drawable.ic_virtual_technician
            USER_DATA -> R.drawable.ic_person
            else -> null
        }
}
