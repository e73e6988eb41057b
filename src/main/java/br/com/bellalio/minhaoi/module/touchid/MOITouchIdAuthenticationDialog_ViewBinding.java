/*
 * Binds the dialog's four views by id onto its protected fields and throws an exception naming the
 * field when a view is missing. unbind clears the fields again.
 */
package br.com.bellalio.minhaoi.module.touchid;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOITouchIdAuthenticationDialog_ViewBinding implements Unbinder {
  public MOITouchIdAuthenticationDialog target;

  public MOITouchIdAuthenticationDialog_ViewBinding(MOITouchIdAuthenticationDialog target,
      View source) {
    this.target = target;

    target.mTxtSubtitle = Utils.findRequiredViewAsType(source, R.id.moi_dialog_touch_id_authentication_subtitle_txt, "field 'mTxtSubtitle'", TextView.class);
    target.mTxtFeedback = Utils.findRequiredViewAsType(source, R.id.moi_dialog_touch_id_authentication_feedback_txt, "field 'mTxtFeedback'", TextView.class);
    // The separator is only shown or hidden, so it is bound as a plain View without a cast.
    target.mViewSeparator = Utils.findRequiredView(source, R.id.moi_dialog_touch_id_authentication_separator_view, "field 'mViewSeparator'");
    target.mTxtLogin = Utils.findRequiredViewAsType(source, R.id.moi_dialog_touch_id_authentication_login_txt, "field 'mTxtLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    MOITouchIdAuthenticationDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views, so the retained fragment does not keep
    // holding a destroyed layout.
    target.mTxtSubtitle = null;
    target.mTxtFeedback = null;
    target.mViewSeparator = null;
    target.mTxtLogin = null;
  }
}
