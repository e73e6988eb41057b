/*
 * Connects a BackgroundInfoHolder's two fields to views in an inflated layout: the constructor
 * looks up each id under source and casts it to the field's type. unbind reverses this by clearing
 * both fields and dropping the holder reference.
 */
package br.com.bellalio.minhaoi.rows.view.backgroundinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackgroundInfoRowView$BackgroundInfoHolder_ViewBinding implements Unbinder {
  private BackgroundInfoRowView.BackgroundInfoHolder target;

  public BackgroundInfoRowView$BackgroundInfoHolder_ViewBinding(BackgroundInfoRowView.BackgroundInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name is used only in that error message.
    target.background = Utils.findRequiredViewAsType(source, R.id.row_background_info_container, "field 'background'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_background_info_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BackgroundInfoRowView.BackgroundInfoHolder target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.text = null;
  }
}
