/*
 * Fills the checkbox container and advance button of a CheckBoxMessageView.TextMessageViewHolder
 * from a source view by id, and nulls them on unbind.
 */
package br.com.bellalio.minhaoi.component.nba.chat.checkbox;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckBoxMessageView$TextMessageViewHolder_ViewBinding implements Unbinder {
    public CheckBoxMessageView.TextMessageViewHolder target;

    @UiThread
    public CheckBoxMessageView$TextMessageViewHolder_ViewBinding(CheckBoxMessageView.TextMessageViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the view is missing or of another type. The layout must therefore
        // hold a LinearLayout and a Button under these ids.
        target.checkBoxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_message_checkbox_container, "field 'checkBoxContainer'", LinearLayout.class);
        target.advanceBtn = Utils.findRequiredViewAsType(source, R.id.checkbox_message_advance_btn, "field 'advanceBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckBoxMessageView.TextMessageViewHolder target = this.target;
        // Stops a second unbind, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBoxContainer = null;
        target.advanceBtn = null;
    }
}
