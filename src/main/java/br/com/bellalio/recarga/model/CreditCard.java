/*
 * Card data shared by several models: it travels inside RechargeAggregation, RechargeHistory and
 * ScheduledRecharge, and as an intent extra to RechargeSuccessActivity. It has only plain fields
 * and accessors, and no field is checked against another.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * A saved credit card (label is the brand); the full number and CVV are only set when a card is sent.
 */
public class CreditCard extends BaseModel {

    private String label;
    /**
     * Only the last four digits; the full number is kept apart in cardNumber.
     */
    private String last4Digits;
    private String cardNumber;
    private String cvv;
    private String expirationDate;
    /**
     * Boxed, so null means no value was given, which is distinct from false.
     */
    private Boolean expired;
    /**
     * Primitive count that reads 0 when absent.
     */
    private int impactedSchedules;
    /**
     * Month and year are boxed and may be null; they are held apart from the expirationDate text,
     * and nothing keeps the two in step.
     */
    private Integer expirationMonth;
    private Integer expirationYear;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public int getImpactedSchedules() {
        return impactedSchedules;
    }

    public void setImpactedSchedules(int impactedSchedules) {
        this.impactedSchedules = impactedSchedules;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

}
