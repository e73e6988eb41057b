/*
 * Connects MOPSmsAuthActivity's button and text views to its layout and wires the button's click
 * to receivedBtnClicked. The constructor looks up each required view and fails if an id is missing
 * or has the wrong type. unbind clears the fields and the click listener before the base class
 * unbinds.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.auth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPSmsAuthActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPSmsAuthActivity target;

  /**
   * Held so that unbind can remove the click listener from the same button after the target's
   * fields are cleared.
   */
  private View receivedBtnView;

  @UiThread
  public MOPSmsAuthActivity_ViewBinding(MOPSmsAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPSmsAuthActivity_ViewBinding(final MOPSmsAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mop_sms_auth_received_btn, "field 'mReceivedBtn' and method 'receivedBtnClicked'");
    target.mReceivedBtn = Utils.castView(view, R.id.mop_sms_auth_received_btn, "field 'mReceivedBtn'", Button.class);
    receivedBtnView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not open the code screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivedBtnClicked();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mop_balance_main_expiration, "field 'mTitleTextView'", TextView.class);
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.mop_sms_auth_timer_textview, "field 'mTimerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MOPSmsAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceivedBtn = null;
    target.mTitleTextView = null;
    target.mTimerTextView = null;

    receivedBtnView.setOnClickListener(null);
    receivedBtnView = null;

    super.unbind();
  }
}
