/*
 * Looks up the bonus dialog holder's six views by id and assigns them to its fields. unbind sets
 * every one of those fields back to null. Each lookup requires the view to exist in the given
 * source with the expected type, otherwise binding fails with an exception that names the field.
 */
package br.com.bellalio.minhaoi.minhaoipre.ui.widget.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPBonusDialog$BonusDialogViewHolder_ViewBinding implements Unbinder {
  private MOPBonusDialog.BonusDialogViewHolder target;

  @UiThread
  public MOPBonusDialog$BonusDialogViewHolder_ViewBinding(MOPBonusDialog.BonusDialogViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.mop_bonus_title, "field 'title'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.mop_bonus_view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.successTitleContainer = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_title_container, "field 'successTitleContainer'", LinearLayout.class);
    target.successText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_text, "field 'successText'", TextView.class);
    target.successBottomText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_bottom_text, "field 'successBottomText'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.mop_bonus_button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPBonusDialog.BonusDialogViewHolder target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewFlipper = null;
    target.successTitleContainer = null;
    target.successText = null;
    target.successBottomText = null;
    target.button = null;
  }
}
