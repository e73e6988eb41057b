/*
 * Connects the activity's annotated fields and click handler to views found under a root view, and
 * undoes that on unbind. The constructor looks up the three views by id, failing with the quoted
 * field name if any is missing or of the wrong type. It routes send-button clicks to
 * sendCpfBtnPressed through a debouncing listener.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.bankslip;

import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferControlBankSlipActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPChangeOfferControlBankSlipActivity target;

  private View cpfSendButtonView;

  @UiThread
  public MOPChangeOfferControlBankSlipActivity_ViewBinding(MOPChangeOfferControlBankSlipActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPChangeOfferControlBankSlipActivity_ViewBinding(final MOPChangeOfferControlBankSlipActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCpfTil = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_bank_slip_cpf_til, "field 'mCpfTil'", TextInputLayout.class);
    target.mCpfEditText = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_bank_slip_cpf_edittext, "field 'mCpfEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_bank_slip_cpf_btn, "field 'mCpfSendButton' and method 'sendCpfBtnPressed'");
    target.mCpfSendButton = Utils.castView(view, R.id.mop_change_offer_control_bank_slip_cpf_btn, "field 'mCpfSendButton'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    cpfSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCpfBtnPressed();
      }
    });
  }

  @Override
  public void unbind() {
    MOPChangeOfferControlBankSlipActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCpfTil = null;
    target.mCpfEditText = null;
    target.mCpfSendButton = null;

    cpfSendButtonView.setOnClickListener(null);
    cpfSendButtonView = null;

    // The base binding is released only after this class's own fields.
    super.unbind();
  }
}
