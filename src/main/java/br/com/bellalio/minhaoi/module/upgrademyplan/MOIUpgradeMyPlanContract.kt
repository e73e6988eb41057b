/*
 * Declares the one callback the presenter uses to give the activity a URL to open.
 */
package br.com.bellalio.minhaoi.module.upgrademyplan

interface MOIUpgradeMyPlanContract {
    interface View {
        fun onJoiceBtnClicked(url: String)
    }
}
