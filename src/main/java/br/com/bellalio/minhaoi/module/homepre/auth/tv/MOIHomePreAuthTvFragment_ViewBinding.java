/*
 * Connects MOIHomePreAuthTvFragment's annotated fields and click handlers to the views under a
 * given root. The constructor looks up each required view by id, stores it on the fragment, and
 * registers debounced listeners on the two buttons that call onContinuePressed and
 * onShowCodePressed. unbind undoes all of this and can run only once per instance.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.tv;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthTvFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MOIHomePreAuthTvFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View continueBtnView;
  private View doNotReceivedBtnView;

  public MOIHomePreAuthTvFragment_ViewBinding(final MOIHomePreAuthTvFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws, and the quoted description names the field in
    // that error message.
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_code_edittext, "field 'mCodeEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn' and method 'onContinuePressed'");
    target.mContinueBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn'", Button.class);
    continueBtnView = view;
      // Registered through InstrumentationCallbacks instead of a plain setOnClickListener call;
      // the debouncing listener ignores repeated clicks in quick succession.
      InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed();
      }
    });
      target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_title_textview, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn' and method 'onShowCodePressed'");
    target.mDoNotReceivedBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn'", Button.class);
    doNotReceivedBtnView = view;
      InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCodePressed();
      }
    });
  }

  @Override
  public void unbind() {
    MOIHomePreAuthTvFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEditText = null;
    target.mContinueBtn = null;
    target.mTitleTextView = null;
    target.mDoNotReceivedBtn = null;

    // Clearing the listeners drops the views' references to the fragment held by the click
    // callbacks.
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    doNotReceivedBtnView.setOnClickListener(null);
    doNotReceivedBtnView = null;

    super.unbind();
  }
}
