/*
 * Connects a RechargeHistoryListAdapter.ViewHolder to the six views of one history row, and can
 * later detach them, through ButterKnife's Unbinder contract. The constructor fills the phone,
 * value, card label, last four digits, date and divider fields from the row by id. unbind may run
 * only once and nulls them all again.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeHistoryListAdapter.ViewHolder target;

  @UiThread
  public RechargeHistoryListAdapter$ViewHolder_ViewBinding(RechargeHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup searches source for the id and casts the result to the field's type. It
    // throws rather than returning null when the view is absent.
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.creditCardLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_label, "field 'creditCardLabelTextView'", TextView.class);
    target.creditCardLast4DigitsTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_last_4_digits, "field 'creditCardLast4DigitsTextView'", TextView.class);
    target.rechargeDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_date, "field 'rechargeDateTextView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHistoryListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields turns a repeated unbind into an exception instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextView = null;
    target.rechargeValueTextView = null;
    target.creditCardLabelTextView = null;
    target.creditCardLast4DigitsTextView = null;
    target.rechargeDateTextView = null;
    target.dividerView = null;
  }
}
