/*
 * Connects the date, name and value TextViews of a payment row to the matching ViewHolder fields,
 * and clears those fields again on unbind.
 */
package br.com.bellalio.minhaoi.module.sva.payments;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIPlanContentsPaymentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MOIPlanContentsPaymentsAdapter.ViewHolder target;

  public MOIPlanContentsPaymentsAdapter$ViewHolder_ViewBinding(MOIPlanContentsPaymentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_payment_item_date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_payment_item_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_payment_item_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    MOIPlanContentsPaymentsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views after unbind.
    target.date = null;
    target.name = null;
    target.value = null;
  }
}
