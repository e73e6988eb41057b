/*
 * Finds the required TextView with id self_text_message_text in the source view and stores it in
 * the holder's text field. It throws if that view is missing or is not a TextView. unbind leaves
 * the reference in place.
 */
package br.com.bellalio.minhaoi.component.nba.chat.text.self;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelfTextMessageView$TextMessageViewHolder_ViewBinding implements Unbinder {

    public SelfTextMessageView.TextMessageViewHolder target;

    public SelfTextMessageView$TextMessageViewHolder_ViewBinding(SelfTextMessageView.TextMessageViewHolder target, View source) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(source, R.id.self_text_message_text, "field 'text'", TextView.class);
    }

    @Override public void unbind() { }
}
