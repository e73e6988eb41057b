/*
 * Binds the nine view fields of a billing row holder to views in the row layout by id, and clears
 * them on unbind. The constructor must run against a view that contains every id, since each
 * lookup is required. unbind may be called once, after which this binder leaves the holder with no
 * view references.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIBarCodeProductDataAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MOIBarCodeProductDataAdapter.ItemViewHolder target;

  public MOIBarCodeProductDataAdapter$ItemViewHolder_ViewBinding(MOIBarCodeProductDataAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The adapter gives the root container the expand/collapse click handler, and the details
    // container bound below is the part shown or hidden.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.moi_barcode_root_container, "field 'rootView'", ConstraintLayout.class);
    target.infosContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_infos_container, "field 'infosContainer'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.moi_barcode_row_date, "field 'date'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.moi_barcode_row_value, "field 'value'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.moi_barcode_row_status, "field 'status'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.moi_barcode_arrow_image, "field 'arrow'", ImageView.class);
    target.expandableContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_details_container, "field 'expandableContainer'", ConstraintLayout.class);
    // Both payment button containers are always bound, even when a billing has no matching row;
    // the adapter hides them with GONE instead.
    target.pixPaymentButtonContainer = Utils.findRequiredViewAsType(source, R.id.moi_pix_payment_button_container, "field 'pixPaymentButtonContainer'", ConstraintLayout.class);
    target.barcodePaymentButtonContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_payment_button_container, "field 'barcodePaymentButtonContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MOIBarCodeProductDataAdapter.ItemViewHolder target = this.target;
    // this.target is nulled just below, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.infosContainer = null;
    target.date = null;
    target.value = null;
    target.status = null;
    target.arrow = null;
    target.expandableContainer = null;
    target.pixPaymentButtonContainer = null;
    target.barcodePaymentButtonContainer = null;
  }
}
