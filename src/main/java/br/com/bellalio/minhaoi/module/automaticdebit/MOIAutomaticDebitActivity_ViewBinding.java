/*
 * Binds the automatic debit screen's views and input handlers onto its activity as soon as the
 * binding is constructed. Each field is looked up by id in the source view and assigned straight
 * into the activity's fields. The two spinners get selection listeners that forward only the
 * chosen position to the activity. The activate button gets a click listener that calls the
 * activity's confirm handler. Three of the wired views are kept on the binding object as well.
 */
package br.com.bellalio.minhaoi.module.automaticdebit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIAutomaticDebitActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers are wired; the listeners below call back into it.
   */
  public MOIAutomaticDebitActivity target;

  /**
   * These references keep the views that received listeners reachable from the binding after the
   * constructor returns.
   */
  public View bankSpinnerView;

  public View accountTypeSpinnerView;

  public View activateButtonView;

  public MOIAutomaticDebitActivity_ViewBinding(MOIAutomaticDebitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent from the layout or the
    // view is not of the given class, so every id below must exist in the inflated layout with
    // that type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_root, "field 'mRootLayout'", FrameLayout.class);
    target.mRegisterRoot = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_register_root, "field 'mRegisterRoot'", LinearLayout.class);
    target.mRegisteredRoot = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_registered_root, "field 'mRegisteredRoot'", LinearLayout.class);
    target.mProductContainer = Utils.findRequiredViewAsType(source, R.id.automatic_debit_product_container, "field 'mProductContainer'", LinearLayout.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.automatic_debit_product_name, "field 'mProductName'", TextView.class);
    target.mProductMsisdn = Utils.findRequiredViewAsType(source, R.id.automatic_debit_product_msisdn, "field 'mProductMsisdn'", TextView.class);
    target.mRegisteredHint = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_hint, "field 'mRegisteredHint'", TextView.class);
    target.mRegisteredBank = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_bank, "field 'mRegisteredBank'", TextView.class);
    target.mRegisteredAgency = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_agency, "field 'mRegisteredAgency'", TextView.class);
    target.mRegisteredAccount = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_account, "field 'mRegisteredAccount'", TextView.class);
    target.mEditAgency = Utils.findRequiredViewAsType(source, R.id.AgencyEditText, "field 'mEditAgency'", EditText.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.AccountEditText, "field 'mEditAccount'", EditText.class);
    // The view is looked up once and then cast, so the same instance is both stored in the field
    // and given the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.banksSpinner, "field 'mSpinnerBanks' and method 'onBankSelected'");
    target.mSpinnerBanks = Utils.castView(view, R.id.banksSpinner, "field 'mSpinnerBanks'", Spinner.class);
    bankSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onBankSelected(p2);
      }

      // Nothing is forwarded here, so when the spinner loses its selection the activity keeps
      // whatever bank it last received.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mAccountTypeContainer = Utils.findRequiredViewAsType(source, R.id.moi_automatic_debit_account_type_container, "field 'mAccountTypeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountTypeSpinner, "field 'mSpinnerAccountType' and method 'onAccountTypeSelected'");
    target.mSpinnerAccountType = Utils.castView(view, R.id.accountTypeSpinner, "field 'mSpinnerAccountType'", Spinner.class);
    accountTypeSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAccountTypeSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.ActivateButton, "field 'mButtonConfirm' and method 'onOkBtnClicked'");
    target.mButtonConfirm = Utils.castView(view, R.id.ActivateButton, "field 'mButtonConfirm'", Button.class);
    activateButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so onOkBtnClicked is
    // not run twice for a double tap; the listener is handed to the instrumentation callback
    // rather than set on the view directly.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkBtnClicked();
      }
    });
  }
}
