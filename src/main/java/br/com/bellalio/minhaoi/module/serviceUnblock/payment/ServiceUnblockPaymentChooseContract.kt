/*
 * Defines the link between the payment choice screen and its presenter. The presenter receives
 * Blocked, Billing and the onlyBankSplit flag through init, and it pushes results back through the
 * View methods for the toolbar, the header row and the option list.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.payment

import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow

interface ServiceUnblockPaymentChooseContract {

    interface View {
        fun setWindowMsisdn(msisdn: String)
        fun showHeaderPix(invoice: PixPaymentRow)
        fun showHeaderBankSlip(invoice: BarcodeInvoiceRow)
        fun setPaymentOptions(options: List<ServiceUnblockPaymentChooseOption>)
    }

    interface Presenter {
        fun init(blocked: Blocked, billing: Billing, onlyBankSplit: Boolean)
    }

}
