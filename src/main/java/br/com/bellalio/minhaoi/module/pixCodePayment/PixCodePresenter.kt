/*
 * On start, asks its view to register the copy, share and back listeners, passing the row's PIX
 * code.
 */
package br.com.bellalio.minhaoi.module.pixCodePayment

import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow

class PixCodePresenter(
    view: PixCodeContract.View,
    pixPaymentRow: PixPaymentRow,
): PixCodeContract.Presenter {

    var mView: PixCodeContract.View? = view
    var mPixRow: PixPaymentRow = pixPaymentRow

    override fun start() {
        // The !! requires a non-null pixCode in the row.
        mView?.onCopyPixCodeClicked(mPixRow.pixCode!!)
        mView?.onSharePixCodeClicked(mPixRow.pixCode!!)
        mView?.onGoBackToStartClicked()
    }
}
