/*
 * Attaches the seven views of one product row to the fields of a
 * MOIPackPurchaseProductListAdapter.ViewHolder and releases them again. The constructor finds each
 * view by id within the row view and casts it to the field's widget type. unbind() nulls every
 * field and is allowed only once per binding object. The ids and field names match the @BindView
 * annotations on the ViewHolder.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIPackPurchaseProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MOIPackPurchaseProductListAdapter.ViewHolder target;

  @UiThread
  public MOIPackPurchaseProductListAdapter$ViewHolder_ViewBinding(
      MOIPackPurchaseProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws an exception that names the field when its id is absent from the row
    // layout or has another type, so the row layout must contain all seven ids.
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_name_container, "field 'nameContainer'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_name, "field 'name'", TextView.class);
    target.availableUsed = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_available_used, "field 'availableUsed'", TextView.class);
    target.avarageUsed = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_avarage_used, "field 'avarageUsed'", TextView.class);
    target.avarageMax = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_avarage_max, "field 'avarageMax'", TextView.class);
    target.warningContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_warning_container, "field 'warningContainer'", LinearLayout.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_item_warning_text, "field 'warningText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOIPackPurchaseProductListAdapter.ViewHolder target = this.target;
    // The first call clears target, so any later call throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to any row view, so using it again would
    // run into null fields.
    target.nameContainer = null;
    target.name = null;
    target.availableUsed = null;
    target.avarageUsed = null;
    target.avarageMax = null;
    target.warningContainer = null;
    target.warningText = null;
  }
}
