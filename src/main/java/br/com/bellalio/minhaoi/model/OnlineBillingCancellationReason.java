package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** A reason offered for turning the online bill off. */
public class OnlineBillingCancellationReason implements Serializable {

    String reasonId;
    String text;

    public String getReasonId() { return reasonId; }
    public void setReasonId(String reasonId) { this.reasonId = reasonId; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
