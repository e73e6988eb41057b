/*
 * Binds one card row's six views to the view holder's fields and clears them again on unbind.
 * Every lookup is required, so a row layout without one of these ids fails when the holder is
 * created, with an exception naming the field.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOICreditCardListAdapter$CreditCardItemViewHolder_ViewBinding implements Unbinder {
  public MOICreditCardListAdapter.CreditCardItemViewHolder target;

  public MOICreditCardListAdapter$CreditCardItemViewHolder_ViewBinding(
      MOICreditCardListAdapter.CreditCardItemViewHolder target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_item_radio_button, "field 'radioButton'", AppCompatRadioButton.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.moi_recharge_credit_card_item_parent, "field 'parent'", ConstraintLayout.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_item_brand, "field 'brandImage'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_item_brand_name, "field 'brandName'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_item_valid_date, "field 'validDate'", TextView.class);
    target.lastDigits = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_item_last_digits, "field 'lastDigits'", TextView.class);
  }

  @Override
  public void unbind() {
    MOICreditCardListAdapter.CreditCardItemViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, then each field is nulled so the holder no longer points at
    // the row's views.
    this.target = null;

    target.radioButton = null;
    target.parent = null;
    target.brandImage = null;
    target.brandName = null;
    target.validDate = null;
    target.lastDigits = null;
  }
}
