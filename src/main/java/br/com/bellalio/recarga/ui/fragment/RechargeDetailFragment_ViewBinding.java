/*
 * Looks up RechargeDetailFragment's three text views (value, validity, phone number) in the
 * inflated layout and assigns them to the fragment's fields, throwing if an id is missing or the
 * view isn't a TextView. unbind nulls the stored fragment first, so a repeated call throws
 * IllegalStateException, and then clears the three fields.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
  private RechargeDetailFragment target;

  @UiThread
  public RechargeDetailFragment_ViewBinding(RechargeDetailFragment target, View source) {
    this.target = target;

    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.rechargeValidityTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_validity, "field 'rechargeValidityTextView'", TextView.class);
    target.rechargePhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_phone_number, "field 'rechargePhoneNumberTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeValueTextView = null;
    target.rechargeValidityTextView = null;
    target.rechargePhoneNumberTextView = null;
  }
}
