/*
 * Pairs the PIX screen's three listener-registration hooks with a presenter whose start triggers
 * them.
 */
package br.com.bellalio.minhaoi.module.pixCodePayment

class PixCodeContract {

    interface View {
        fun onCopyPixCodeClicked(pixCode: String)

        fun onSharePixCodeClicked(pixCode: String)

        fun onGoBackToStartClicked()
    }

    interface Presenter {
        fun start()
    }

}
