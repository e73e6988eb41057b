/*
 * Holds the views a ViewHolder looks up by id: the constructor finds the name and value text views
 * in the row and stores them on the holder, and unbind clears them so the holder no longer points
 * at the views.
 */
package br.com.bellalio.minhaoi.module.generic.result;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIGenericResultItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MOIGenericResultItemsAdapter.ViewHolder target;

  public MOIGenericResultItemsAdapter$ViewHolder_ViewBinding(
      MOIGenericResultItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.moi_generic_result_item_name, "field 'name'", AppCompatTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.moi_generic_result_item_value, "field 'value'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MOIGenericResultItemsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
