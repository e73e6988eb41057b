/*
 * Builds one invoice detail row from an InvoiceDetailRow. It inflates the row layout and binds its
 * widgets through a holder. It then copies the row's strings into text views and uses the row's
 * status to color two labels and to show or hide the paid icon. All of this happens once, in the
 * constructor, so the view reflects the row only as it was at creation.
 */
package br.com.bellalio.minhaoi.rows.view.invoiceDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

@SuppressLint("ViewConstructor")
public class InvoiceDetailView extends CustomFrameLayout {

    private InvoiceDetailRow row;

    public InvoiceDetailView(Context context, InvoiceDetailRow row) {
        super(context);
        this.row = row;
        // onCreateView reads this.row, so the field has to be assigned before this call.
        onCreateView(context);
    }

    public void onCreateView(Context context) {

        View rowView = setContentView(context, R.layout.row_invoice_detail_infos);
        // The holder's constructor binds its six fields to widgets found inside rowView.
        InvoiceInfoViewHolder vh = new InvoiceInfoViewHolder(rowView);

        RowViewsUtil.fillTextView(vh.invoiceInfoDate, row.getDate());
        RowViewsUtil.fillTextView(vh.invoiceDebitAlert, row.getDebitAlert());
        // Only an EM_ABERTO status turns the debit alert orange; every other status keeps the
        // layout's color. For example, with EM_ATRASO the debit alert keeps its default color, the
        // state label turns orange, and the paid icon is gone.
        if (row.getStatus() == RowInvoiceItem.InvoiceStatus.EM_ABERTO) {
            vh.invoiceDebitAlert.setTextColor(ContextCompat.getColor(context, R.color.mop_color_orange_text));
        }
        RowViewsUtil.fillTextView(vh.invoiceInfoState, row.getStatusText());
        if (row.getStatus() == RowInvoiceItem.InvoiceStatus.EM_ATRASO) {
            vh.invoiceInfoState.setTextColor(ContextCompat.getColor(context, R.color.mop_color_orange_text));
        }
        // GONE rather than INVISIBLE, so for any status other than PAGO, including null, the icon
        // takes no space in the layout.
        vh.invoiceStatusPayment.setVisibility(row.getStatus() == RowInvoiceItem.InvoiceStatus.PAGO ? VISIBLE : GONE);
        RowViewsUtil.fillTextView(vh.invoiceInfoValue, row.getInvoiceValue());
        RowViewsUtil.fillTextView(vh.invoiceExtraInfos, row.getExtraInfo());
    }

    /**
     * Plain field holder; the BindView ids must match the layout inflated in onCreateView.
     */
    public class InvoiceInfoViewHolder {

        @BindView(R.id.invoice_info_value)
        TextView invoiceInfoValue;

        @BindView(R.id.invoice_info_state)
        TextView invoiceInfoState;

        @BindView(R.id.invoice_info_date)
        TextView invoiceInfoDate;

        @BindView(R.id.invoice_automatic_debit_warning)
        TextView invoiceDebitAlert;

        @BindView(R.id.invoice_extra_infos_label)
        TextView invoiceExtraInfos;

        @BindView(R.id.invoice_status_payment)
        ImageView invoiceStatusPayment;

        public InvoiceInfoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
