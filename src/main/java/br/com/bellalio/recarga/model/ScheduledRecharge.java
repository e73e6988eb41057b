/*
 * A recurring recharge as stored on the customer and reached through ScheduleRechargeCache: an id,
 * the number, a day of the month, the value and the card.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * A recurring recharge: the number, the day of the month, the value and the card.
 */
public class ScheduledRecharge extends BaseModel {

    /**
     * Identifier kept as text; nothing here checks it for duplicates.
     */
    private String id;
    private String msisdn;
    /**
     * Primitive, so an unset day reads 0; nothing here limits it to 1 to 31.
     */
    private int day;
    private RechargeValue rechargeValue;
    private CreditCard creditCard;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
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
