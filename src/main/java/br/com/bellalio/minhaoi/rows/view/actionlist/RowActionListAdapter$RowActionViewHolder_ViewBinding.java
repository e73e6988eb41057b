/*
 * Binds a RowActionListAdapter.RowActionViewHolder to one inflated list item, looking up the icon,
 * the text and the divider by id, and releases them in unbind.
 */
package br.com.bellalio.minhaoi.rows.view.actionlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowActionListAdapter$RowActionViewHolder_ViewBinding implements Unbinder {
  private RowActionListAdapter.RowActionViewHolder target;

  public RowActionListAdapter$RowActionViewHolder_ViewBinding(RowActionListAdapter.RowActionViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.row_action_list_recyclerview_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_action_list_recyclerview_text, "field 'text'", TextView.class);
    // The divider is fetched as a plain View, so no class is checked, but the id must still be
    // present in the item layout.
    target.divider = Utils.findRequiredView(source, R.id.row_action_list_recyclerview_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    RowActionListAdapter.RowActionViewHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.divider = null;
  }
}
