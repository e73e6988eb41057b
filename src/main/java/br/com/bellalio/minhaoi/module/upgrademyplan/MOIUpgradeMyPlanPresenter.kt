/*
 * Holds no state beyond its view and always sends the same fixed, URL-encoded chat link with a
 * prefilled message to that view.
 */
package br.com.bellalio.minhaoi.module.upgrademyplan

class MOIUpgradeMyPlanPresenter(private val view: MOIUpgradeMyPlanContract.View) {

    fun openJoiceUrl() =
        view.onJoiceBtnClicked("https://wa.me/550000000000?text=Oi%20Joice!%20Vim%20da%20Minha%20Oi%20e%20quero%20melhorar%20meu%20plano")
}
