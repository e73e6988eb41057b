/*
 * Binds the title TextView and the links RecyclerView of the link list layout into a
 * LinkListViewHolder, and clears them on unbind. Construction throws if either id is missing or
 * has the wrong view type. A second unbind throws IllegalStateException instead of clearing twice.
 */
package br.com.bellalio.minhaoi.rows.view.linklist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LinkListRowView$LinkListViewHolder_ViewBinding implements Unbinder {
  private LinkListRowView.LinkListViewHolder target;

  public LinkListRowView$LinkListViewHolder_ViewBinding(
      LinkListRowView.LinkListViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_link_list_title, "field 'title'", TextView.class);
    target.links = Utils.findRequiredViewAsType(source, R.id.row_link_list_recyclerview, "field 'links'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkListRowView.LinkListViewHolder target = this.target;
    // Guards against a repeated unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.links = null;
  }
}
