/*
 * Connects an ActionView.ActionViewHolder to the views of an inflated row layout and later
 * detaches them. The constructor looks up four required children by id and assigns them to the
 * holder's fields. unbind clears those fields and the stored target, so each binding can be
 * unbound once.
 */
package br.com.bellalio.minhaoi.rows.view.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionView$ActionViewHolder_ViewBinding implements Unbinder {
  private ActionView.ActionViewHolder target;

  public ActionView$ActionViewHolder_ViewBinding(ActionView.ActionViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, makes the lookup fail
    // rather than leave the field null.
    target.card = Utils.findRequiredViewAsType(source, R.id.row_action_card, "field 'card'", CardView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.row_action_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_action_text, "field 'text'", TextView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.row_action_action_status, "field 'actionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActionView.ActionViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.icon = null;
    target.text = null;
    target.actionIcon = null;
  }
}
