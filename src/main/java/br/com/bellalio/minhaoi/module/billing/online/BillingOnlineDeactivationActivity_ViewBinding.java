/*
 * Binds the deactivation screen's product name, MSISDN, reason spinner and activate button to the
 * activity's fields and routes button taps to activationBtnClicked. unbind reverses this once.
 * Unlike the legacy base binding, all lookups here are required, so each view must exist in the
 * layout or binding fails with the description string as its message.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillingOnlineDeactivationActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  private BillingOnlineDeactivationActivity target;

  private View activateBtnView;

  @UiThread
  public BillingOnlineDeactivationActivity_ViewBinding(BillingOnlineDeactivationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingOnlineDeactivationActivity_ViewBinding(final BillingOnlineDeactivationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_deact_product_name, "field 'mProductNameTextView'", TextView.class);
    target.mProductMsisdnTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_deact_product_msisdn, "field 'mProductMsisdnTextView'", TextView.class);
    target.mDeactReasonsSpinner = Utils.findRequiredViewAsType(source, R.id.billing_online_deact_spinner, "field 'mDeactReasonsSpinner'", Spinner.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the failure message.
    View view = Utils.findRequiredView(source, R.id.billing_online_deact_activate_btn, "field 'mActivateBtn' and method 'activationBtnClicked'");
    // castView checks that the found view really is a Button before assigning the field.
    target.mActivateBtn = Utils.castView(view, R.id.billing_online_deact_activate_btn, "field 'mActivateBtn'", Button.class);
    activateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activationBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillingOnlineDeactivationActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductNameTextView = null;
    target.mProductMsisdnTextView = null;
    target.mDeactReasonsSpinner = null;
    target.mActivateBtn = null;

    // activateBtnView is always set in the constructor, so it is cleared here without a null
    // check.
    activateBtnView.setOnClickListener(null);
    activateBtnView = null;

    super.unbind();
  }
}
