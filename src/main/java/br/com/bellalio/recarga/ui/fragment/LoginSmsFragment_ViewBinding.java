/*
 * Binds LoginSmsFragment's views from an inflated layout and wires its handlers. The description
 * text view gets a long-click listener, the code edit text is only assigned, and the back button
 * gets a debounced click listener plus a long-click listener. The two views with listeners are
 * kept in fields so unbind can detach them and clear the fragment's fields.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  /**
   * Description view, kept so unbind can remove its long-click listener.
   */
  private View view2131493350;

  /**
   * Back button, kept so unbind can remove both of its listeners.
   */
  private View view2131492928;

  @UiThread
  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.textview_sms_sign_in_description, "field 'mSmsSignInDescriptionTextView' and method 'onLongClickSmsSignInDescriptionTextView'");
    target.mSmsSignInDescriptionTextView = Utils.castView(view, R.id.textview_sms_sign_in_description, "field 'mSmsSignInDescriptionTextView'", TextView.class);
    view2131493350 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickSmsSignInDescriptionTextView();
      }
    });
    // The edit text only gets its field set; no listener is attached to it.
    target.mSmsCodeEditText = Utils.findRequiredViewAsType(source, R.id.edittext_sms_code, "field 'mSmsCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onClickBackButton' and method 'onLongClickBackButton'");
    view2131492928 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClickBackButton runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSmsFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmsSignInDescriptionTextView = null;
    target.mSmsCodeEditText = null;

    view2131493350.setOnLongClickListener(null);
    view2131493350 = null;
    view2131492928.setOnClickListener(null);
    view2131492928.setOnLongClickListener(null);
    view2131492928 = null;
  }
}
