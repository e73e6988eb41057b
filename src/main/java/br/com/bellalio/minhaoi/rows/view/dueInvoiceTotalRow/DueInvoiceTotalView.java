/*
 * Shows one title line for the total of invoices, rendered from HTML. The text turns orange when
 * the row's status is EM_ATRASO.
 */
package br.com.bellalio.minhaoi.rows.view.dueInvoiceTotalRow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Esta classe apresenta uma row que descreve o valor total das faturas.
 */

public class DueInvoiceTotalView extends CustomFrameLayout {

    /**
     * Assigned before create runs, since create reads it immediately.
     */
    private final DueInvoiceTotalRow thisRow;

    public DueInvoiceTotalView(final Context context, final DueInvoiceTotalRow row) {
        super(context);
        this.thisRow = row;
        create(context);
    }

    private void create(final Context context) {

        final View view = setContentView(context, R.layout.row_due_invoice_total);
        final DueInvoiceTotalViewHolder viewHolder = new DueInvoiceTotalViewHolder(view);

        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        RowViewsUtil.fillTextViewFromHTML(viewHolder.title, thisRow.getTitle());

        // Any other status, including null, keeps the color set by the layout.
        if(thisRow.getStatus() == RowInvoiceItem.InvoiceStatus.EM_ATRASO){
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.mop_color_orange_text));
        }

    }

    /**
     * Non-static inner class whose field is filled by
     * DueInvoiceTotalView$DueInvoiceTotalViewHolder_ViewBinding.
     */
    public class DueInvoiceTotalViewHolder {

        @BindView(R.id.due_invoice_title)
        TextView title;

        public DueInvoiceTotalViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
