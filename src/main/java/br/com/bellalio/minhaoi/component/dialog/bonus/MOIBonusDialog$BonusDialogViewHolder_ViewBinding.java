/*
 * Connects each view field of MOIBonusDialog.BonusDialogViewHolder to its view in the inflated
 * bonus dialog layout, and later releases those references. The constructor looks up ten views by
 * resource id in source and assigns them straight into the holder's fields. Calling unbind once
 * clears them all, and calling it a second time throws. The holder's fields are therefore
 * package-visible, because this class writes them directly.
 */
package br.com.bellalio.minhaoi.component.dialog.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIBonusDialog$BonusDialogViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run; unbind checks it to reject a repeated call.
   */
  private MOIBonusDialog.BonusDialogViewHolder target;

  /**
   * Each lookup checks both that the id exists under source and that the view has the expected
   * class; a failure throws, and the error message names the field given in the string argument.
   */
  @UiThread
  public MOIBonusDialog$BonusDialogViewHolder_ViewBinding(MOIBonusDialog.BonusDialogViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.mop_bonus_title, "field 'title'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.mop_bonus_view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.successTitleContainer = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_title_container, "field 'successTitleContainer'", LinearLayout.class);
    target.successTitle = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_title, "field 'successTitle'", TextView.class);
    target.successText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_text, "field 'successText'", TextView.class);
    target.successBottomText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_success_bottom_text, "field 'successBottomText'", TextView.class);
    // The chooser's text field is bound to the plain mop_bonus_text id, while the success-page
    // fields use the mop_bonus_success ids.
    target.msisdnChoosetText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_text, "field 'msisdnChoosetText'", TextView.class);
    target.msisdnChooserRadioGroup = Utils.findRequiredViewAsType(source, R.id.mop_bonus_msisdns, "field 'msisdnChooserRadioGroup'", RadioGroup.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.mop_bonus_button, "field 'button'", Button.class);
    target.msisdnChooseBottomText = Utils.findRequiredViewAsType(source, R.id.mop_bonus_bottom_text, "field 'msisdnChooseBottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOIBonusDialog.BonusDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call finds it null and throws instead
    // of clearing the fields again.
    this.target = null;

    target.title = null;
    target.viewFlipper = null;
    target.successTitleContainer = null;
    target.successTitle = null;
    target.successText = null;
    target.successBottomText = null;
    target.msisdnChoosetText = null;
    target.msisdnChooserRadioGroup = null;
    target.button = null;
    target.msisdnChooseBottomText = null;
  }
}
