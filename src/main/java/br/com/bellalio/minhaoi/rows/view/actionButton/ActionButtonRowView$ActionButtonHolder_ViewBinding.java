/*
 * Attaches an ActionButtonRowView.ActionButtonHolder to its inflated layout by looking up the
 * parent LinearLayout and the Button by id, and detaches both in unbind.
 */
package br.com.bellalio.minhaoi.rows.view.actionButton;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionButtonRowView$ActionButtonHolder_ViewBinding implements Unbinder {
  private ActionButtonRowView.ActionButtonHolder target;

  public ActionButtonRowView$ActionButtonHolder_ViewBinding(ActionButtonRowView.ActionButtonHolder target,
      View source) {
    this.target = target;

    target.actionButtonParent = Utils.findRequiredViewAsType(source, R.id.row_action_button_parent, "field 'actionButtonParent'", LinearLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.row_action_button, "field 'actionButton'", Button.class);
  }

  @Override
  public void unbind() {
    ActionButtonRowView.ActionButtonHolder target = this.target;
    // Calling unbind twice throws, because the stored target is nulled right after this check and
    // the holder's view fields are nulled after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButtonParent = null;
    target.actionButton = null;
  }
}
