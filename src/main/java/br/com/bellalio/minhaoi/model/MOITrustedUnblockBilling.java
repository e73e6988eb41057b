package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** One open bill of a blocked product; selected marks the bills chosen for the unblock. */
public class MOITrustedUnblockBilling implements Serializable {

    private String billingId;
    private String month;
    private String value;
    private String dueDate;
    private boolean selected;

    public String getBillingId() { return billingId; }
    public String getMonth() { return month; }
    public String getValue() { return value; }
    public String getDueDate() { return dueDate; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
