/*
 * Lists every menu entry, pairing the string resource for its label with the drawable for its
 * icon; declaration order does not set menu order, which the presenter builds itself.
 */
package br.com.bellalio.minhaoi.module.menuoptions.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import br.com.bellalio.minhaoi.R

/**
 * The presenter resolves title to text for the benefits screen title and screen name.
 */
enum class MenuItemType(
    @StringRes val title: Int,
    @DrawableRes val icon: Int
) {
    /**
     * DDD, BENEFITS_ADVANTAGES, OI_NEW_FIBER and CHAT are added to the menu only when their
     * configuration allows.
     */
    DDD(
        R.string.moi_settings_save_ddd_title,
        R.drawable.ic_sim_card
    ),
    SEND_DOCUMENTS(
        R.string.moi_settings_send_documents_title,
        R.drawable.ic_send_documents
    ),
    REPAIR(
        R.string.moi_settings_repair_title,
        R.drawable.moi_nav_technician
    ),
    HELP_CENTER(
        R.string.moi_settings_help_center_title,
        R.drawable.moi_ic_nav_support
    ),
    NEGOTIATE_DEBTS(
        R.string.moi_settings_oi_negotiate_debts,
        R.drawable.ic_negotiate_debts
    ),
    BENEFITS_ADVANTAGES(
        R.string.moi_benefits_advantages_title,
        R.drawable.ic_benefits_advantages
    ),
    OI_NEW_FIBER(
        R.string.moi_noi_new_fiber_title,
        R.drawable.ic_new_fiber
    ),
    CHAT(
        R.string.moi_chat_screen_title,
        R.drawable.ic_whatsapp_oi
    ),
    ACCESS_DATA(
        R.string.moi_login_quick_access_data,
        R.drawable.ic_key
    ),
    CONFIGURATION(
        R.string.moi_settings_title,
        R.drawable.moi_nav_settings
    ),
    UPGRADE_MY_PLAN(
        R.string.moi_upgrade_my_plan,
        R.drawable.ic_sparkles
    )
}
