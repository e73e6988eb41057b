/*
 * Butter Knife binding for the recharge summary holder. It sets five TextViews, checked by type,
 * and two plain Views, the separator and the description container, which need no cast. unbind
 * nulls all seven fields. It throws if called again after that.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeSummary;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeSummaryRowView$RechargeSummaryHolder_ViewBinding implements Unbinder {
  private RechargeSummaryRowView.RechargeSummaryHolder target;

  public RechargeSummaryRowView$RechargeSummaryHolder_ViewBinding(
      RechargeSummaryRowView.RechargeSummaryHolder target, View source) {
    this.target = target;

    target.productNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameView'", TextView.class);
    target.productDescriptionView = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescriptionView'", TextView.class);
    target.extrasTitleView = Utils.findRequiredViewAsType(source, R.id.extras_title, "field 'extrasTitleView'", TextView.class);
    target.extrasDescriptionView = Utils.findRequiredViewAsType(source, R.id.extras_description, "field 'extrasDescriptionView'", TextView.class);
    target.expirationDateView = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDateView'", TextView.class);
    // findRequiredView returns an untyped View, which is enough because only the visibility of
    // these two views is changed.
    target.separator = Utils.findRequiredView(source, R.id.row_recharge_first_separator, "field 'separator'");
    target.descriptionContainer = Utils.findRequiredView(source, R.id.row_recharge_description_container, "field 'descriptionContainer'");
  }

  @Override
  public void unbind() {
    RechargeSummaryRowView.RechargeSummaryHolder target = this.target;
    // Guards against a second unbind, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameView = null;
    target.productDescriptionView = null;
    target.extrasTitleView = null;
    target.extrasDescriptionView = null;
    target.expirationDateView = null;
    target.separator = null;
    target.descriptionContainer = null;
  }
}
