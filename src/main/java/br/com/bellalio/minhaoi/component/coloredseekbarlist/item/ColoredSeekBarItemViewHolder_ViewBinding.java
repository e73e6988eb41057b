/*
 * Fills and clears the three view fields of a row holder. The constructor looks up each view by id
 * in the source view as a required view of the given type, and unbind nulls all three and drops
 * the target.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.item;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ColoredSeekBarItemViewHolder_ViewBinding implements Unbinder {
  public ColoredSeekBarItemViewHolder target;

  public ColoredSeekBarItemViewHolder_ViewBinding(ColoredSeekBarItemViewHolder target,
      View source) {
    this.target = target;

    // The string names the field, so a failed lookup can report which binding went wrong.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_widget_colored_seek_bar_item_title, "field 'mTitleTextView'", TextView.class);
    target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.moi_widget_colored_seek_bar_item_progress, "field 'mProgressTextView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.moi_widget_colored_seek_bar_item_seekbar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ColoredSeekBarItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mProgressTextView = null;
    target.mSeekBar = null;
  }
}
