/*
 * Fills the payment-choice screen for a blocked line. It shows the line number, picks either a Pix
 * header or a bank-slip header, and builds the ordered list of payment options that it hands to
 * the view.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.payment

import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import java.util.LinkedList

class ServiceUnblockPaymentChoosePresenter(private val view: ServiceUnblockPaymentChooseContract.View) :
    ServiceUnblockPaymentChooseContract.Presenter {

    override fun init(blocked: Blocked, billing: Billing, bankSlipOnly: Boolean) {
        view.setWindowMsisdn(blocked.number)

        val actions: MutableList<ServiceUnblockPaymentChooseOption> = LinkedList()

        // The Pix header is used only when the screen is not limited to bank slip and Pix data
        // exists. In that case bank slip becomes a selectable option instead of the header.
        if (!bankSlipOnly && billing.payWithPix != null) {
            view.showHeaderPix(billing.payWithPix)

            billing.payWithBankSlip?.let {
                actions.add(ServiceUnblockPaymentChooseOption.WithBankSlip(it))
            }
        } else {
            // Throws if payWithBankSlip is null, so callers that reach this branch must supply it.
            // With bankSlipOnly true, the method returns before setPaymentOptions, so the view
            // never gets an option list.
            view.showHeaderBankSlip(billing.payWithBankSlip!!)
            if (bankSlipOnly) return
        }

        // The order of the add calls sets the display order: bank slip (Pix case only), then bank,
        // credit card and PDF. A null source is skipped.
        billing.payWithBank?.let { actions.add(ServiceUnblockPaymentChooseOption.WithBank(it)) }
        billing.payWithCreditCard?.let {
            actions.add(
                ServiceUnblockPaymentChooseOption.WithCreditCard(
                    it
                )
            )
        }
        billing.payWithPdf?.let { actions.add(ServiceUnblockPaymentChooseOption.WithPdf(it)) }

        view.setPaymentOptions(actions)
    }

}
