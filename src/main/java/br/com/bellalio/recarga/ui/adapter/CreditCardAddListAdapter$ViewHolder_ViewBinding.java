/*
 * Connects a CreditCardAddListAdapter.ViewHolder to the views of one inflated row, and can later
 * detach them, through ButterKnife's Unbinder contract. The constructor fills all four view fields
 * of the holder from the row by id. unbind may run only once, and afterwards those fields are null
 * again.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditCardAddListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditCardAddListAdapter.ViewHolder target;

  @UiThread
  public CreditCardAddListAdapter$ViewHolder_ViewBinding(CreditCardAddListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup searches source for the id and casts the result to the field's type. A
    // missing view stops the binding with an exception rather than leaving the field null.
    target.creditCardItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_credit_card_item, "field 'creditCardItemLinearLayout'", LinearLayout.class);
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
    target.creditCardLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_label, "field 'creditCardLabelTextView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardAddListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardItemLinearLayout = null;
    target.creditCardBrandImageView = null;
    target.creditCardLabelTextView = null;
    target.dividerView = null;
  }
}
