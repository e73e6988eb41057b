/*
 * Wires the payment-method screen's views into the activity's fields and routes four button clicks
 * to its handler methods, on top of the base activity's bindings. The constructor looks up each
 * view by resource id in the source view, fails at once if one is absent or of the wrong type, and
 * keeps the four clicked views so unbind can later detach their listeners. unbind may run only
 * once per instance; it clears this class's fields and listeners before letting the base class
 * clear its own.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.payment.method;

import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferControlPaymentMethodActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MOPChangeOfferControlPaymentMethodActivity target;

  /**
   * Kept only so unbind can remove the call-me button's click listener.
   */
  private View view2131362779;

  /**
   * Kept so unbind can remove the CPF send button's listener.
   */
  private View view2131362782;

  /**
   * Kept so unbind can remove the credit card button's listener.
   */
  private View view2131362786;

  /**
   * Kept so unbind can remove the bank slip button's listener.
   */
  private View view2131362795;

  @UiThread
  public MOPChangeOfferControlPaymentMethodActivity_ViewBinding(
      MOPChangeOfferControlPaymentMethodActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPChangeOfferControlPaymentMethodActivity_ViewBinding(
      final MOPChangeOfferControlPaymentMethodActivity target, View source) {
    // The base bindings are made before this class's own fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout missing any of these views fails here at bind time rather than later
    // through a null field.
    target.mOverlay = Utils.findRequiredView(source, R.id.mop_change_offer_control_payment_overlay, "field 'mOverlay'");
    target.mCpfContainer = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_cpf, "field 'mCpfContainer'", CardView.class);
    target.mDddEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_ddd_edittext, "field 'mDddEditTextView'", EditText.class);
    target.mPhoneEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_phone_edittext, "field 'mPhoneEditTextView'", EditText.class);
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // then cast; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_payment_call_me_btn, "field 'mCallMeBtn' and method 'callMeBtnClicked'");
    target.mCallMeBtn = Utils.castView(view, R.id.mop_change_offer_control_payment_call_me_btn, "field 'mCallMeBtn'", Button.class);
    view2131362779 = view;
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a double tap calls callMeBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMeBtnClicked(p0);
      }
    });
    target.mClickToCallContainer = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_clicktocall, "field 'mClickToCallContainer'", CardView.class);
    target.mCpfTil = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_cpf_til, "field 'mCpfTil'", TextInputLayout.class);
    target.mCpfEditText = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_cpf_edittext, "field 'mCpfEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_payment_cpf_btn, "field 'mCpfSendButton' and method 'MigrateBtnClicked'");
    target.mCpfSendButton = Utils.castView(view, R.id.mop_change_offer_control_payment_cpf_btn, "field 'mCpfSendButton'", Button.class);
    view2131362782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MigrateBtnClicked(p0);
      }
    });
    target.mCreditCardBtnContainer = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_credit_card, "field 'mCreditCardBtnContainer'", CardView.class);
    target.mCreditCardBtnText = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_credit_card_text, "field 'mCreditCardBtnText'", TextView.class);
    target.mCreditCardBtnIcon = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_credit_card_icon, "field 'mCreditCardBtnIcon'", ImageView.class);
    target.mBankSlipCardBtnContainer = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_slip, "field 'mBankSlipCardBtnContainer'", CardView.class);
    target.mBankSlipBtnText = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_slip_text, "field 'mBankSlipBtnText'", TextView.class);
    target.mBankSlipBtnIcon = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_payment_slip_icon, "field 'mBankSlipBtnIcon'", ImageView.class);
    // The credit card and bank slip buttons are found only to attach handlers; the activity gets
    // fields for their containers, texts and icons, not for the buttons themselves.
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_payment_credit_card_btn, "method 'creditCardBtnClicked'");
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creditCardBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_payment_slip_btn, "method 'bankSlipBtnClicked'");
    view2131362795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankSlipBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MOPChangeOfferControlPaymentMethodActivity target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOverlay = null;
    target.mCpfContainer = null;
    target.mDddEditTextView = null;
    target.mPhoneEditTextView = null;
    target.mCallMeBtn = null;
    target.mClickToCallContainer = null;
    target.mCpfTil = null;
    target.mCpfEditText = null;
    target.mCpfSendButton = null;
    target.mCreditCardBtnContainer = null;
    target.mCreditCardBtnText = null;
    target.mCreditCardBtnIcon = null;
    target.mBankSlipCardBtnContainer = null;
    target.mBankSlipBtnText = null;
    target.mBankSlipBtnIcon = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131362779.setOnClickListener(null);
    view2131362779 = null;
    view2131362782.setOnClickListener(null);
    view2131362782 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
    view2131362795.setOnClickListener(null);
    view2131362795 = null;

    // The base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
