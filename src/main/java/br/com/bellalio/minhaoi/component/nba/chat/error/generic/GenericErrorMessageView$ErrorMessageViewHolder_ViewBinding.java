/*
 * Butter Knife binding for the generic error view holder. The constructor looks up the message
 * text and retry button in the inflated view and stores them on the holder, and unbind clears
 * those references.
 */
package br.com.bellalio.minhaoi.component.nba.chat.error.generic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GenericErrorMessageView$ErrorMessageViewHolder_ViewBinding implements Unbinder {
  public GenericErrorMessageView.ErrorMessageViewHolder target;

  public GenericErrorMessageView$ErrorMessageViewHolder_ViewBinding(GenericErrorMessageView.ErrorMessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or the view is not of
    // the given type, so layout and holder must stay in step.
    target.text = Utils.findRequiredViewAsType(source, R.id.generic_error_message_text, "field 'text'", TextView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.generic_error_message_btn, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GenericErrorMessageView.ErrorMessageViewHolder target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.retryBtn = null;
  }
}
