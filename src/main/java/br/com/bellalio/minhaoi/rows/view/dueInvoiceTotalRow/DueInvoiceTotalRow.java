/*
 * Carries the title of a due total and its invoice status, and builds the view that shows them;
 * both stay null unless set from outside.
 */
package br.com.bellalio.minhaoi.rows.view.dueInvoiceTotalRow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "dueInvoiceTotalRow": The total due, coloured by its status.
 */
public class DueInvoiceTotalRow extends BaseRow {

    public static final String NAME = "dueInvoiceTotalRow";

    private String title;
    private RowInvoiceItem.InvoiceStatus status;

    public String getTitle() {
        return title;
    }

    public RowInvoiceItem.InvoiceStatus getStatus() {
        return status;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        // Builds a new view per call; the parent fragment is not passed on.
        return new DueInvoiceTotalView(context, this);
    }
}
