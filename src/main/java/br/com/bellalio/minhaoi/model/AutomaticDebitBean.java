/*
 * Mutable, Serializable holder for one bill's automatic debit: status, bank name and number,
 * agency, account number and type with its label, billing id, product name and msisdn. Every field
 * is public. bankNumber, accountType and accountTypeLabel have getters but no setters, so they can
 * only be assigned through the fields.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * The automatic-debit state of one bill and the bank data the user enters; sent as the body of
 * the automatic-debit request.
 */
public class AutomaticDebitBean implements Serializable {

    public String status;
    public String bankName;
    public String bankNumber;
    public String agency;
    public String accountNumber;
    /**
     * accountType and accountTypeLabel are independent strings, and nothing here keeps them
     * matched.
     */
    public String accountType;
    public String accountTypeLabel;
    public String billingId;
    public String productName;
    public String msisdn;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankNumber() { return bankNumber; }
    public String getAgency() { return agency; }
    public void setAgency(String agency) { this.agency = agency; }
    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public String getAccountType() { return accountType; }
    public String getAccountTypeLabel() { return accountTypeLabel; }
    public String getBillingId() { return billingId; }
    public void setBillingId(String billingId) { this.billingId = billingId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
}
