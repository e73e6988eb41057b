/*
 * Assigns MOIQuickAccessAuth's annotated view fields from views found in a source view and wires
 * its three annotated click handlers through debouncing listeners. The one-argument constructor
 * uses the activity window's decor view as the source. unbind reverses this: it nulls the target's
 * view fields, removes the click listeners and then lets the superclass clear its own bindings. A
 * second unbind throws IllegalStateException.
 */
package br.com.bellalio.minhaoi.module.quickaccess.auth;

import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOIQuickAccessAuth_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MOIQuickAccessAuth target;

  /**
   * Holds the sign-in button only so unbind can remove its click listener.
   */
  private View view2131362552;

  /**
   * Holds the login link only so unbind can remove its click listener.
   */
  private View view2131362554;

  /**
   * Holds the click-to-call link only so unbind can remove its click listener.
   */
  private View view2131362553;

  @UiThread
  public MOIQuickAccessAuth_ViewBinding(MOIQuickAccessAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOIQuickAccessAuth_ViewBinding(final MOIQuickAccessAuth target, View source) {
    // The superclass binds first, so the base activity's views are set before this class's.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a wrong type fails here during binding rather
    // than later as a null field.
    target.mCpfTil = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_cpf_til, "field 'mCpfTil'", TextInputLayout.class);
    target.mCpfEditText = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_cpf_edittext, "field 'mCpfEditText'", EditText.class);
    // The sign-in view serves both as the mSignInBtn field and as the click source for
    // onLoginBtnClicked.
    view = Utils.findRequiredView(source, R.id.moi_quick_access_signin_btn, "field 'mSignInBtn' and method 'onLoginBtnClicked'");
    target.mSignInBtn = Utils.castView(view, R.id.moi_quick_access_signin_btn, "field 'mSignInBtn'", Button.class);
    view2131362552 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    target.mErrorContainer = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_error_container, "field 'mErrorContainer'", LinearLayout.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_error_text, "field 'mErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moi_quick_access_signin_login_link, "method 'loginLinkBtnClicked'");
    view2131362554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginLinkBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_quick_access_signin_clicktocall_link, "method 'clickToCallLinkBtnClicked'");
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCallLinkBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MOIQuickAccessAuth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCpfTil = null;
    target.mCpfEditText = null;
    target.mSignInBtn = null;
    target.mErrorContainer = null;
    target.mErrorTextView = null;

    view2131362552.setOnClickListener(null);
    view2131362552 = null;
    view2131362554.setOnClickListener(null);
    view2131362554 = null;
    view2131362553.setOnClickListener(null);
    view2131362553 = null;

    // Superclass unbinding runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
