package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Answer to an unblock request: the protocol on success, or the bill that blocks it
 * (blockingBill) when one must be paid first.
 */
public class MOITrustedUnblockResult implements Serializable {

    private MOITrustedUnblockBilling blockingBill;
    private String title;
    private String message;
    private String protocol;
    private String date;
    private String warningText;
    private String footerMessage;
    private boolean pendantPayments;

    public MOITrustedUnblockBilling getBlockingBill() { return blockingBill; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getProtocol() { return protocol; }
    public String getDate() { return date; }
    public String getWarningText() { return warningText; }
    public String getFooterMessage() { return footerMessage; }
    public boolean isPendantPayments() { return pendantPayments; }
}
