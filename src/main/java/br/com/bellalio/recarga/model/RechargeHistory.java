/*
 * One history entry with the number, value, card, time and status, held as the server gives them;
 * RechargeHistoryAggregation brings lists of these, and RechargeHistoryCache keeps them.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * One recharge of the history.
 */
public class RechargeHistory extends BaseModel {

    private String msisdn;
    private RechargeValue rechargeValue;
    private CreditCard creditCard;
    /**
     * Date and time, like status below, are plain strings; no parsing and no fixed set of statuses
     * is enforced here.
     */
    private String dateTime;
    private String status;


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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
