/*
 * Fills the fixo fragment's three view fields from the inflated layout and wires two click
 * handlers, after the base binding has run through super. The send-token view calls onCallPressed
 * and the choose-other-way view calls onChooseOtherWayPressed, each through a debouncing listener.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fixo;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthFixoFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
  public MOIHomePreAuthFixoFragment target;

  /**
   * References to the two views that get click listeners, kept alongside the target.
   */
  public View sendTokenButton;

  public View chooseOtherWayTextview;

  public MOIHomePreAuthFixoFragment_ViewBinding(final MOIHomePreAuthFixoFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type.
    target.mMainFlipper = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_fixo_flipper, "field 'mMainFlipper'", ViewFlipper.class);
    target.mChooseProductSpinner = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_fixo_choose_product_spinner, "field 'mChooseProductSpinner'", Spinner.class);
    target.mConfirmMessageTextview = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_fixo_confirm_message_textview, "field 'mConfirmMessageTextview'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_fixo_send_token_button, "method 'onCallPressed'");
    sendTokenButton = view;
    // The debouncing listener drops a click arriving right after one it accepted, so a quick
    // double tap does not start two token requests.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_fixo_choose_other_way_textview, "method 'onChooseOtherWayPressed'");
    chooseOtherWayTextview = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseOtherWayPressed();
      }
    });
  }
}
