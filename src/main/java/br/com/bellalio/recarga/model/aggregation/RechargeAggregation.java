/*
 * Request body for a recharge, combining the number, the chosen RechargeValue and the CreditCard.
 * RechargeSuccessActivity takes the same three parts plus a message.
 */
package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Body of a recharge: the number, the value and the card.
 */
public class RechargeAggregation extends BaseModel {

    /**
     * No field is required or checked here; any validation falls to whoever fills the body.
     */
    private String msisdn;
    private RechargeValue rechargeValue;
    private CreditCard creditCard;


    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public RechargeValue getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(RechargeValue rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

}
