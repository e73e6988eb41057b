/*
 * Connects the warn activity's views and clicks. The constructor looks up each required view under
 * the given root and assigns it to the activity's field. It routes both buttons to onViewClicked
 * through debouncing listeners, and unbind undoes all of this. The one-argument constructor uses
 * the window's decor view as root, so it must run after setContentView.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.warn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.legacy.MOILegacyBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOITrustedUnblockPosWarnActivity_ViewBinding extends MOILegacyBaseActivity_ViewBinding {
  private MOITrustedUnblockPosWarnActivity target;

  private View payBtnView;
  private View whiteBtnView;

  @UiThread
  public MOITrustedUnblockPosWarnActivity_ViewBinding(MOITrustedUnblockPosWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOITrustedUnblockPosWarnActivity_ViewBinding(MOITrustedUnblockPosWarnActivity target,
      View source) {
    // The base class binds its own views first, before this class fills in the activity's fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_title, "field 'mTitle'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_desc_text, "field 'mDescTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_date_text, "field 'mDateTextView'", TextView.class);
    target.mProtocolTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_protocol_text, "field 'mProtocolTextView'", TextView.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_warning_text, "field 'mWarningText'", TextView.class);
    target.mPaymentValueText = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_value, "field 'mPaymentValueText'", TextView.class);
    target.mDueDateValueText = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_warn_due_date, "field 'mDueDateValueText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moi_trusted_unblock_pos_warn_pay_btn, "method 'onViewClicked'");
    // The button views are kept only so unbind can remove their listeners.
    payBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on pay does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_trusted_unblock_pos_warn_white_btn, "method 'onViewClicked'");
    whiteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MOITrustedUnblockPosWarnActivity target = this.target;
    // The target is nulled right after this check, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescTextView = null;
    target.mDateTextView = null;
    target.mProtocolTextView = null;
    target.mWarningText = null;
    target.mPaymentValueText = null;
    target.mDueDateValueText = null;

    // Clearing the listeners stops the views from holding on to the activity through the click
    // handlers.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    whiteBtnView.setOnClickListener(null);
    whiteBtnView = null;

    // Called last, after this class's own references are cleared.
    super.unbind();
  }
}
