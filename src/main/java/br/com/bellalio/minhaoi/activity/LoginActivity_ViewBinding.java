/*
 * Wires LoginActivity's view fields and click handlers to the views of its layout. The constructor
 * looks up each required view, casts it, assigns it to the target's field, and attaches debounced
 * click listeners for the sign-in button and the quick-access container. unbind reverses all of
 * this once.
 */
package br.com.bellalio.minhaoi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View btnSignInView;
  private View quickAccessContainerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name only labels that error message.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.RelativeLayoutRoot, "field 'mRootLayout'", RelativeLayout.class);
    target.mTextLink = Utils.findRequiredViewAsType(source, R.id.screenLogin_linkCadastroOiText, "field 'mTextLink'", TextView.class);
    target.mTextLinkSenha = Utils.findRequiredViewAsType(source, R.id.screenLogin_desbloqueioSenhaText, "field 'mTextLinkSenha'", TextView.class);
    target.mFormLogin = Utils.findRequiredView(source, R.id.screenLogin_formLoginLayout, "field 'mFormLogin'");
    target.mLayoutLogin = Utils.findRequiredView(source, R.id.screenLogin_layoutLogin, "field 'mLayoutLogin'");
    target.mLinksLayout = Utils.findRequiredViewAsType(source, R.id.screenLogin_linksLayoutContainer, "field 'mLinksLayout'", RelativeLayout.class);
    target.mCheckAutoLogin = Utils.findRequiredViewAsType(source, R.id.checkAutoLogin, "field 'mCheckAutoLogin'", CheckBox.class);
    target.mTextInputUser = Utils.findRequiredViewAsType(source, R.id.screenLogin_textInputUser, "field 'mTextInputUser'", TextInputLayout.class);
    target.mTextInputPass = Utils.findRequiredViewAsType(source, R.id.screenLogin_TextInputPass, "field 'mTextInputPass'", TextInputLayout.class);
    target.mEditUser = Utils.findRequiredViewAsType(source, R.id.screenLogin_editTextUser, "field 'mEditUser'", EditText.class);
    target.mEditPass = Utils.findRequiredViewAsType(source, R.id.screenLogin_editTextPass, "field 'mEditPass'", EditText.class);
    // A single lookup serves both the mBtnSignIn field and its click handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.screenLogin_btnSignIn, "field 'mBtnSignIn' and method 'btnSignInPressed'");
    target.mBtnSignIn = Utils.castView(view, R.id.screenLogin_btnSignIn, "field 'mBtnSignIn'", Button.class);
    btnSignInView = view;
    // The debouncing listener drops repeat clicks that arrive too close together, so a double tap
    // does not start sign-in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignInPressed(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.screenLogin_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mErrorContainer = Utils.findRequiredViewAsType(source, R.id.screenLogin_error_container, "field 'mErrorContainer'", LinearLayout.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.screenLogin_error_textview, "field 'mErrorTextView'", TextView.class);
    target.screenLoginSeparator = Utils.findRequiredView(source, R.id.screenLogin_separator, "field 'screenLoginSeparator'");
    target.screenLoginQuickAccessTitle = Utils.findRequiredViewAsType(source, R.id.screen_login_quick_access_title, "field 'screenLoginQuickAccessTitle'", TextView.class);
    target.screenLoginQuickAccessSubtitle = Utils.findRequiredViewAsType(source, R.id.screen_login_quick_access_subtitle, "field 'screenLoginQuickAccessSubtitle'", TextView.class);
    // The same pattern binds the quick-access container; it must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.screen_login_quick_access_container, "field 'screenLoginQuickAccessContainer' and method 'onViewClicked'");
    target.screenLoginQuickAccessContainer = Utils.castView(view, R.id.screen_login_quick_access_container, "field 'screenLoginQuickAccessContainer'", LinearLayout.class);
    quickAccessContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above catches any later call.
    this.target = null;

    target.mRootLayout = null;
    target.mTextLink = null;
    target.mTextLinkSenha = null;
    target.mFormLogin = null;
    target.mLayoutLogin = null;
    target.mLinksLayout = null;
    target.mCheckAutoLogin = null;
    target.mTextInputUser = null;
    target.mTextInputPass = null;
    target.mEditUser = null;
    target.mEditPass = null;
    target.mBtnSignIn = null;
    target.mToolbar = null;
    target.mErrorContainer = null;
    target.mErrorTextView = null;
    target.screenLoginSeparator = null;
    target.screenLoginQuickAccessTitle = null;
    target.screenLoginQuickAccessSubtitle = null;
    target.screenLoginQuickAccessContainer = null;

    // Removes the listeners, which hold the activity, so the views no longer keep it reachable
    // after unbinding.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    quickAccessContainerView.setOnClickListener(null);
    quickAccessContainerView = null;
  }
}
