/*
 * ButterKnife view binding for the adapter's RowActionViewHolder. The constructor looks up the
 * text, soon label and icon views in the row layout and assigns them to the holder's fields.
 * unbind clears them again.
 */
package br.com.bellalio.minhaoi.rows.view.ActionListWithArrow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionListWithArrowAdapter$RowActionViewHolder_ViewBinding implements Unbinder {
  private ActionListWithArrowAdapter.RowActionViewHolder target;

  public ActionListWithArrowAdapter$RowActionViewHolder_ViewBinding(
      ActionListWithArrowAdapter.RowActionViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type, so layout
    // changes fail at bind time.
    target.text = Utils.findRequiredViewAsType(source, R.id.invoice_action_list_item_text, "field 'text'", TextView.class);
    target.soon = Utils.findRequiredViewAsType(source, R.id.item_soon_label, "field 'soon'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.invoice_action_list_item_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActionListWithArrowAdapter.RowActionViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.soon = null;
    target.icon = null;
  }
}
