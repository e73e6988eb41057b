/*
 * Binds an ActionListView.ActionListViewActionListHolder to the inflated action list layout,
 * filling its title TextView and its actions RecyclerView by id, and clears both in unbind.
 */
package br.com.bellalio.minhaoi.rows.view.actionlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionListView$ActionListViewActionListHolder_ViewBinding implements Unbinder {
  private ActionListView.ActionListViewActionListHolder target;

  public ActionListView$ActionListViewActionListHolder_ViewBinding(
      ActionListView.ActionListViewActionListHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id, or holds a view of another
    // class there, makes construction fail.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_action_list_title, "field 'title'", TextView.class);
    target.actions = Utils.findRequiredViewAsType(source, R.id.row_action_list_recyclerview, "field 'actions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActionListView.ActionListViewActionListHolder target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.actions = null;
  }
}
