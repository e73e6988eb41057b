/*
 * Fills and clears the four view fields of a trusted-unblock row holder. The constructor finds
 * each view in the row by id, and unbind sets the fields back to null. Unlike the fragment
 * binding, it has no parent binding to call.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOITrustedUnblockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MOITrustedUnblockAdapter.ViewHolder target;

  @UiThread
  public MOITrustedUnblockAdapter$ViewHolder_ViewBinding(MOITrustedUnblockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws when a view is absent or of another type, so the row layout must define all
    // four ids.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_row_container, "field 'rootView'", ConstraintLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_row_checkbox, "field 'checkBox'", CheckBox.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_row_value, "field 'value'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_row_due_date, "field 'dueDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOITrustedUnblockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above rather than touch
    // the holder again.
    this.target = null;

    target.rootView = null;
    target.checkBox = null;
    target.value = null;
    target.dueDate = null;
  }
}
