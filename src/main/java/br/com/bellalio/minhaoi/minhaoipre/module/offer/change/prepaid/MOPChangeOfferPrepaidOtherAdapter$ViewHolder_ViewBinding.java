/*
 * Fills the four view fields of MOPChangeOfferPrepaidOtherAdapter.ViewHolder from a row layout.
 * Each field is found by id and cast to TextView or LinearLayout, and the lookup fails with the
 * field name if the view is missing. unbind clears the same fields and throws if it is called
 * again.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPChangeOfferPrepaidOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MOPChangeOfferPrepaidOtherAdapter.ViewHolder target;

  @UiThread
  public MOPChangeOfferPrepaidOtherAdapter$ViewHolder_ViewBinding(
      MOPChangeOfferPrepaidOtherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.offerName = Utils.findRequiredViewAsType(source, R.id.mop_other_offer_row_offer_name, "field 'offerName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mop_other_offer_row_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.mop_other_offer_row_desc, "field 'description'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.mop_other_offer_current, "field 'current'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferPrepaidOtherAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerName = null;
    target.title = null;
    target.description = null;
    target.current = null;
  }
}
