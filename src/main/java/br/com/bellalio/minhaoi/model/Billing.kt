package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.rows.model.RowBaseModel
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow

/**
 * DTO represents billing base
 */
data class Billing(
        val month: String,
        val date: String,
        val value: String,
        val status: String,
        val statusMessage: String,
        val billingId: String,
        val warningMessage: String,
        val target: String? = null,
        val payWithPix: PixPaymentRow? = null,
        val payWithBankSlip: BarcodeInvoiceRow? = null,
        val payWithCreditCard: MOIBillingPaymentMethod? = null,
        val payWithBank: MOIBillingPaymentMethod? = null,
        val payWithPdf: MOIBillingPaymentMethod? = null
) : RowBaseModel()
