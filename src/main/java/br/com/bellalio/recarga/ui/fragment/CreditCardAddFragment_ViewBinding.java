/*
 * Binds the views of the credit-card add layout to fields of a CreditCardAddFragment and connects
 * three of them to its handlers: the card-reader layout and the submit button get debounced click
 * listeners, and the security-code field gets an editor-action listener. The constructor must run
 * before the fragment touches those fields. unbind reverses it by nulling the fields and removing
 * the three listeners, and it may run only once per binding.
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

public class CreditCardAddFragment_ViewBinding implements Unbinder {
  private CreditCardAddFragment target;

  /**
   * Each of these three view fields keeps a view that got a listener, so unbind can remove that
   * listener after the target's own fields are already null.
   */
  private View view2131493120;

  private View view2131493013;

  private View view2131492933;

  @UiThread
  public CreditCardAddFragment_ViewBinding(final CreditCardAddFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception that ButterKnife
    // throws when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.linearlayout_credit_card_reader, "field 'creditCardReaderLinearLayout' and method 'onClick'");
    target.creditCardReaderLinearLayout = view;
    view2131493120 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.creditCardEditText = Utils.findRequiredViewAsType(source, R.id.edittext_credit_card, "field 'creditCardEditText'", EditText.class);
    target.expirationMonthEditText = Utils.findRequiredViewAsType(source, R.id.edittext_expiration_month, "field 'expirationMonthEditText'", EditText.class);
    target.expirationYearEditText = Utils.findRequiredViewAsType(source, R.id.edittext_expiration_year, "field 'expirationYearEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edittext_security_code, "field 'securityCodeEditText' and method 'onEditorActionEditTextSecurityCode'");
    // findRequiredView checks the view exists, and castView then checks it really is an EditText
    // before it is assigned.
    target.securityCodeEditText = Utils.castView(view, R.id.edittext_security_code, "field 'securityCodeEditText'", EditText.class);
    view2131493013 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value is passed on unchanged, so the fragment decides whether the
        // editor action counts as handled.
        return target.onEditorActionEditTextSecurityCode(p0, p1, p2);
      }
    });
    target.creditCardBrandImageView = Utils.findRequiredViewAsType(source, R.id.imageview_credit_card_brand, "field 'creditCardBrandImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onClickSubmitButton'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    view2131492933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardAddFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardReaderLinearLayout = null;
    target.creditCardEditText = null;
    target.expirationMonthEditText = null;
    target.expirationYearEditText = null;
    target.securityCodeEditText = null;
    target.creditCardBrandImageView = null;
    target.submitButton = null;

    // The listeners are removed because each anonymous listener holds the fragment, which would
    // otherwise stay reachable through these views.
    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    ((TextView) view2131493013).setOnEditorActionListener(null);
    view2131493013 = null;
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
  }
}
