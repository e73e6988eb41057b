/*
 * Connects a FastRechargeListAdapter.ViewHolder to the phone-number text, the value text and the
 * divider of one row, and can later detach them, through ButterKnife's Unbinder contract. unbind
 * may run only once and sets those three fields back to null.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FastRechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FastRechargeListAdapter.ViewHolder target;

  @UiThread
  public FastRechargeListAdapter$ViewHolder_ViewBinding(FastRechargeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or the view has the wrong type.
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRechargeListAdapter.ViewHolder target = this.target;
    // Nulling target first means a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextView = null;
    target.rechargeValueTextView = null;
    target.dividerView = null;
  }
}
