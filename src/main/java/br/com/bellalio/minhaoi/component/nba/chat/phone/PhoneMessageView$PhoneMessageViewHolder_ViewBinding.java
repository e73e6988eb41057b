/*
 * Butter Knife binding for the phone message holder. The constructor resolves the outer container,
 * the feedback row (container, text and icon), the phone input and the advance button from the
 * inflated view and assigns them to the holder's fields. Unbind nulls all six so the holder no
 * longer references the views.
 */
package br.com.bellalio.minhaoi.component.nba.chat.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneMessageView$PhoneMessageViewHolder_ViewBinding implements Unbinder {
  public PhoneMessageView.PhoneMessageViewHolder target;

  public PhoneMessageView$PhoneMessageViewHolder_ViewBinding(PhoneMessageView.PhoneMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, so renaming an id in the
    // layout breaks binding at construction.
    target.phoneMessageContainer = Utils.findRequiredViewAsType(source, R.id.phone_message_container, "field 'phoneMessageContainer'", LinearLayout.class);
    target.feedbackContainer = Utils.findRequiredViewAsType(source, R.id.phone_message_feedback_container, "field 'feedbackContainer'", LinearLayout.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.phone_message_feedback_text, "field 'feedbackText'", TextView.class);
    target.feedbackIcon = Utils.findRequiredViewAsType(source, R.id.phone_message_feedback_icon, "field 'feedbackIcon'", ImageView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_message_edittext, "field 'phoneEditText'", EditText.class);
    target.advanceBtn = Utils.findRequiredViewAsType(source, R.id.phone_message_advance_btn, "field 'advanceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneMessageView.PhoneMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw above rather than
    // run again.
    this.target = null;

    target.phoneMessageContainer = null;
    target.feedbackContainer = null;
    target.feedbackText = null;
    target.feedbackIcon = null;
    target.phoneEditText = null;
    target.advanceBtn = null;
  }
}
