/*
 * Connects BillingOnlineResultActivity to its inflated layout. The superclass constructor runs
 * first so the base activity's bindings are in place; then each bound view is looked up by id in
 * the source view, checked against its expected class and stored in the activity's field, and the
 * call-home button gets its click handler. Every lookup is required, so a layout missing one of
 * these ids, or holding the wrong view class, makes construction fail.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class BillingOnlineResultActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields this constructor fills.
   */
  public BillingOnlineResultActivity target;

  /**
   * Keeps the button view that received the click listener.
   */
  public View view7f0a007d;

  public BillingOnlineResultActivity_ViewBinding(final BillingOnlineResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The quoted strings only name the field in the error raised when a lookup fails.
    target.mSuccessIcon = Utils.findRequiredViewAsType(source, R.id.billing_online_result_success_icon, "field 'mSuccessIcon'", ImageView.class);
    target.mSuccessTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_result_success_text, "field 'mSuccessTextView'", TextView.class);
    target.mDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.billing_online_result_desc_title, "field 'mDescriptionTitle'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.billing_online_result_desc_text, "field 'mDescriptionText'", TextView.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.billing_online_result_email_text, "field 'mEmailText'", TextView.class);
    target.mMsisdnText = Utils.findRequiredViewAsType(source, R.id.billing_online_result_msisdn_text, "field 'mMsisdnText'", TextView.class);
    target.mActivationInfoContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_result_data_info, "field 'mActivationInfoContainer'", LinearLayout.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.billing_online_result_date_text, "field 'mDateText'", TextView.class);
    target.mProtocolText = Utils.findRequiredViewAsType(source, R.id.billing_online_result_protocol_text, "field 'mProtocolText'", TextView.class);
    View view;
    // The button is looked up once as a plain View and cast to Button for the field, while the
    // uncast view keeps the listener, so one lookup serves both the field and the onBtnClicked
    // binding.
    view = Utils.findRequiredView(source, R.id.billing_online_call_home_btn, "field 'mCallHomeBtn' and method 'onBtnClicked'");
    target.mCallHomeBtn = Utils.castView(view, R.id.billing_online_call_home_btn, "field 'mCallHomeBtn'", Button.class);
    view7f0a007d = view;
    // DebouncingOnClickListener collapses rapid repeated taps so onBtnClicked is not triggered
    // twice in quick succession. The listener is handed to
    // InstrumentationCallbacks.setOnClickListenerCalled rather than being set on the view
    // directly.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked();
      }
    });
  }
}
