/*
 * Binds the six views of the invoice_item_not_generated layout into a NotGeneratedItemVH and
 * releases them on unbind. The same holder serves both per-invoice rows and the old-invoices
 * warning row, so both uses depend on these ids being present.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Generated code from Butter Knife. Do not modify!
public class InvoiceListView$NotGeneratedItemVH_ViewBinding implements Unbinder {
  private InvoiceListView.NotGeneratedItemVH target;

  public InvoiceListView$NotGeneratedItemVH_ViewBinding(InvoiceListView.NotGeneratedItemVH target,
      View source) {
    this.target = target;

    target.invoiceDate = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoiceDate'", TextView.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.item_type_status_text, "field 'invoiceType'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.invoice_item_alert_message, "field 'alertMessage'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.row_invoice_item_icon, "field 'icon'", ImageView.class);
    // separator and arrow are looked up as plain Views with no type check; the holder only changes
    // their visibility.
    target.separator = Utils.findRequiredView(source, R.id.invoice_item_separator, "field 'separator'");
    target.arrow = Utils.findRequiredView(source, R.id.invoice_action_arrow, "field 'arrow'");
  }

  @Override
  public void unbind() {
    InvoiceListView.NotGeneratedItemVH target = this.target;
    // A repeated unbind throws here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDate = null;
    target.invoiceType = null;
    target.alertMessage = null;
    target.icon = null;
    target.separator = null;
    target.arrow = null;
  }
}
