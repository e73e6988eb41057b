/*
 * Binds the SMS code validation screen's views into its activity. After the base binding runs, it
 * looks up the code input, the title and two buttons by id and stores them on the target's fields.
 * Each button is also kept in its own field and wired to a target method through a debouncing
 * click listener.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.sms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthSmsValidateCodeActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIHomePreAuthSmsValidateCodeActivity target;

  public View view7f0a0399;

  public View view7f0a039a;

  public MOIHomePreAuthSmsValidateCodeActivity_ViewBinding(
      final MOIHomePreAuthSmsValidateCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_code_edittext, "field 'mCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn' and method 'onContinuePressed'");
    target.mContinueBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn'", Button.class);
    view7f0a0399 = view;
    // The debouncing listener drops repeated taps until it resets, so a quick double tap calls
    // onContinuePressed only once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_title_textview, "field 'mTitleTextView'", TextView.class);
    // The error text names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn' and method 'onDoNotReceivedTokenPressed'");
    target.mDoNotReceivedBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn'", Button.class);
    view7f0a039a = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoNotReceivedTokenPressed();
      }
    });
  }
}
