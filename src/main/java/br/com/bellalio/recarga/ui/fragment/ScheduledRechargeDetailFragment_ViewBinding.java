/*
 * Connects a scheduled recharge detail fragment to its inflated layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It also attaches debounced
 * click listeners to the submit button and to the date and value rows, and these forward to
 * fragment methods. unbind reverses this by clearing the fragment's fields and listeners, and it
 * can succeed only once per binding.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduledRechargeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which lets a second unbind call be
   * detected.
   */
  private ScheduledRechargeDetailFragment target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor. The two row views
   * below are kept for the same reason.
   */
  private View submitButtonView;

  private View rechargeDateLinearLayoutView;

  private View rechargeValueLinearLayoutView;

  /**
   * Runs on the UI thread with source as the inflated root. Each lookup throws an exception naming
   * the field or method if the id is absent or the view has the wrong type, so the layout must
   * contain every one of these ids.
   */
  @UiThread
  public ScheduledRechargeDetailFragment_ViewBinding(final ScheduledRechargeDetailFragment target,
      View source) {
    this.target = target;

    target.phoneNumberHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_phone_number_header, "field 'phoneNumberHeaderTextView'", TextView.class);
    target.rechargeValueHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value_header, "field 'rechargeValueHeaderTextView'", TextView.class);
    target.creditCardForPaymentHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment_header, "field 'creditCardForPaymentHeaderTextView'", TextView.class);
    target.rechargeDateHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_date_header, "field 'rechargeDateHeaderTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.edittext_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.rechargeValidityTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_validity, "field 'rechargeValidityTextView'", TextView.class);
    target.creditCardForPayment = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment, "field 'creditCardForPayment'", TextView.class);
    target.rechargeDateEditText = Utils.findRequiredViewAsType(source, R.id.textview_recharge_date_value, "field 'rechargeDateEditText'", TextView.class);
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
    target.creditCardExpiredView = Utils.findRequiredView(source, R.id.view_credit_card_expired, "field 'creditCardExpiredView'");
    target.dropdownRechargeValueView = Utils.findRequiredView(source, R.id.view_dropdown_recharge_value, "field 'dropdownRechargeValueView'");
    target.dropdownRechargeDateView = Utils.findRequiredView(source, R.id.view_dropdown_recharge_date, "field 'dropdownRechargeDateView'");
    // One lookup serves both the submitButton field and the click handler, so the description
    // names both. castView then checks that the view is a Button.
    View view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The date and value rows are bound only for clicks, so no target field is set for them. Their
    // handlers receive the clicked view.
    view = Utils.findRequiredView(source, R.id.linearlayout_recharge_date, "method 'onClickRechargeDateLinearLayout'");
    rechargeDateLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRechargeDateLinearLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_recharge_value, "method 'onClickRechargeValueLinearLayout'");
    rechargeValueLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRechargeValueLinearLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before the fragment fields are cleared makes
    // a second unbind throw instead of clearing twice.
    ScheduledRechargeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberHeaderTextView = null;
    target.rechargeValueHeaderTextView = null;
    target.creditCardForPaymentHeaderTextView = null;
    target.rechargeDateHeaderTextView = null;
    target.phoneNumberTextView = null;
    target.rechargeValueTextView = null;
    target.rechargeValidityTextView = null;
    target.creditCardForPayment = null;
    target.rechargeDateEditText = null;
    target.creditCardBrandImageView = null;
    target.creditCardExpiredView = null;
    target.dropdownRechargeValueView = null;
    target.dropdownRechargeDateView = null;
    target.submitButton = null;

    // Removing the listeners drops the anonymous handlers' references to the fragment before the
    // stored views are released.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    rechargeDateLinearLayoutView.setOnClickListener(null);
    rechargeDateLinearLayoutView = null;
    rechargeValueLinearLayoutView.setOnClickListener(null);
    rechargeValueLinearLayoutView = null;
  }
}
