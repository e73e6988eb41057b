/*
 * Binds the five views of a disclaimer row from the source view into the holder's fields by id,
 * and nulls them again on unbind. The binding keeps a reference to the holder until unbind runs.
 */
package br.com.bellalio.minhaoi.rows.view.disclaimer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DisclaimerView$DisclaimerHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is cleared by unbind, which is how a second unbind call is detected.
   */
  private DisclaimerView.DisclaimerHolder target;

  @UiThread
  public DisclaimerView$DisclaimerHolder_ViewBinding(DisclaimerView.DisclaimerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent from the
    // source view or the view is not of the given type.
    target.root = Utils.findRequiredViewAsType(source, R.id.row_cta_root, "field 'root'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.row_cta_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.row_cta_subtitle, "field 'subtitle'", TextView.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.row_cta_warning, "field 'warning'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.row_cta_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    DisclaimerView.DisclaimerHolder target = this.target;
    // Unbind may run only once. The first call clears target, so a repeated call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.subtitle = null;
    target.warning = null;
    target.arrow = null;
  }
}
