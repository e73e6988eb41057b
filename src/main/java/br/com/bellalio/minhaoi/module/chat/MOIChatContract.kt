/*
 * Pairs the chat screen's button callback with the presenter action that triggers it.
 */
package br.com.bellalio.minhaoi.module.chat

interface MOIChatContract {

    interface View {
        fun onBtnClicked()
    }

    interface Presenter {
        fun onOpenChatUrl()
    }

}
