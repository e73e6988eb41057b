/*
 * Binds and releases the two TextViews of a RowProductViewHolder. The constructor finds the name
 * and terminal views inside the item's root view and stores them in the holder, and unbind nulls
 * them. Each lookup is required, so an item layout lacking either id fails at bind time rather
 * than later.
 */
package br.com.bellalio.minhaoi.rows.view.productlist;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowProductListAdapter$RowProductViewHolder_ViewBinding implements Unbinder {
  private RowProductListAdapter.RowProductViewHolder target;

  public RowProductListAdapter$RowProductViewHolder_ViewBinding(
      RowProductListAdapter.RowProductViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.row_product_list_recyclerview_name, "field 'name'", TextView.class);
    target.terminal = Utils.findRequiredViewAsType(source, R.id.row_product_list_recyclerview_terminal, "field 'terminal'", TextView.class);
  }

  @Override
  public void unbind() {
    RowProductListAdapter.RowProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.terminal = null;
  }
}
