/*
 * Read-only label strings for a shareable bank slip image. They cover a title, a subtitle and its
 * description, a bar code title, due date and value labels, a recipient, a payment title and
 * description, and a phone number. Any label the payload lacks reads as null.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * Labels of the shareable bank-slip image.
 */
public class MOPShareBankSlipTexts extends BaseObject {
    private String title;
    private String subtitle;
    private String subtitleDesc;
    private String barcodeTitle;
    /**
     * These are labels only: this class holds no due date or value of its own.
     */
    private String dueDateLabel;
    private String valueLabel;
    private String recipient;
    private String paymentTitle;
    private String paymentDesc;
    private String phonenumber;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleDesc() {
        return subtitleDesc;
    }

    public String getBarcodeTitle() {
        return barcodeTitle;
    }

    public String getDueDateLabel() {
        return dueDateLabel;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public String getPhonenumber() {
        return phonenumber;
    }
}
