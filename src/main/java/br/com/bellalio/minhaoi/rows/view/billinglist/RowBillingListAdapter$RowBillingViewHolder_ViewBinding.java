/*
 * Looks up the date, status, value and divider views of a
 * RowBillingListAdapter.RowBillingViewHolder in its item view, and unbind sets all four back to
 * null.
 */
package br.com.bellalio.minhaoi.rows.view.billinglist;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowBillingListAdapter$RowBillingViewHolder_ViewBinding implements Unbinder {
  private RowBillingListAdapter.RowBillingViewHolder target;

  public RowBillingListAdapter$RowBillingViewHolder_ViewBinding(
      RowBillingListAdapter.RowBillingViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.row_billing_list_recyclerview_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.row_billing_list_recyclerview_status, "field 'status'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.row_billing_list_recyclerview_value, "field 'value'", TextView.class);
    // The divider is looked up without a type check because the holder keeps it as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.row_billing_list_recyclerview_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    RowBillingListAdapter.RowBillingViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws. A binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.status = null;
    target.value = null;
    target.divider = null;
  }
}
