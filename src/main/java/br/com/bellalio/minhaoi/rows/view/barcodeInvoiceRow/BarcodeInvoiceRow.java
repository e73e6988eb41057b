/*
 * Carries one bill's data for a barcode card and builds the view from it. The fields are never
 * assigned in this class, so any not filled from outside stays null; status uses the invoice
 * status type of RowInvoiceItem.
 */
package br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "barcodeInvoiceRow": A bill with due date, value, status and barcode to copy or share.
 */
public class BarcodeInvoiceRow extends BaseRow {

    public static final String NAME = "barcodeInvoiceRow";

    private String date;
    private String value;
    private RowInvoiceItem.InvoiceStatus status;
    private String code;
    private String debitAlert;
    private String body;
    private String subject;

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    public RowInvoiceItem.InvoiceStatus getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getDebitAlert() {
        return debitAlert;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        // Builds a new view per call from this row alone; the parent fragment is not used.
        return new BarcodeInvoiceRowView(context, this);
    }
}
