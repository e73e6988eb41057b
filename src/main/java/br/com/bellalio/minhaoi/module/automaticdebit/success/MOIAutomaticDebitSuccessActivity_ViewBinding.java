/*
 * Binds the success screen's text views onto its activity and wires the back button to the
 * activity's handler when the binding is constructed. Lookups fail if a required id is missing or
 * has the wrong type. The button view is kept on the binding after wiring.
 */
package br.com.bellalio.minhaoi.module.automaticdebit.success;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIAutomaticDebitSuccessActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIAutomaticDebitSuccessActivity target;

  public View gobackButtonView;

  public MOIAutomaticDebitSuccessActivity_ViewBinding(MOIAutomaticDebitSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both message and hint views are bound even though the shown setTexts writes only to the
    // bank, agency, account and account type views.
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_txt_msg, "field 'mTxtMsg'", TextView.class);
    target.mBankHint = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_bank_hint, "field 'mBankHint'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_bank, "field 'mBank'", TextView.class);
    target.mAgency = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_agency, "field 'mAgency'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_account, "field 'mAccount'", TextView.class);
    target.mAccountType = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_success_account_type, "field 'mAccountType'", TextView.class);
    // The button is only looked up for its click handler and is not stored on the activity, so the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.moi_automatic_debit_success_btn_goback, "method 'gobackBtnClicked'");
    gobackButtonView = view;
    // The debouncing listener drops rapid repeat taps, so gobackBtnClicked and its analytics event
    // run once per deliberate tap.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobackBtnClicked();
      }
    });
  }
}
