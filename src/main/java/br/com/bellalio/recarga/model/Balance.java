/*
 * Holds the server's balance answer as a success flag and plain strings; nothing here parses or
 * formats the amount, the hour or the expiry, so callers show them as received.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Balance of the line as the server answers it.
 */
public class Balance extends BaseModel {

    /**
     * Primitive, so it reads false when the server leaves it out.
     */
    private boolean success;
    /**
     * Kept as text, so any number handling belongs to the caller.
     */
    private String amount;
    private String checkHour;
    private String expirationText;
    /**
     * Text to show for an error; nothing here ties it to success being false.
     */
    private String errorMessageText;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCheckHour() {
        return checkHour;
    }

    public void setCheckHour(String checkHour) {
        this.checkHour = checkHour;
    }

    public String getExpirationText() {
        return expirationText;
    }

    public void setExpirationText(String expirationText) {
        this.expirationText = expirationText;
    }

    public String getErrorMessageText() {
        return errorMessageText;
    }

    public void setErrorMessageText(String errorMessageText) {
        this.errorMessageText = errorMessageText;
    }

}
