/*
 * Butter Knife binding for TitleRowView's holder: it finds the single row_title_title TextView by
 * id and type, and unbind nulls it, throwing if bindings were already cleared.
 */
package br.com.bellalio.minhaoi.rows.view.title;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleRowView$TitleHolder_ViewBinding implements Unbinder {
  private TitleRowView.TitleHolder target;

  public TitleRowView$TitleHolder_ViewBinding(TitleRowView.TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_title_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleRowView.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
