/*
 * ButterKnife view binding for the view's InvoiceActionListViewHolder. It finds the RecyclerView
 * and assigns it to the holder's actions field. unbind clears it again.
 */
package br.com.bellalio.minhaoi.rows.view.ActionListWithArrow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionListWithIconView$InvoiceActionListViewHolder_ViewBinding implements Unbinder {
  private ActionListWithIconView.InvoiceActionListViewHolder target;

  public ActionListWithIconView$InvoiceActionListViewHolder_ViewBinding(
      ActionListWithIconView.InvoiceActionListViewHolder target, View source) {
    this.target = target;

    // If the layout lacks this id or it is not a RecyclerView, binding throws.
    target.actions = Utils.findRequiredViewAsType(source, R.id.invoice_action_list_recyclerview, "field 'actions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActionListWithIconView.InvoiceActionListViewHolder target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actions = null;
  }
}
