/*
 * Binds the LinearLayout with id row_margin_row into a BackgroundInfoHolder, throwing if it is
 * missing or of another type. unbind nulls that field, and calling it a second time throws
 * IllegalStateException.
 */
package br.com.bellalio.minhaoi.rows.view.margin;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarginRowView$BackgroundInfoHolder_ViewBinding implements Unbinder {
  private MarginRowView.BackgroundInfoHolder target;

  public MarginRowView$BackgroundInfoHolder_ViewBinding(
      MarginRowView.BackgroundInfoHolder target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.row_margin_row, "field 'background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarginRowView.BackgroundInfoHolder target = this.target;
    // A repeated unbind fails here instead of clearing a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
  }
}
