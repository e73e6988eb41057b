/*
 * Attaches the four views of one package row to the fields of a
 * MOIPackPurchasePackListAdapter.ViewHolder and detaches them again. The constructor looks each
 * view up by id inside the row view and casts it to the declared widget type. unbind() nulls the
 * same fields and works only once per binding object.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.packages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIPackPurchasePackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MOIPackPurchasePackListAdapter.ViewHolder target;

  @UiThread
  public MOIPackPurchasePackListAdapter$ViewHolder_ViewBinding(
      MOIPackPurchasePackListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from the row
    // layout or the view has another type, so the row layout must contain all four ids.
    target.packageContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_container, "field 'packageContainer'", LinearLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_item_radiobtn, "field 'radioButton'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_item_desc, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOIPackPurchasePackListAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageContainer = null;
    target.radioButton = null;
    target.title = null;
    target.description = null;
  }
}
