/*
 * Binds the icon and text views of an error row from the source view into the holder by id, and
 * nulls them on unbind.
 */
package br.com.bellalio.minhaoi.rows.view.error;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorRowView$ErrorRowViewHolder_ViewBinding implements Unbinder {
  private ErrorRowView.ErrorRowViewHolder target;

  @UiThread
  public ErrorRowView$ErrorRowViewHolder_ViewBinding(ErrorRowView.ErrorRowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.row_error_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_error_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorRowView.ErrorRowViewHolder target = this.target;
    // Unbind works once. After target is cleared, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
