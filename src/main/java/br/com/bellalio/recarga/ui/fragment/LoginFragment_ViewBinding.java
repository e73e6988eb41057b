/*
 * Connects LoginFragment's fields and handlers to its inflated view. The constructor looks up the
 * phone field and submit button, assigns them to the fragment, and routes the field's editor
 * actions to onEditorAction and the button's clicks to onClickSubmitButton. unbind reverses all of
 * this and may be called only once.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View phoneNumberView;

  private View submitButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, and castView fails when the view
    // has the wrong type; each quotes the description string.
    view = Utils.findRequiredView(source, R.id.edittext_phone_number, "field 'phoneNumberEditText' and method 'onEditorAction'");
    target.phoneNumberEditText = Utils.castView(view, R.id.edittext_phone_number, "field 'phoneNumberEditText'", EditText.class);
    // The views are kept so that unbind can remove their listeners.
    phoneNumberView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onClickSubmitButton'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not start
    // the login flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners means the views no longer reference or call into the
    // fragment.
    target.phoneNumberEditText = null;
    target.submitButton = null;

    ((TextView) phoneNumberView).setOnEditorActionListener(null);
    phoneNumberView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
