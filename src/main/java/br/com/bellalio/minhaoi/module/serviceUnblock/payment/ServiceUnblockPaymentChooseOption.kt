/*
 * Models the payment choices for unblocking a service as a closed set of four variants. Each
 * variant pairs a string resource id for its label with the invoice data that the choice acts on.
 * Because the interface is sealed, a `when` expression over the options can cover every variant
 * without an else branch.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.payment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.model.MOIBillingPaymentMethod
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow

sealed interface ServiceUnblockPaymentChooseOption {
    val name: Int

    class WithBank(val invoice: MOIBillingPaymentMethod) : ServiceUnblockPaymentChooseOption {
        override val name: Int = R.string.moi_service_unblock_payment_action_bank
    }

    /**
     * The bank-slip variant is the only one that carries a BarcodeInvoiceRow; the other three
     * carry a MOIBillingPaymentMethod.
     */
    class WithBankSlip(val invoice: BarcodeInvoiceRow) : ServiceUnblockPaymentChooseOption {
        override val name: Int = R.string.moi_service_unblock_payment_action_bank_slip
    }

    class WithCreditCard(val invoice: MOIBillingPaymentMethod) :
        ServiceUnblockPaymentChooseOption {
        override val name: Int = R.string.moi_service_unblock_payment_action_credit_card
    }

    class WithPdf(val invoice: MOIBillingPaymentMethod) : ServiceUnblockPaymentChooseOption {
        override val name: Int = R.string.moi_service_unblock_payment_action_pdf
    }
}
