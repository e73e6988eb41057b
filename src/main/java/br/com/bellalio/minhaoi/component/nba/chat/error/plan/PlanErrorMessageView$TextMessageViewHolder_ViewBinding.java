/*
 * Butter Knife binding for the plan error view holder. The constructor finds the title, text and
 * the two AppCompat buttons by id in the inflated view and assigns them to the holder, and unbind
 * sets all four back to null.
 */
package br.com.bellalio.minhaoi.component.nba.chat.error.plan;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlanErrorMessageView$TextMessageViewHolder_ViewBinding implements Unbinder {
  public PlanErrorMessageView.TextMessageViewHolder target;

  public PlanErrorMessageView$TextMessageViewHolder_ViewBinding(PlanErrorMessageView.TextMessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the requested
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.error_message_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.error_message_text, "field 'text'", TextView.class);
    target.topBtn = Utils.findRequiredViewAsType(source, R.id.error_message_top_btn, "field 'topBtn'", AppCompatButton.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.error_message_bottom_btn, "field 'bottomBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PlanErrorMessageView.TextMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind throws at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.title = null;
    target.text = null;
    target.topBtn = null;
    target.bottomBtn = null;
  }
}
