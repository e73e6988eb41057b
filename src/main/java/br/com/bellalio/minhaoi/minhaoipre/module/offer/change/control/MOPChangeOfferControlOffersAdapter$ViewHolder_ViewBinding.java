/*
 * Wires the offer row's ViewHolder fields to the views of its inflated layout, and later releases
 * them. The constructor runs when ButterKnife.bind is called from the ViewHolder. It resolves
 * fourteen views by id under the row view and assigns each one to the matching field of the
 * target. unbind clears the same fields and may only be called once.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPChangeOfferControlOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MOPChangeOfferControlOffersAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. ButterKnife
   * throws if the id is missing or the view is of another type, and the quoted field name appears
   * in its message.
   */
  @UiThread
  public MOPChangeOfferControlOffersAdapter$ViewHolder_ViewBinding(
      MOPChangeOfferControlOffersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_container, "field 'mContainer'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_title, "field 'title'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_value1, "field 'value1'", TextView.class);
    target.unit1 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_unit1, "field 'unit1'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_icon1, "field 'icon1'", ImageView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_desc1, "field 'desc1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_value2, "field 'value2'", TextView.class);
    target.unit2 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_unit2, "field 'unit2'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_icon2, "field 'icon2'", ImageView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_desc2, "field 'desc2'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_row_price, "field 'price'", TextView.class);
    target.priceCents = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_price_cents, "field 'priceCents'", TextView.class);
    target.pricePeriod = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_price_period, "field 'pricePeriod'", TextView.class);
    target.currentMarker = Utils.findRequiredViewAsType(source, R.id.mop_control_offer_current, "field 'currentMarker'", LinearLayout.class);
  }

  /**
   * Clears every bound field so the holder no longer references the row's views; a second call
   * finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferControlOffersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mContainer = null;
    target.title = null;
    target.value1 = null;
    target.unit1 = null;
    target.icon1 = null;
    target.desc1 = null;
    target.value2 = null;
    target.unit2 = null;
    target.icon2 = null;
    target.desc2 = null;
    target.price = null;
    target.priceCents = null;
    target.pricePeriod = null;
    target.currentMarker = null;
  }
}
