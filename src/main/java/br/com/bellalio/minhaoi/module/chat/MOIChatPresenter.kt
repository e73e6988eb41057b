/*
 * Forwards the open-chat action straight back to the view, with no work of its own.
 */
package br.com.bellalio.minhaoi.module.chat

class MOIChatPresenter(
    private val view: MOIChatContract.View
) : MOIChatContract.Presenter {

    override fun onOpenChatUrl() {
        view.onBtnClicked()
    }

}
