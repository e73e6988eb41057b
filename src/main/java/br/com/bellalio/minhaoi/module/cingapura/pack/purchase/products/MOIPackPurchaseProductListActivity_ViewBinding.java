/*
 * Binds this screen's list container and RecyclerView on top of what the base activity binding
 * attaches, and clears them again. The constructor lets the base class bind first. unbind() clears
 * these two fields before handing over to the base class.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIPackPurchaseProductListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIPackPurchaseProductListActivity target;

  @UiThread
  public MOIPackPurchaseProductListActivity_ViewBinding(MOIPackPurchaseProductListActivity target,
      View source) {
    // The base binding runs first, so the inherited views are in place before this screen's own
    // fields are set.
    super(target, source);

    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_container, "field 'mRootContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_purchase_products_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MOIPackPurchaseProductListActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
    target.mRecyclerView = null;

    // Called last, after this class's fields are cleared, so the base binding can release the
    // inherited views.
    super.unbind();
  }
}
