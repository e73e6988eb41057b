/*
 * Binds the three views of a warning invoice row (status text, action arrow, separator) into an
 * InvoiceItemWarningVH and releases them on unbind. The lookups run from the holder's constructor,
 * so fillItem can use the fields at once; unbind may run only once, as a second call finds target
 * null and throws.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Generated code from Butter Knife. Do not modify!
public class InvoiceListView$InvoiceItemWarningVH_ViewBinding implements Unbinder {
  private InvoiceListView.InvoiceItemWarningVH target;

  public InvoiceListView$InvoiceItemWarningVH_ViewBinding(InvoiceListView.InvoiceItemWarningVH target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.invoice_item_warning_status_text, "field 'status'", TextView.class);
    target.actionArrow = Utils.findRequiredViewAsType(source, R.id.invoice_item_warning_action_arrow, "field 'actionArrow'", ImageView.class);
    // The separator is held as a plain View, so no type check is made for it.
    target.separator = Utils.findRequiredView(source, R.id.invoice_item_warning_separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    InvoiceListView.InvoiceItemWarningVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.actionArrow = null;
    target.separator = null;
  }
}
