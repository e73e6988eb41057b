/*
 * Binds and releases the child views of a RowPurchaseRequestInfoViewHolder. The constructor finds
 * the label and value TextViews, the LinearLayout holding the action buttons, and the copy and
 * share CardViews in the item's root view, storing each in the holder; unbind nulls all five. The
 * adapter's bind method relies on these fields being set. Each lookup is required, so an item
 * layout missing one of the ids, or using another widget type, fails as soon as a holder is
 * created.
 */
package br.com.bellalio.minhaoi.rows.view.purchaserequest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowPurchaseRequestInfosAdapter$RowPurchaseRequestInfoViewHolder_ViewBinding implements Unbinder {
  private RowPurchaseRequestInfosAdapter.RowPurchaseRequestInfoViewHolder target;

  public RowPurchaseRequestInfosAdapter$RowPurchaseRequestInfoViewHolder_ViewBinding(
      RowPurchaseRequestInfosAdapter.RowPurchaseRequestInfoViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.row_item_purchase_request_info_label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.row_item_purchase_request_info_value, "field 'value'", TextView.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.row_item_purchase_request_buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.row_item_purchase_request_copy_button, "field 'copyButton'", CardView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.row_item_purchase_request_share_button, "field 'shareButton'", CardView.class);
  }

  @Override
  public void unbind() {
    RowPurchaseRequestInfosAdapter.RowPurchaseRequestInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
    target.buttonsContainer = null;
    target.copyButton = null;
    target.shareButton = null;
  }
}
