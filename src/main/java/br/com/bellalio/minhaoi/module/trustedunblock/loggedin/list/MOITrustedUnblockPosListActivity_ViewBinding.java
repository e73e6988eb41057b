/*
 * Connects the views of the trusted-unblock POS list screen to the activity's fields and wires up
 * its send button. The constructor first lets the base binding run. It then looks up each view by
 * id in the given root and stores it on the target. The send button also gets a debounced click
 * listener that calls the activity's onSendBtnClicked. unbind reverses all of this: it clears
 * every field, detaches the listener, then lets the base class release its own bindings, and it
 * may run only once per binding.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOITrustedUnblockPosListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MOITrustedUnblockPosListActivity target;

  /**
   * The send button is kept here so unbind can remove the click listener set in the constructor.
   */
  private View view2131362576;

  @UiThread
  public MOITrustedUnblockPosListActivity_ViewBinding(MOITrustedUnblockPosListActivity target) {
    // When no root is given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOITrustedUnblockPosListActivity_ViewBinding(final MOITrustedUnblockPosListActivity target,
      View source) {
    // The base binding runs first, so the fields it owns are bound before this screen's.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The message
    // names the field.
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_msisdn, "field 'mProductNameTextView'", TextView.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_wait_container, "field 'mWaitContainer'", ConstraintLayout.class);
    target.mWaitTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_wait_text, "field 'mWaitTextView'", TextView.class);
    target.mNotAvailableContainer = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_denied_container, "field 'mNotAvailableContainer'", ConstraintLayout.class);
    target.mOnlineSupportTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_denied_options_online_support, "field 'mOnlineSupportTextView'", TextView.class);
    target.mClickToCallTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_denied_options_click_to_call, "field 'mClickToCallTextView'", TextView.class);
    target.mNotAvailableTextView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_denied_text, "field 'mNotAvailableTextView'", TextView.class);
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_list_container, "field 'mListContainer'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The send button is looked up once as a plain View, so the same reference serves both the
    // typed field and the listener below.
    View view = Utils.findRequiredView(source, R.id.moi_trusted_unblock_pos_send_btn, "field 'mSendBtn' and method 'onSendBtnClicked'");
    target.mSendBtn = Utils.castView(view, R.id.moi_trusted_unblock_pos_send_btn, "field 'mSendBtn'", Button.class);
    view2131362576 = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks triggers
    // onSendBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClicked();
      }
    });
    target.mSendBtnContainer = Utils.findRequiredViewAsType(source, R.id.moi_trusted_unblock_pos_send_container, "field 'mSendBtnContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    MOITrustedUnblockPosListActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductNameTextView = null;
    target.mWaitContainer = null;
    target.mWaitTextView = null;
    target.mNotAvailableContainer = null;
    target.mOnlineSupportTextView = null;
    target.mClickToCallTextView = null;
    target.mNotAvailableTextView = null;
    target.mListContainer = null;
    target.mRecyclerView = null;
    target.mSendBtn = null;
    target.mSendBtnContainer = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131362576.setOnClickListener(null);
    view2131362576 = null;

    // Base bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
