/*
 * The class has setters only. Without getters, the fields can be read only through reflection or
 * serialization.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Body of the bill PDF and barcode callbacks (rest/invoices/1/save/pdf and .../barcode): which
 * bill, and how the download went.
 */
public class MOIPdfDownloadCallback implements Serializable {

    /**
     * Every field starts null, and any field whose setter is never called stays null.
     */
    private String msisdn;
    private String billingId;
    private String month;
    private String value;
    private String expiration;
    /**
     * The return code and return message are free strings; nothing here limits their values or
     * checks that they agree.
     */
    private String returnCode;
    private String returnMessage;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
