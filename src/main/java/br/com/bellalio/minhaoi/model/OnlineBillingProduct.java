/*
 * Carries one product's online bill data: which line it is, its contact channels, the ids needed
 * to act on it, its state and how it was joined.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * One product that can have the online bill, as the server lists it and as row parameters build it.
 */
public class OnlineBillingProduct implements Serializable {

    /**
     * There is no default state, so a product whose status was never set returns null from
     * getStatus, and a caller comparing against these constants must handle null first.
     */
    public enum OnlineBillingProductStatusEnum { ACTIVE, INACTIVE, PENDING }

    /**
     * Like the status, the channel the bill goes out by stays null until it is set.
     */
    public enum OnlineBillingActivationTypeEnum { EMAIL, WHATSAPP }

    String name;
    String msisdn;
    String email;
    String contactPhone;
    /**
     * billingId, productType, crm, mainTerminal, email and contactPhone have the same names as the
     * deactivation request's setters, so one product's values can fill that request field by
     * field.
     */
    String billingId;
    String productType;
    String crm;
    String mainTerminal;
    OnlineBillingProductStatusEnum status;
    OnlineBillingActivationTypeEnum activationType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getBillingId() { return billingId; }
    public void setBillingId(String billingId) { this.billingId = billingId; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getCrm() { return crm; }
    public void setCrm(String crm) { this.crm = crm; }
    public String getMainTerminal() { return mainTerminal; }
    public void setMainTerminal(String mainTerminal) { this.mainTerminal = mainTerminal; }
    public OnlineBillingProductStatusEnum getStatus() { return status; }
    public void setStatus(OnlineBillingProductStatusEnum status) { this.status = status; }
    public OnlineBillingActivationTypeEnum getActivationType() { return activationType; }
    public void setActivationType(OnlineBillingActivationTypeEnum activationType) { this.activationType = activationType; }
}
