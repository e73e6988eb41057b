/*
 * Binds and releases the six child views of a PurchaseRequestViewHolder. The constructor looks up
 * the detail RecyclerView, the date, value and status TextViews, the collapse ImageButton and the
 * see-invoice TextView in the given root view, and stores them in the holder's fields. unbind sets
 * all six back to null, so the holder's views are usable only between these two calls. Each lookup
 * is required, so a layout missing any of these ids, or using a different widget type, fails when
 * binding.
 */
package br.com.bellalio.minhaoi.rows.view.purchaserequest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseRequestView$PurchaseRequestViewHolder_ViewBinding implements Unbinder {
  private PurchaseRequestView.PurchaseRequestViewHolder target;

  public PurchaseRequestView$PurchaseRequestViewHolder_ViewBinding(
      PurchaseRequestView.PurchaseRequestViewHolder target, View source) {
    this.target = target;

    target.infos = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_infos_list, "field 'infos'", RecyclerView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_date, "field 'dateTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_value, "field 'valueTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_status, "field 'statusTextView'", TextView.class);
    target.collapseButton = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_colapse_button, "field 'collapseButton'", ImageButton.class);
    target.seeInvoiceButton = Utils.findRequiredViewAsType(source, R.id.row_purchase_request_see_invoice_button, "field 'seeInvoiceButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseRequestView.PurchaseRequestViewHolder target = this.target;
    // Calling unbind a second time throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infos = null;
    target.dateTextView = null;
    target.valueTextView = null;
    target.statusTextView = null;
    target.collapseButton = null;
    target.seeInvoiceButton = null;
  }
}
