/*
 * Describes one line's data franchise: its msisdn, an amount with a separate unit, an error
 * message and a colour. MOIDataTransferFranchise extends it with a nickname, info and selection.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIDataDistributionFranchise implements Serializable {

    private String msisdn;
    /**
     * Defaults to 0.0 when never set. The unit is held apart in amountUnit, so the number alone
     * carries no unit.
     */
    private float amount;
    private String amountUnit;
    /**
     * The error message is stored next to the amount, not in place of it; both can be set at once.
     */
    private String errorMessage;
    private String color;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
