/*
 * Looks up the title, history container and billing RecyclerView of a
 * BillingListView.ActionListViewbillingListHolder in the row layout, and unbind clears all three
 * again.
 */
package br.com.bellalio.minhaoi.rows.view.billinglist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BillingListView$ActionListViewbillingListHolder_ViewBinding implements Unbinder {
  private BillingListView.ActionListViewbillingListHolder target;

  public BillingListView$ActionListViewbillingListHolder_ViewBinding(
      BillingListView.ActionListViewbillingListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class. The quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_billing_list_title, "field 'title'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.row_billing_list_history_container, "field 'history'", RelativeLayout.class);
    target.billings = Utils.findRequiredViewAsType(source, R.id.row_billing_list_recyclerview, "field 'billings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillingListView.ActionListViewbillingListHolder target = this.target;
    // The target is dropped right after this check, so a second unbind finds null and throws. Each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.history = null;
    target.billings = null;
  }
}
