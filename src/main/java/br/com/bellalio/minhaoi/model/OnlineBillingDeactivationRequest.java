/*
 * Holds the values of one request to turn the online bill off; a caller fills it through the
 * setters and hands the whole object on.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** Body sent to turn the online bill off for one product. */
public class OnlineBillingDeactivationRequest implements Serializable {

    /**
     * Only setters exist and the fields have package access, so no method here reads the values
     * back, and each field left unset stays null.
     */
    String billingId;
    String reasonId;
    String productType;
    String crm;
    String mainTerminal;
    String email;
    String contactPhone;

    public void setBillingId(String billingId) { this.billingId = billingId; }
    public void setReasonId(String reasonId) { this.reasonId = reasonId; }
    public void setProductType(String productType) { this.productType = productType; }
    public void setCrm(String crm) { this.crm = crm; }
    public void setMainTerminal(String mainTerminal) { this.mainTerminal = mainTerminal; }
    public void setEmail(String email) { this.email = email; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
}
