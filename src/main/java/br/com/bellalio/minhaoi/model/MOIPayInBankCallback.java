/*
 * Serializable payload for paying a billing at a bank: phone number, amount, billing id, month and
 * expiration numbers, installed apps and a PDF return code and message. The string constructor
 * parses numbers only from non-empty inputs, and every other field is filled through setters.
 */
package br.com.bellalio.minhaoi.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MOIPayInBankCallback implements Serializable {

    private String msisdn;

    private double value;

    private String billingId;

    /**
     * Not set by either constructor, so it stays null until setInstalledApps is called.
     */
    private String installedApps;

    /**
     * Primitive, so 0 when unset, and that cannot be told apart from an explicit return code of 0.
     */
    private int pdfReturnCode;

    private String pdfReturnMessage;

    private long expiration;

    private long month;

    public MOIPayInBankCallback() {

    }

    /**
     * TextUtils.isEmpty is true for null and for "", so each such argument is skipped and its
     * field keeps its default of null or 0. For example month "3" gives 3L and value "" leaves
     * 0.0. Long.valueOf throws NumberFormatException for text such as "3.5" or " 3", while
     * Double.valueOf accepts "12.5". A bad number therefore aborts construction rather than being
     * ignored.
     */
    public MOIPayInBankCallback(String msisdn, String month, String value, String expiration, String billingId) {
        if(!TextUtils.isEmpty(msisdn)) {
            this.msisdn = msisdn;
        }

        if(!TextUtils.isEmpty(month)) {
            this.month = Long.valueOf(month);
        }

        if (!TextUtils.isEmpty(value)) {
            this.value =  Double.valueOf(value);
        }

        if(!TextUtils.isEmpty(expiration)) {
            this.expiration = Long.valueOf(expiration);
        }

        if (!TextUtils.isEmpty(billingId)) {
            this.billingId = billingId;
        }
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getBillingId() {
        return billingId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public String getInstalledApps() { return installedApps; }

    public void setInstalledApps(String installedApps) { this.installedApps = installedApps; }

    public int getPdfReturnCode() {
        return pdfReturnCode;
    }

    public void setPdfReturnCode(int pdfReturnCode) {
        this.pdfReturnCode = pdfReturnCode;
    }

    public String getPdfReturnMessage() {
        return pdfReturnMessage;
    }

    public void setPdfReturnMessage(String pdfReturnMessage) {
        this.pdfReturnMessage = pdfReturnMessage;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public long getMonth() {
        return month;
    }

    public void setMonth(long month) {
        this.month = month;
    }
}
