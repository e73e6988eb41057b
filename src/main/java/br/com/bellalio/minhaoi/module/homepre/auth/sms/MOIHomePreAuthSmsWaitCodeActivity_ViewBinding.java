/*
 * Binds the SMS wait screen's views into its activity. The title and timer text views are looked
 * up by id, and the insert-code text view is stored both on the target and in view7f0a0394 and
 * made clickable to call onInsertCodePressed.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.sms;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthSmsWaitCodeActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIHomePreAuthSmsWaitCodeActivity target;

  public View view7f0a0394;

  public MOIHomePreAuthSmsWaitCodeActivity_ViewBinding(final MOIHomePreAuthSmsWaitCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_sms_wait_code_title_textview, "field 'mTitleTextView'", TextView.class);
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_sms_wait_code_time_textview, "field 'mTimerTextView'", TextView.class);
    // A missing or mismatched view makes this lookup throw, with the message naming the field and
    // its click method.
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_sms_wait_code_insert_code_textview, "field 'mInsertCodeTextView' and method 'onInsertCodePressed'");
    target.mInsertCodeTextView = Utils.castView(view, R.id.moi_home_pre_auth_sms_wait_code_insert_code_textview, "field 'mInsertCodeTextView'", TextView.class);
    view7f0a0394 = view;
    // The debouncing listener ignores taps repeated before it resets, so a quick double tap runs
    // onInsertCodePressed once; that method starts the validate screen and finishes this one.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsertCodePressed();
      }
    });
  }
}
