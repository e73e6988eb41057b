/*
 * Serializable data holder describing a product's unblock state: its id, name, type and msisdn, a
 * status from UnblockStatus, a message and a list of billing entries, all reached through plain
 * getters and setters.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOITrustedUnblock implements Serializable {

    /**
     * The three states an unblock can be in; status has no default and stays null until setStatus
     * is called.
     */
    public enum UnblockStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        WAITING
    }

    private String productId;
    private UnblockStatus status;
    private ArrayList<MOITrustedUnblockBilling> billings;
    private String message;
    private String productName;
    private String productType;

    private String productMsisdn;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public UnblockStatus getStatus() {
        return status;
    }

    public void setStatus(UnblockStatus status) {
        this.status = status;
    }

    public ArrayList<MOITrustedUnblockBilling> getBillings() {
        return billings;
    }

    /**
     * Stores the given list reference, so later changes made by the caller show through
     * getBillings.
     */
    public void setBillings(ArrayList<MOITrustedUnblockBilling> billings) {
        this.billings = billings;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductMsisdn() {
        return productMsisdn;
    }

    public void setProductMsisdn(String productMsisdn) {
        this.productMsisdn = productMsisdn;
    }
}
