/*
 * Butter Knife binding for the control-offer fragment: the constructor finds each required view in
 * the inflated layout and assigns it to the fragment's field, and it puts debounced click
 * listeners on the call-me and click-to-call buttons that call the fragment's handlers. Unbind
 * reverses this: it nulls every view field, removes both click listeners and drops its own
 * references, and it throws if called a second time.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferControlFragment_ViewBinding implements Unbinder {
  private MOPChangeOfferControlFragment target;

  /**
   * The button views are kept here so unbind can remove their click listeners after the fragment's
   * fields are nulled.
   */
  private View mCallMeBtnView;

  private View mClickToCallBtnView;

  @UiThread
  public MOPChangeOfferControlFragment_ViewBinding(final MOPChangeOfferControlFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, with
    // the quoted field name in the message.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_control_title, "field 'mTitleTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_control_desc, "field 'mDescTextView'", TextView.class);
    target.mOtherOfferRecyclerView = Utils.findRequiredViewAsType(source, R.id.mop_offer_control_recyclerview, "field 'mOtherOfferRecyclerView'", RecyclerView.class);
    target.mDddEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_ddd_edittext, "field 'mDddEditTextView'", EditText.class);
    target.mPhoneEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_phone_edittext, "field 'mPhoneEditTextView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_call_me_btn, "field 'mCallMeBtn' and method 'callMeBtnClicked'");
    target.mCallMeBtn = Utils.castView(view, R.id.mop_change_offer_control_call_me_btn, "field 'mCallMeBtn'", Button.class);
    mCallMeBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs callMeBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMeBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_clicktocall_btn, "field 'mClickToCallBtn' and method 'clickToCallBtnClicked'");
    target.mClickToCallBtn = Utils.castView(view, R.id.mop_change_offer_control_clicktocall_btn, "field 'mClickToCallBtn'", Button.class);
    mClickToCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCallBtnClicked();
      }
    });
    target.mClickToCallCardView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_clicktocall, "field 'mClickToCallCardView'", CardView.class);
    target.mCallMeCardView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_call_me, "field 'mCallMeCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferControlFragment target = this.target;
    // Guards against a second unbind; target is nulled right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescTextView = null;
    target.mOtherOfferRecyclerView = null;
    target.mDddEditTextView = null;
    target.mPhoneEditTextView = null;
    target.mCallMeBtn = null;
    target.mClickToCallBtn = null;
    target.mClickToCallCardView = null;
    target.mCallMeCardView = null;

    // The anonymous listeners hold the fragment, so clearing them stops the button views from
    // keeping it reachable.
    mCallMeBtnView.setOnClickListener(null);
    mCallMeBtnView = null;
    mClickToCallBtnView.setOnClickListener(null);
    mClickToCallBtnView = null;
  }
}
