/*
 * Butter Knife binding for the recharge product row: the constructor looks up the six views of the
 * inflated layout by id and stores them in RechargePViewHolder's fields, and unbind clears them
 * again. Each lookup checks the view's type, and the quoted field name is what Butter Knife
 * reports if a view is missing.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeProduct;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeProductView$RechargePViewHolder_ViewBinding implements Unbinder {
  private RechargeProductView.RechargePViewHolder target;

  /**
   * Runs from ButterKnife.bind in the holder's constructor, so every field is set before populate
   * reads it.
   */
  public RechargeProductView$RechargePViewHolder_ViewBinding(RechargeProductView.RechargePViewHolder target,
      View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view_recharge_product, "field 'headerTextView'", TextView.class);
    target.subHeaderTextView = Utils.findRequiredViewAsType(source, R.id.disclaimer_recharge_product, "field 'subHeaderTextView'", TextView.class);
    target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.sub_disclaimer_recharge_product, "field 'disclaimerTextView'", TextView.class);
    target.priceHeader = Utils.findRequiredViewAsType(source, R.id.price_header_recharge_product, "field 'priceHeader'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_recharge_product, "field 'priceLabel'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.row_recharge_product_parent, "field 'parent'", CardView.class);
  }

  @Override
  public void unbind() {
    RechargeProductView.RechargePViewHolder target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.headerTextView = null;
    target.subHeaderTextView = null;
    target.disclaimerTextView = null;
    target.priceHeader = null;
    target.priceLabel = null;
    target.parent = null;
  }
}
