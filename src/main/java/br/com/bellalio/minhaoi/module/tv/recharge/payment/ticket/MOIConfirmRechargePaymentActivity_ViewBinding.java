/*
 * Binds the confirmation activity's fields to its layout views by resource ID and attaches
 * listeners that forward focus and check events to the activity's handler methods. The base class
 * binding runs first, then each view is looked up. A required lookup throws if the view is missing
 * or has the wrong type, and the error message names the field and method involved. The views that
 * received listeners are kept in fields alongside the target.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.ticket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputEditText;

public class MOIConfirmRechargePaymentActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * Activity whose fields are assigned here and whose handler methods the listeners call.
   */
  public MOIConfirmRechargePaymentActivity target;

  /**
   * This field and the four like it keep each view that received a listener, one per listened-to
   * view.
   */
  public View view7f0a02eb;

  public View view7f0a02e9;

  public View view7f0a02ed;

  public View view7f0a02ef;

  public View view7f0a02e5;

  /**
   * Base fields such as the loading and error views are bound first by super. The activity's setup
   * methods rely on every field below being set.
   */
  public MOIConfirmRechargePaymentActivity_ViewBinding(final MOIConfirmRechargePaymentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_container, "field 'containerLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_description, "field 'descriptionTextView'", TextView.class);
    // The view is looked up once and then cast, so the same instance gets both the field
    // assignment and the focus listener.
    view = Utils.findRequiredView(source, R.id.moi_confirm_payment_email, "field 'emailTextView' and method 'reportEmailFilled'");
    target.emailTextView = Utils.castView(view, R.id.moi_confirm_payment_email, "field 'emailTextView'", TextInputEditText.class);
    view7f0a02eb = view;
    // The focus listener is registered through InstrumentationCallbacks and passes the view and
    // its focus state straight to reportEmailFilled.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled((View) view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.reportEmailFilled(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_confirm_payment_ddd, "field 'dddTextView' and method 'dddFocusChange'");
    target.dddTextView = Utils.castView(view, R.id.moi_confirm_payment_ddd, "field 'dddTextView'", TextInputEditText.class);
    view7f0a02e9 = view;
    // Same pattern as the email field; losing focus on the area code reaches dddFocusChange.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled((View) view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.dddFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_confirm_payment_phone, "field 'phoneTextView' and method 'reportPhoneFilled'");
    target.phoneTextView = Utils.castView(view, R.id.moi_confirm_payment_phone, "field 'phoneTextView'", TextInputEditText.class);
    view7f0a02ed = view;
    // Same pattern again, forwarding phone field focus changes to reportPhoneFilled.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled((View) view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.reportPhoneFilled(p0, p1);
      }
    });
    target.alertTextView = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_alert, "field 'alertTextView'", TextView.class);
    target.validDateTextView = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_package_valid_date, "field 'validDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moi_confirm_payment_sms_checkbox, "field 'smsSendCheckBox' and method 'setupCheckBoxListener'");
    target.smsSendCheckBox = Utils.castView(view, R.id.moi_confirm_payment_sms_checkbox, "field 'smsSendCheckBox'", CheckBox.class);
    view7f0a02ef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setupCheckBoxListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_confirm_payment_activate_package, "field 'activateCheckbox' and method 'setupActivateCheckboxListener'");
    target.activateCheckbox = Utils.castView(view, R.id.moi_confirm_payment_activate_package, "field 'activateCheckbox'", CheckBox.class);
    view7f0a02e5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setupActivateCheckboxListener();
      }
    });
    // These remaining views get no listeners, only a typed required lookup.
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_phone_number_layout, "field 'phoneNumberLayout'", LinearLayout.class);
    target.chooseActivateLayout = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_choose_activate, "field 'chooseActivateLayout'", LinearLayout.class);
    // The snackbar is bound here, before the activity's setupSnackbar calls updateSnackbar on it.
    target.snackbar = Utils.findRequiredViewAsType(source, R.id.moi_confirm_payment_snackbar, "field 'snackbar'", CustomRechargeSnackbar.class);
  }
}
