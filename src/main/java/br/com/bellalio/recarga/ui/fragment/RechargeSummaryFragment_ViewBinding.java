/*
 * Connects RechargeSummaryFragment's annotated fields and handlers to the inflated layout. The
 * constructor looks up each required view by id, assigns the fields, and installs listeners that
 * forward the CVV editor action, the submit click and the card-row click to the fragment. The
 * three views with listeners are kept so unbind can detach them; unbind also nulls every bound
 * field and can run only once.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while non-null, the bindings are live.
   */
  private RechargeSummaryFragment target;

  /**
   * Views that received listeners, kept only so unbind can remove them.
   */
  private View view2131493007;

  private View view2131492933;

  private View view2131493119;

  @UiThread
  public RechargeSummaryFragment_ViewBinding(final RechargeSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Each of these ids is required, so the layout must contain every view with the expected type
    // or binding fails.
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.edittext_phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.edittext_recharge_value, "field 'rechargeValueTextView'", TextView.class);
    target.rechargeValidityTextView = Utils.findRequiredViewAsType(source, R.id.edittext_recharge_validity, "field 'rechargeValidityTextView'", TextView.class);
    target.creditCardForPaymentHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment_header, "field 'creditCardForPaymentHeaderTextView'", TextView.class);
    target.creditCardForPaymentTextView = Utils.findRequiredViewAsType(source, R.id.textview_credit_card_for_payment, "field 'creditCardForPaymentTextView'", TextView.class);
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
    // The CVV view is both a field and the editor-action source, so it is looked up once, cast,
    // and given a listener that returns the fragment's onEditorAction result as the consumed flag.
    view = Utils.findRequiredView(source, R.id.edittext_cvv, "field 'cvvTextView' and method 'onEditorAction'");
    target.cvvTextView = Utils.castView(view, R.id.edittext_cvv, "field 'cvvTextView'", EditText.class);
    view2131493007 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    view2131492933 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls
    // onSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The card row has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.linearlayout_credit_card_last_4_numbers, "method 'creditCardLast4NumbersEditText'");
    view2131493119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creditCardLast4NumbersEditText(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSummaryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextView = null;
    target.rechargeValueTextView = null;
    target.rechargeValidityTextView = null;
    target.creditCardForPaymentHeaderTextView = null;
    target.creditCardForPaymentTextView = null;
    target.creditCardBrandImageView = null;
    target.cvvTextView = null;
    target.submitButton = null;

    ((TextView) view2131493007).setOnEditorActionListener(null);
    view2131493007 = null;
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
  }
}
