/*
 * Connects the six widget fields of InvoiceDetailView.InvoiceInfoViewHolder to views inside an
 * inflated row layout, and clears them again. ButterKnife.bind looks this class up by its name and
 * runs the constructor. unbind may succeed only once per instance.
 */
package br.com.bellalio.minhaoi.rows.view.invoiceDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceDetailView$InvoiceInfoViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailView.InvoiceInfoViewHolder target;

  public InvoiceDetailView$InvoiceInfoViewHolder_ViewBinding(
      InvoiceDetailView.InvoiceInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup finds a view in source by id and casts it to the requested type. A missing id or
    // a wrong widget type throws an exception that carries the quoted field description. Layout
    // ids and holder field types must therefore stay in step.
    target.invoiceInfoValue = Utils.findRequiredViewAsType(source, R.id.invoice_info_value, "field 'invoiceInfoValue'", TextView.class);
    target.invoiceInfoState = Utils.findRequiredViewAsType(source, R.id.invoice_info_state, "field 'invoiceInfoState'", TextView.class);
    target.invoiceInfoDate = Utils.findRequiredViewAsType(source, R.id.invoice_info_date, "field 'invoiceInfoDate'", TextView.class);
    target.invoiceDebitAlert = Utils.findRequiredViewAsType(source, R.id.invoice_automatic_debit_warning, "field 'invoiceDebitAlert'", TextView.class);
    target.invoiceExtraInfos = Utils.findRequiredViewAsType(source, R.id.invoice_extra_infos_label, "field 'invoiceExtraInfos'", TextView.class);
    target.invoiceStatusPayment = Utils.findRequiredViewAsType(source, R.id.invoice_status_payment, "field 'invoiceStatusPayment'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailView.InvoiceInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails the null check and throws
    // instead of running twice.
    this.target = null;

    target.invoiceInfoValue = null;
    target.invoiceInfoState = null;
    target.invoiceInfoDate = null;
    target.invoiceDebitAlert = null;
    target.invoiceExtraInfos = null;
    target.invoiceStatusPayment = null;
  }
}
