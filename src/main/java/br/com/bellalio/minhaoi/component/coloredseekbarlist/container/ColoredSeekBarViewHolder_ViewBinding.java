/*
 * Fills and clears the holder's one container field: the constructor looks up the required
 * LinearLayout by id in the source view and stores it, and unbind nulls it again.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.container;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ColoredSeekBarViewHolder_ViewBinding implements Unbinder {
  public ColoredSeekBarViewHolder target;

  public ColoredSeekBarViewHolder_ViewBinding(ColoredSeekBarViewHolder target, View source) {
    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_widget_colored_seek_bar_container, "field 'mRootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColoredSeekBarViewHolder target = this.target;
    // A second unbind call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
  }
}
