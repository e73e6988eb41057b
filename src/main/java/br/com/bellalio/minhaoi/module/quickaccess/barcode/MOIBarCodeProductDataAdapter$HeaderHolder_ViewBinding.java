/*
 * Binds the header holder's message container and text view from the header row layout by id. On
 * unbind it clears both fields and its own target reference, and a second unbind throws
 * IllegalStateException.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIBarCodeProductDataAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public MOIBarCodeProductDataAdapter.HeaderHolder target;

  public MOIBarCodeProductDataAdapter$HeaderHolder_ViewBinding(MOIBarCodeProductDataAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.headerMessageContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_header_message_container, "field 'headerMessageContainer'", ConstraintLayout.class);
    target.headerMessageTextView = Utils.findRequiredViewAsType(source, R.id.moi_barcode_header_message, "field 'headerMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MOIBarCodeProductDataAdapter.HeaderHolder target = this.target;
    // target is null only after an earlier unbind, so repeat calls fail at once instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerMessageContainer = null;
    target.headerMessageTextView = null;
  }
}
