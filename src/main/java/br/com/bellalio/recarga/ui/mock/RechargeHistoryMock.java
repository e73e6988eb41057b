/*
 * Returns an empty RechargeHistoryAggregation, and a CreditCard with only the label and last four
 * digits set. Each call creates a new object.
 */
package br.com.bellalio.recarga.ui.mock;

import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.aggregation.RechargeHistoryAggregation;

public class RechargeHistoryMock {

    public static RechargeHistoryAggregation getResponse() {
        return new RechargeHistoryAggregation();
    }

    public static CreditCard getCreditCard() {
        CreditCard creditCard = new CreditCard();
        creditCard.setLabel("Master");
        creditCard.setLast4Digits("4444");
        return creditCard;
    }

}
