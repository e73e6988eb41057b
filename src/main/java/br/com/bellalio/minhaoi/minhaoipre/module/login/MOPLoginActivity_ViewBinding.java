/*
 * Connects the login activity's fields to its layout views by ID and routes sign-in button clicks
 * to loginBtnClicked. unbind later clears those fields and the click listener.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.login;

import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPLoginActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  /**
   * Nulled by unbind, so a second unbind hits the IllegalStateException guard.
   */
  private MOPLoginActivity target;

  /**
   * Kept so unbind can remove the click listener after the field is cleared.
   */
  private View signInBtnView;

  @UiThread
  public MOPLoginActivity_ViewBinding(MOPLoginActivity target) {
    // With no source given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPLoginActivity_ViewBinding(final MOPLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDddTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mop_login_ddd_til, "field 'mDddTextInputLayout'", TextInputLayout.class);
    target.mDddEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_login_ddd_edittext, "field 'mDddEditTextView'", EditText.class);
    target.mPhoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mop_login_phone_til, "field 'mPhoneTextInputLayout'", TextInputLayout.class);
    target.mPhoneEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_login_phone_edittext, "field 'mPhoneEditTextView'", EditText.class);
    // The button is looked up once and used both for the mSignInBtn field and for the click
    // listener. DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.mop_login_signin_btn, "field 'mSignInBtn' and method 'loginBtnClicked'");
    target.mSignInBtn = Utils.castView(view, R.id.mop_login_signin_btn, "field 'mSignInBtn'", Button.class);
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MOPLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDddTextInputLayout = null;
    target.mDddEditTextView = null;
    target.mPhoneTextInputLayout = null;
    target.mPhoneEditTextView = null;
    target.mSignInBtn = null;

    signInBtnView.setOnClickListener(null);
    signInBtnView = null;

    super.unbind();
  }
}
