/*
 * Wires the views of one invoice item row into an InvoiceItemVH and later releases them. The
 * constructor looks up seven child views of the inflated row by id and stores each in the holder's
 * package-visible field, and unbind nulls the same fields. InvoiceItemVH's constructor starts this
 * through ButterKnife.bind, so the fields are ready before fillItem runs.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Generated code from Butter Knife. Do not modify!
public class InvoiceListView$InvoiceItemVH_ViewBinding implements Unbinder {
  private InvoiceListView.InvoiceItemVH target;

  public InvoiceListView$InvoiceItemVH_ViewBinding(InvoiceListView.InvoiceItemVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so
    // row_invoice_item must contain every id listed here.
    target.invoiceValue = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoiceValue'", TextView.class);
    target.invoiceDate = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoiceDate'", TextView.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.item_type_status_text, "field 'invoiceType'", TextView.class);
    target.invoiceTypePostText = Utils.findRequiredViewAsType(source, R.id.item_type_extra_text, "field 'invoiceTypePostText'", TextView.class);
    target.actionArrow = Utils.findRequiredViewAsType(source, R.id.invoice_action_arrow, "field 'actionArrow'", ImageView.class);
    target.invoiceStatusPayment = Utils.findRequiredViewAsType(source, R.id.invoice_status_payment, "field 'invoiceStatusPayment'", ImageView.class);
    target.separator = Utils.findRequiredView(source, R.id.invoice_item_separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    InvoiceListView.InvoiceItemVH target = this.target;
    // Clearing target first makes a second unbind fail here rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceValue = null;
    target.invoiceDate = null;
    target.invoiceType = null;
    target.invoiceTypePostText = null;
    target.actionArrow = null;
    target.invoiceStatusPayment = null;
    target.separator = null;
  }
}
