/*
 * Wires Butter Knife bindings for one benefit row: the constructor finds the row's text view in
 * the inflated row and stores it in the holder's title field, and unbind clears that field and its
 * own holder reference. Unbind may run only once; a second call throws because the stored holder
 * is already null.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPChangeOfferControlBenefitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MOPChangeOfferControlBenefitAdapter.ViewHolder target;

  @UiThread
  public MOPChangeOfferControlBenefitAdapter$ViewHolder_ViewBinding(
      MOPChangeOfferControlBenefitAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view of another type throws at bind time, naming
    // field 'title' in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.mop_control_benefit_row_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferControlBenefitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
