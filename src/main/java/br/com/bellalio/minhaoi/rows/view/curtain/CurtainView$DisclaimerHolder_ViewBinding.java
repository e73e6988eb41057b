/*
 * Looks up the card root, title, text, close icon and action button of a
 * CurtainView.DisclaimerHolder in the curtain layout, and unbind sets all five back to null.
 */
package br.com.bellalio.minhaoi.rows.view.curtain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurtainView$DisclaimerHolder_ViewBinding implements Unbinder {
  private CurtainView.DisclaimerHolder target;

  public CurtainView$DisclaimerHolder_ViewBinding(CurtainView.DisclaimerHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.row_curtain_root, "field 'root'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.row_curtain_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.row_curtain_text, "field 'text'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.row_curtain_close, "field 'closeBtn'", ImageView.class);
    // Like the other four lookups, this throws if the layout lacks the id or the view is not a
    // Button. The quoted field name is used in the error.
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.row_action_button, "field 'actionBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CurtainView.DisclaimerHolder target = this.target;
    // The first unbind nulls the target, so a later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.text = null;
    target.closeBtn = null;
    target.actionBtn = null;
  }
}
