/*
 * Passes the screen's purchase tap back to its view's onBtnClicked and keeps no state.
 */
package br.com.bellalio.minhaoi.module.newfiber

class MOINewFiberPresenter(
    private val view: MOINewFiberContract.View
) {

    fun openUrl(url: String) {
        view.onBtnClicked()
    }
}
