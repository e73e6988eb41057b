/*
 * Binds the views of a scheduled-recharge form layout to fields of a ScheduledRechargeAddFragment
 * and sends clicks on five views to that fragment's handler methods. The constructor looks up each
 * view by id under the given root, stores typed views in the fragment's fields, and puts a
 * debouncing click listener on each clickable view, which it also keeps in a field of its own.
 * unbind undoes both steps. It works only once for each constructed binding.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduledRechargeAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views, or null once unbind has run; unbind uses this null as
   * its already-cleared marker.
   */
  private ScheduledRechargeAddFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the fragment holds no
   * field for most of them.
   */
  private View submitButtonView;

  private View contactsImageView;

  private View creditCardLast4NumbersView;

  private View rechargeDateView;

  private View rechargeValueView;

  @UiThread
  public ScheduledRechargeAddFragment_ViewBinding(final ScheduledRechargeAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // and the quoted description goes into that error message.
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.edittext_phone_number, "field 'phoneNumberEditText'", EditText.class);
    target.rechargeValueHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value_header, "field 'rechargeValueHeaderTextView'", TextView.class);
    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.rechargeValidityTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_validity, "field 'rechargeValidityTextView'", TextView.class);
    target.rechargeDateHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_date_header, "field 'rechargeDateHeaderTextView'", TextView.class);
    target.rechargeDateValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_date_value, "field 'rechargeDateValueTextView'", TextView.class);
    target.creditCardForPaymentHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment_header, "field 'creditCardForPaymentHeaderTextView'", TextView.class);
    target.creditCardForPaymentTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment, "field 'creditCardForPaymentTextView'", TextView.class);
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
    // The submit button is both a field and a click target, so it is found untyped first, then
    // cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The anonymous listener captures target, so this view refers to the fragment until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the submit handler takes no argument; the other four handlers receive the clicked
        // view p0.
        target.onSubmitButtonClick();
      }
    });
    // The contacts image is found only for its click handler and is never assigned to a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.imageview_contacts, "method 'onClickImageView'");
    contactsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_credit_card_last_4_numbers, "method 'onClickCreditCardLast4NumbersLinearLayout'");
    creditCardLast4NumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCardLast4NumbersLinearLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_recharge_date, "method 'onClickRechargeDateLinearLayout'");
    rechargeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRechargeDateLinearLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_recharge_value, "method 'onClickRechargeValueLinearLayout'");
    rechargeValueView = view;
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
    // The field is read into a local and nulled before anything is cleared, so a second unbind
    // call fails fast here instead of nulling fields twice.
    ScheduledRechargeAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten typed fields set in the constructor are cleared; the fragment's other state is
    // left as it is.
    target.phoneNumberEditText = null;
    target.rechargeValueHeaderTextView = null;
    target.rechargeValueTextView = null;
    target.rechargeValidityTextView = null;
    target.rechargeDateHeaderTextView = null;
    target.rechargeDateValueTextView = null;
    target.creditCardForPaymentHeaderTextView = null;
    target.creditCardForPaymentTextView = null;
    target.creditCardBrandImageView = null;
    target.submitButton = null;

    // Removing each listener drops the view's reference to the captured fragment before the saved
    // view itself is released.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    contactsImageView.setOnClickListener(null);
    contactsImageView = null;
    creditCardLast4NumbersView.setOnClickListener(null);
    creditCardLast4NumbersView = null;
    rechargeDateView.setOnClickListener(null);
    rechargeDateView = null;
    rechargeValueView.setOnClickListener(null);
    rechargeValueView = null;
  }
}
