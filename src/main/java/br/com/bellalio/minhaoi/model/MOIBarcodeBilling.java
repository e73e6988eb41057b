package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow;
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow;

import java.io.Serializable;

/**
 * One open bill of the quick access billings answer, with the rows that pay it by barcode or PIX.
 * expanded is screen state only (not sent by the server).
 */
public class MOIBarcodeBilling implements Serializable {

    private String dueDate;
    private String value;
    private String status;
    private String statusColor;
    private boolean automaticDebit;
    private BarcodeInvoiceRow barcodeInvoiceRow;
    private PixPaymentRow pixPaymentRow;
    private transient boolean expanded;

    public String getDueDate() {
        return dueDate;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public boolean isAutomaticDebit() {
        return automaticDebit;
    }

    public BarcodeInvoiceRow getBarcodeInvoiceRow() {
        return barcodeInvoiceRow;
    }

    public PixPaymentRow getPixPaymentRow() {
        return pixPaymentRow;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
