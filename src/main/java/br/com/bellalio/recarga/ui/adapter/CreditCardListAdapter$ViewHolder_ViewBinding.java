/*
 * Connects a CreditCardListAdapter.ViewHolder to the five views of one inflated card row, and can
 * later detach them, through ButterKnife's Unbinder contract. The holder's constructor reads these
 * fields as soon as ButterKnife.bind returns, so every lookup here must succeed first. unbind may
 * run only once and sets all five fields back to null.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditCardListAdapter.ViewHolder target;

  @UiThread
  public CreditCardListAdapter$ViewHolder_ViewBinding(CreditCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup finds the id in source and casts it to the field's type. If the id is
    // absent it throws instead of leaving the field null.
    target.creditCardLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_label, "field 'creditCardLabelTextView'", TextView.class);
    target.creditCardLast4DigitsTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_last_4_digits, "field 'creditCardLast4DigitsTextView'", TextView.class);
    target.creditCardValidityTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_validity, "field 'creditCardValidityTextView'", TextView.class);
    target.creditCardValidityAlertView = Utils.findRequiredView(source, R.id.view_credit_card_validity_alert, "field 'creditCardValidityAlertView'");
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardLabelTextView = null;
    target.creditCardLast4DigitsTextView = null;
    target.creditCardValidityTextView = null;
    target.creditCardValidityAlertView = null;
    target.creditCardBrandImageView = null;
  }
}
