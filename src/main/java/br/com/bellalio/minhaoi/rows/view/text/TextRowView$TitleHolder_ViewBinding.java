/*
 * Butter Knife binding for TextRowView's holder: it finds the single row_text_text TextView by id
 * and type, and unbind nulls it, throwing if bindings were already cleared.
 */
package br.com.bellalio.minhaoi.rows.view.text;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextRowView$TitleHolder_ViewBinding implements Unbinder {
  private TextRowView.TitleHolder target;

  public TextRowView$TitleHolder_ViewBinding(TextRowView.TitleHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.row_text_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TextRowView.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
