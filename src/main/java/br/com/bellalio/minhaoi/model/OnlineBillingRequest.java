/*
 * Serializable bundle of the contact details, billing and product identifiers, and target status
 * that describe one online billing change. Each field is set and read only through plain accessors
 * or by same-package code, because the fields have package-private access. The status reuses the
 * enum nested in OnlineBillingProduct, so both classes share one set of status values.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class OnlineBillingRequest implements Serializable {

    String           email;
    String           contactPhone;
    String           billingId;
    String           productType;
    String           crm;
    String           mainTerminal;
    /**
     * Java serializes enum constants by name, so renaming or removing a constant stops older
     * serialized requests from reading back.
     */
    OnlineBillingProduct.OnlineBillingProductStatusEnum    status;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getBillingId() {
		return billingId;
	}

	public void setBillingId(String billingId) {
		this.billingId = billingId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getCrm() {
		return crm;
	}

	public void setCrm(String crm) {
		this.crm = crm;
	}

	public String getMainTerminal() {
		return mainTerminal;
	}

	public void setMainTerminal(String mainTerminal) {
		this.mainTerminal = mainTerminal;
	}

	public OnlineBillingProduct.OnlineBillingProductStatusEnum getStatus() {
		return status;
	}

	public void setStatus(OnlineBillingProduct.OnlineBillingProductStatusEnum status) {
		this.status = status;
	}
}
