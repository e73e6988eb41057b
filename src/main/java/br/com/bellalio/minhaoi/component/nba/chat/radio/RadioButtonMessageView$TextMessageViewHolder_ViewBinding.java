/*
 * Looks up the radio group and the advance button in the given source view and assigns them to the
 * holder's radioGroup and advanceBtn fields. findRequiredViewAsType throws if either id is absent
 * or holds another view type. unbind does nothing, so the holder keeps both references.
 */
package br.com.bellalio.minhaoi.component.nba.chat.radio;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadioButtonMessageView$TextMessageViewHolder_ViewBinding implements Unbinder {

    public RadioButtonMessageView.TextMessageViewHolder target;

    public RadioButtonMessageView$TextMessageViewHolder_ViewBinding(RadioButtonMessageView.TextMessageViewHolder target, View source) {
        this.target = target;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiobutton_message_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.advanceBtn = Utils.findRequiredViewAsType(source, R.id.radiobutton_message_advance_btn, "field 'advanceBtn'", Button.class);
    }

    @Override public void unbind() { }
}
