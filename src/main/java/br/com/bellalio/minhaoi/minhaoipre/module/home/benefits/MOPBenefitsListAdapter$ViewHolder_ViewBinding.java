/*
 * Attaches a benefits row holder to the views of its inflated row. The constructor looks up five
 * child views by id and stores them in the holder's fields, and unbind clears them again.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPBenefitsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MOPBenefitsListAdapter.ViewHolder target;

  @UiThread
  public MOPBenefitsListAdapter$ViewHolder_ViewBinding(MOPBenefitsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id. The typed lookups also throw if the
    // view found is not a TextView.
    target.divider = Utils.findRequiredView(source, R.id.mop_balance_row_divider, "field 'divider'");
    target.type = Utils.findRequiredViewAsType(source, R.id.mop_balance_row_upper_text_1, "field 'type'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.mop_balance_row_value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.mop_balance_row_unit, "field 'unit'", TextView.class);
    target.expiracy = Utils.findRequiredViewAsType(source, R.id.mop_balance_row_expire_date, "field 'expiracy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPBenefitsListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.type = null;
    target.value = null;
    target.unit = null;
    target.expiracy = null;
  }
}
