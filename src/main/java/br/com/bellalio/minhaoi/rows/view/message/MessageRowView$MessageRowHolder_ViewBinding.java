/*
 * Binds the four views of the message layout into a MessageRowHolder: the parent LinearLayout, the
 * top and left icon ImageViews, and the text view. Construction throws if any id is missing or has
 * the wrong type. unbind nulls all four fields, and a second call throws IllegalStateException.
 */
package br.com.bellalio.minhaoi.rows.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageRowView$MessageRowHolder_ViewBinding implements Unbinder {
  private MessageRowView.MessageRowHolder target;

  public MessageRowView$MessageRowHolder_ViewBinding(MessageRowView.MessageRowHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.message_row_parent, "field 'parent'", LinearLayout.class);
    target.iconTop = Utils.findRequiredViewAsType(source, R.id.message_row_icon_top, "field 'iconTop'", ImageView.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.message_row_icon_left, "field 'iconLeft'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.message_row_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageRowView.MessageRowHolder target = this.target;
    // Blocks a second unbind once the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.iconTop = null;
    target.iconLeft = null;
    target.textView = null;
  }
}
