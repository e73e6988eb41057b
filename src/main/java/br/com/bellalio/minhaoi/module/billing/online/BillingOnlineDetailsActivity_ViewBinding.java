/*
 * Connects the activity's fields to views in an inflated layout and routes taps on the terms link
 * and the proceed button to onTermsLinkClicked and activationBtnClicked. The constructor first
 * lets MOIBaseActivity_ViewBinding bind the inherited views, then looks up each id in source. A
 * missing id makes the lookup throw, with the quoted description in the message. The two clickable
 * views are also kept in fields of this binding.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class BillingOnlineDetailsActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public BillingOnlineDetailsActivity target;

  /**
   * Holds the two views that received click listeners, as plain View references separate from the
   * typed fields on the activity.
   */
  public View viewTermsLink;

  public View viewProceedBtn;

  /**
   * The super call must come first; after it, every required id is resolved against source and
   * assigned straight into the activity's fields.
   */
  public BillingOnlineDetailsActivity_ViewBinding(BillingOnlineDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view of the wrong class makes the lookup
    // throw instead of assigning it.
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_product_name, "field 'mProductNameTextView'", TextView.class);
    target.mProductMsisdnTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_product_msisdn, "field 'mProductMsisdnTextView'", TextView.class);
    target.mDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_desc_title, "field 'mDescriptionTitle'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_desc_text, "field 'mDescriptionText'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_email_edittext, "field 'mEmailEditText'", EditText.class);
    target.mMsisdnDddEditText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_msisdn_ddd_edittext, "field 'mMsisdnDddEditText'", EditText.class);
    target.mMsisdnPhoneEditText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_msisdn_phone_edittext, "field 'mMsisdnPhoneEditText'", EditText.class);
    target.mTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_terms_checkbox, "field 'mTermsCheckBox'", CheckBox.class);
    // For views with a click handler, lookup and cast are split so the untyped View can also be
    // stored and given a listener; the message names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.billing_online_detail_terms_link, "field 'mTermsLinkTextView' and method 'onTermsLinkClicked'");
    target.mTermsLinkTextView = Utils.castView(view, R.id.billing_online_detail_terms_link, "field 'mTermsLinkTextView'", TextView.class);
    viewTermsLink = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the terms dialog only once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsLinkClicked();
      }
    });
    target.mTermsContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_terms_container, "field 'mTermsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.billing_online_detail_proceed_btn, "field 'mProceedBtn' and method 'activationBtnClicked'");
    target.mProceedBtn = Utils.castView(view, R.id.billing_online_detail_proceed_btn, "field 'mProceedBtn'", Button.class);
    viewProceedBtn = view;
    // Same debouncing for the proceed button, so a quick double tap does not open
    // BillingOnlineInfoActivity twice.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activationBtnClicked();
      }
    });
    target.mFormContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_form_container, "field 'mFormContainer'", LinearLayout.class);
    target.mActivatedContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_activated_container, "field 'mActivatedContainer'", LinearLayout.class);
    target.mEmailActivatedContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_email_activated_container, "field 'mEmailActivatedContainer'", LinearLayout.class);
    // The dividers are looked up as plain View with no cast, matching their View field type.
    target.mViewDivider00 = Utils.findRequiredView(source, R.id.view_divider_00, "field 'mViewDivider00'");
    target.mViewDivider01 = Utils.findRequiredView(source, R.id.view_divider_01, "field 'mViewDivider01'");
    target.mPhoneActivatedContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_phone_activated_container, "field 'mPhoneActivatedContainer'", LinearLayout.class);
    target.mEmailActivatedText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_email_activated_text, "field 'mEmailActivatedText'", TextView.class);
    target.mPhoneActivatedLabel = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_phone_activated_label, "field 'mPhoneActivatedLabel'", TextView.class);
    target.mPhoneActivatedText = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_phone_activated_text, "field 'mPhoneActivatedText'", TextView.class);
    target.mPhoneActivatedHint = Utils.findRequiredViewAsType(source, R.id.billing_online_detail_phone_activated_desc, "field 'mPhoneActivatedHint'", TextView.class);
    target.mPhoneActivatedDetailHint = Utils.findRequiredViewAsType(source, R.id.billing_detail_activated_edit_hint, "field 'mPhoneActivatedDetailHint'", TextView.class);
  }
}
