/*
 * Binds the two TextViews of one link list item into a RowProductViewHolder by view id, and clears
 * them again on unbind. The constructor fails at once if either id is missing from the item layout
 * or is not a TextView. unbind may run only once, and after it both holder fields are null.
 */
package br.com.bellalio.minhaoi.rows.view.linklist;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LinkListRowAdapter$RowProductViewHolder_ViewBinding implements Unbinder {
  private LinkListRowAdapter.RowProductViewHolder target;

  public LinkListRowAdapter$RowProductViewHolder_ViewBinding(
      LinkListRowAdapter.RowProductViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.row_link_list_recyclerview_name, "field 'text'", TextView.class);
    target.linkText = Utils.findRequiredViewAsType(source, R.id.row_link_list_recyclerview_terminal, "field 'linkText'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkListRowAdapter.RowProductViewHolder target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.linkText = null;
  }
}
