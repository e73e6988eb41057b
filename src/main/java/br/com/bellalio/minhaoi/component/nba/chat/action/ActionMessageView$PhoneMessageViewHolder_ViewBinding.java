/*
 * Fills leftBtn and rightBtn of an ActionMessageView.PhoneMessageViewHolder from a source view by
 * id, and clears them again on unbind.
 */
package br.com.bellalio.minhaoi.component.nba.chat.action;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionMessageView$PhoneMessageViewHolder_ViewBinding implements Unbinder {
    public ActionMessageView.PhoneMessageViewHolder target;

    @UiThread
    public ActionMessageView$PhoneMessageViewHolder_ViewBinding(ActionMessageView.PhoneMessageViewHolder target, View source) {
        this.target = target;

        // Each lookup needs a view with this id that is an AppCompatButton; otherwise it throws.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.action_message_left_btn, "field 'leftBtn'", AppCompatButton.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.action_message_right_btn, "field 'rightBtn'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionMessageView.PhoneMessageViewHolder target = this.target;
        // unbind may run only once. target is dropped before the fields are nulled, so a repeat
        // call stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
    }
}
