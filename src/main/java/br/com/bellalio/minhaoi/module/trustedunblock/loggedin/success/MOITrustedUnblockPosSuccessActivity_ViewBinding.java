/*
 * Connects the success screen's layout views to the activity's fields. The constructor first runs
 * the base binding, then looks up nine views by id in the given root and assigns them to the
 * target. No listeners are set here, because the activity wires its buttons itself in setButtons.
 * unbind clears the same fields and then the base bindings, and it throws if called twice.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.success;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.legacy.MOILegacyBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOITrustedUnblockPosSuccessActivity_ViewBinding extends MOILegacyBaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MOITrustedUnblockPosSuccessActivity target;

  @UiThread
  public MOITrustedUnblockPosSuccessActivity_ViewBinding(MOITrustedUnblockPosSuccessActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOITrustedUnblockPosSuccessActivity_ViewBinding(MOITrustedUnblockPosSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class. A layout change
    // that drops one of these views therefore fails at bind time rather than later, in a setter.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_title, "field 'mTitle'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_desc_text, "field 'mDescTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_date_text, "field 'mDateTextView'", TextView.class);
    target.mProtocolTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_protocol_text, "field 'mProtocolTextView'", TextView.class);
    target.mWarningContainer = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_warning_container, "field 'mWarningContainer'", LinearLayout.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_warning_text, "field 'mWarningText'", TextView.class);
    target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_footer_text, "field 'mFooterTextView'", TextView.class);
    target.mPurpleBtn = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_purple_btn, "field 'mPurpleBtn'", Button.class);
    target.mWhiteBtn = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_success_white_btn, "field 'mWhiteBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MOITrustedUnblockPosSuccessActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescTextView = null;
    target.mDateTextView = null;
    target.mProtocolTextView = null;
    target.mWarningContainer = null;
    target.mWarningText = null;
    target.mFooterTextView = null;
    target.mPurpleBtn = null;
    target.mWhiteBtn = null;

    // Base bindings are released after this class's fields, the reverse of the constructor order.
    super.unbind();
  }
}
