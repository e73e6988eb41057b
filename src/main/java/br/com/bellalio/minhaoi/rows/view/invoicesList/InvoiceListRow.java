/*
 * Carries an invoice card's texts, its list of invoice items, the total and an optional tag, and
 * builds a new view from this row without the parent fragment. Nothing here assigns the fields, so
 * any of them, the list included, may be null, and getInvoices hands out the stored list itself.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.io.Serializable;
import java.util.List;

/**
 * Row "invoiceListRow": An invoice card: items, alert, total, tag and a note on older invoices.
 */
public class InvoiceListRow extends BaseRow {

    public static final String NAME = "invoiceListRow";

    private String title;
    private String subtitle;
    private String alert;
    /**
     * Items use RowInvoiceItem, whose InvoiceStatus type the barcode and due-total rows also use.
     */
    private List<RowInvoiceItem> invoices;
    private String totalValue;
    private String totalValueLabel;
    private String oldInvoices;
    /**
     * Null unless set, so readers should check it before using its colours.
     */
    private Tag tag;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAlert() {
        return alert;
    }

    public List<RowInvoiceItem> getInvoices() {
        return invoices;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getTotalValueLabel() {
        return totalValueLabel;
    }

    public String getOldInvoices() {
        return oldInvoices;
    }

    public Tag getTag() {
        return tag;
    }

    /**
     * The coloured label on the card; both colours are colour strings such as "#FF0000".
     */
    public static class Tag implements Serializable {
        /**
         * Like the outer fields, these are never assigned here and stay null unless set from
         * outside.
         */
        private String text;
        private String backgroundColor;
        private String textColor;

        public String getText() {
            return text;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new InvoiceListView(context, this);
    }
}
