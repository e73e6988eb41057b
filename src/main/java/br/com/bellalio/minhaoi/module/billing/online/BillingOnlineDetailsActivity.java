/*
 * Shows one online-billing product in one of two modes, chosen by its status. An active product
 * gets a read-only summary of its e-mail and contact phone; any other status gets a form for
 * e-mail, area code and phone, plus acceptance of the terms. startInstance packs the aggregation,
 * the current product and the row parameters into intent extras. onCreate binds the views, reads
 * the extras back through loadExtras and then calls init, which needs both objects to be non-null.
 * In the form, every text change, checkbox change and prefilled value reruns activateBtnEnabled to
 * toggle the proceed button. The terms link opens a dialog whose buttons set the checkbox, and
 * proceeding passes the typed e-mail and the joined number on to BillingOnlineInfoActivity.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.WebViewKt;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingProductsAggregation;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.PhoneMaskUtil;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

/**
 * Extends MOIBaseActivity, which supplies the handleButterknife, setupToolbar, mContext and
 * analytics helpers used below.
 */
public class BillingOnlineDetailsActivity extends MOIBaseActivity {

    /**
     * Each field is assigned by BillingOnlineDetailsActivity_ViewBinding, which requires the id to
     * be present in the inflated layout.
     */
    @BindView(R.id.billing_online_detail_product_name)
    TextView mProductNameTextView;
    @BindView(R.id.billing_online_detail_product_msisdn)
    TextView mProductMsisdnTextView;
    @BindView(R.id.billing_online_detail_desc_title)
    TextView mDescriptionTitle;
    @BindView(R.id.billing_online_detail_desc_text)
    TextView mDescriptionText;
    @BindView(R.id.billing_online_detail_email_edittext)
    EditText mEmailEditText;
    @BindView(R.id.billing_online_detail_msisdn_ddd_edittext)
    EditText mMsisdnDddEditText;
    @BindView(R.id.billing_online_detail_msisdn_phone_edittext)
    EditText mMsisdnPhoneEditText;
    @BindView(R.id.billing_online_detail_terms_checkbox)
    CheckBox mTermsCheckBox;
    @BindView(R.id.billing_online_detail_terms_link)
    TextView mTermsLinkTextView;
    @BindView(R.id.billing_online_detail_terms_container)
    LinearLayout mTermsContainer;
    @BindView(R.id.billing_online_detail_proceed_btn)
    Button mProceedBtn;
    @BindView(R.id.billing_online_detail_form_container)
    LinearLayout mFormContainer;
    @BindView(R.id.billing_online_detail_activated_container)
    LinearLayout mActivatedContainer;
    @BindView(R.id.billing_online_detail_email_activated_container)
    LinearLayout mEmailActivatedContainer;
    @BindView(R.id.view_divider_00)
    View mViewDivider00;
    @BindView(R.id.view_divider_01)
    View mViewDivider01;
    @BindView(R.id.billing_online_detail_phone_activated_container)
    LinearLayout mPhoneActivatedContainer;

    @BindView(R.id.billing_online_detail_email_activated_text)
    TextView mEmailActivatedText;
    @BindView(R.id.billing_online_detail_phone_activated_label)
    TextView mPhoneActivatedLabel;
    @BindView(R.id.billing_online_detail_phone_activated_text)
    TextView mPhoneActivatedText;
    @BindView(R.id.billing_online_detail_phone_activated_desc)
    TextView mPhoneActivatedHint;
    @BindView(R.id.billing_detail_activated_edit_hint)
    TextView mPhoneActivatedDetailHint;

    /**
     * Bundle keys written by startInstance and read back by loadExtras, so both sides must use
     * these same names.
     */
    public static String ONLINE_BILLING_PRODUCTS = "ONLINE_BILLING_PRODUCTS";
    public static String CURRENT_PRODUCT = "CURRENT_PRODUCT";
    public static String PRODUCT_ROW_PARAMETERS = "PRODUCT_ROW_PARAMETERS";

    /**
     * A new dialog replaces this field on every terms-link tap, and its button listeners read the
     * field only when clicked.
     */
    public AlertDialog mTermsDialog;
    /**
     * Supplies the title, the form description and the terms URL; init and onTermsLinkClicked
     * dereference it without a null check.
     */
    public OnlineBillingProductsAggregation mOnlineBillingProductsAggregation;
    public OnlineBillingProduct mCurrentProduct;
    /**
     * Passed through unchanged to BillingOnlineInfoActivity.
     */
    public ArrayList<RowParameter> mParameters;

    /**
     * All three values travel as Serializable extras, which is why the list parameter is typed as
     * ArrayList rather than List.
     */
    public static void startInstance(Context context, OnlineBillingProductsAggregation onlineBillingProductsAggregation, OnlineBillingProduct currentProduct, ArrayList<RowParameter> mParameters) {
        Intent intent = new Intent(context, BillingOnlineDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ONLINE_BILLING_PRODUCTS, onlineBillingProductsAggregation);
        bundle.putSerializable(CURRENT_PRODUCT, currentProduct);
        bundle.putSerializable(PRODUCT_ROW_PARAMETERS, mParameters);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_billing_online_detail);
        // Views must be bound before anything touches them, and loadExtras must run before the
        // next lines read mCurrentProduct; init comes last because it needs both.
        handleButterknife();
        setupToolbar();
        loadExtras();
        setTitle(getString(R.string.screen_online_billing_detail_name));
        // Reads mCurrentProduct, so an intent without the CURRENT_PRODUCT extra ends in a
        // NullPointerException here.
        setAnalyticsScreenName(String.format(getString(R.string.analytics_moi_online_billing_activate), mCurrentProduct.getName()));
        init();
    }

    /**
     * Leaves the fields null when the intent or its extras are missing, and an absent key also
     * yields null. The list cast is unchecked because getSerializable returns a plain
     * Serializable.
     */
    public final void loadExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.mOnlineBillingProductsAggregation = (OnlineBillingProductsAggregation) extras.getSerializable(ONLINE_BILLING_PRODUCTS);
                this.mCurrentProduct = (OnlineBillingProduct) extras.getSerializable(CURRENT_PRODUCT);
                this.mParameters = (ArrayList<RowParameter>) extras.getSerializable(PRODUCT_ROW_PARAMETERS);
            }
        }
    }

    /**
     * Fills the header, then picks a layout by status: ACTIVE shows the activated summary, while
     * any other status, including null, shows the editable form and wires its listeners.
     */
    public void init() {
        mProductNameTextView.setText(mCurrentProduct.getName());
        mProductMsisdnTextView.setText(mCurrentProduct.getMsisdn());
        // When the aggregation has no title, the layout's default text stays; otherwise the title
        // passes through StringUtils.unescapeLineBreaks first.
        if (!TextUtils.isEmpty(mOnlineBillingProductsAggregation.getTitleText())) {
            mDescriptionTitle.setText(StringUtils.unescapeLineBreaks(mOnlineBillingProductsAggregation.getTitleText()));
        }
        if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
            mActivatedContainer.setVisibility(View.VISIBLE);
            mFormContainer.setVisibility(View.GONE);
            mDescriptionText.setVisibility(View.GONE);
            // Without an e-mail, both the e-mail row and the view_divider_00 separator are hidden.
            if (!TextUtils.isEmpty(mCurrentProduct.getEmail())) {
                mEmailActivatedText.setText(mCurrentProduct.getEmail());
            } else {
                mViewDivider00.setVisibility(View.GONE);
                mEmailActivatedContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mCurrentProduct.getContactPhone())) {
                mPhoneActivatedText.setText(mCurrentProduct.getContactPhone());
                // The activation type picks the texts: WHATSAPP gets the WhatsApp label and hints,
                // and any other type gets the phone ones. With a null type only the label and hint
                // are set, so mPhoneActivatedDetailHint keeps its layout text.
                if (mCurrentProduct.getActivationType() != null) {
                    if (mCurrentProduct.getActivationType() == OnlineBillingProduct.OnlineBillingActivationTypeEnum.WHATSAPP) {
                        mPhoneActivatedLabel.setText(R.string.screen_online_billing_detail_activated_whatsapp_label);
                        mPhoneActivatedHint.setText(getString(R.string.screen_online_billing_detail_activated_whatsapp_hint));
                        mPhoneActivatedDetailHint.setText(getString(R.string.screen_online_billing_detail_activated_edit_whatsapp_hint));
                    } else {
                        mPhoneActivatedLabel.setText(R.string.screen_online_billing_detail_activated_phone_label);
                        mPhoneActivatedHint.setText(getString(R.string.screen_online_billing_detail_activated_phone_hint));
                        mPhoneActivatedDetailHint.setText(getString(R.string.screen_online_billing_detail_activated_edit_hint));
                    }
                } else {
                    mPhoneActivatedLabel.setText(R.string.screen_online_billing_detail_activated_phone_label);
                    mPhoneActivatedHint.setText(getString(R.string.screen_online_billing_detail_activated_phone_hint));
                }
            } else {
                // With no contact phone, the whole phone row is hidden.
                mPhoneActivatedContainer.setVisibility(View.GONE);
            }
        } else {
            mActivatedContainer.setVisibility(View.GONE);
            mFormContainer.setVisibility(View.VISIBLE);
            // Attached before setMsisdn below, so a prefilled number goes through the same pattern
            // as typed input; activateBtnEnabled and getMsisdn strip the pattern's hyphen again.
            final MaskEditTextChangedListener maskPhone = new MaskEditTextChangedListener("#####-####", mMsisdnPhoneEditText);
            mMsisdnPhoneEditText.addTextChangedListener(maskPhone);
            // One watcher is shared by all three fields, and only afterTextChanged acts,
            // recomputing the proceed button after every edit.
            final TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    mProceedBtn.setEnabled(activateBtnEnabled());

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            };

            // Attached before the prefill below, so setting the stored e-mail or phone also
            // refreshes the button.
            mMsisdnDddEditText.addTextChangedListener(textWatcher);
            mMsisdnPhoneEditText.addTextChangedListener(textWatcher);
            mEmailEditText.addTextChangedListener(textWatcher);

            if (!TextUtils.isEmpty(mOnlineBillingProductsAggregation.getActivateScreenText())) {
                mDescriptionText.setText(StringUtils.unescapeLineBreaks(mOnlineBillingProductsAggregation.getActivateScreenText()));
            }

            if (!TextUtils.isEmpty(mCurrentProduct.getEmail())) {
                mEmailEditText.setText(mCurrentProduct.getEmail());
            }

            if (!TextUtils.isEmpty(mCurrentProduct.getContactPhone())) {
                setMsisdn(mCurrentProduct.getContactPhone());
            }

            // Logs a fill event only when the field loses focus while non-empty. The event action
            // depends on product status and stays empty for a status that is neither ACTIVE nor
            // INACTIVE.
            InstrumentationCallbacks.setOnFocusChangeListenerCalled(mMsisdnDddEditText, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!TextUtils.isEmpty(mMsisdnDddEditText.getText().toString())) {
                        if (!hasFocus) {
                            String analyticsEventAction = "";
                            if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_activate), mCurrentProduct.getName());
                            } else if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_alter), mCurrentProduct.getName());
                            }
                            AnalyticsWrapper.event(mContext,
                                    analyticsEventAction,
                                    analyticsEventAction,
                                    getString(R.string.analytics_events_fill_oi_phone_ddd),
                                    getString(R.string.analytics_event_label_fill));
                        }
                    }
                }
            });

            // Same pattern as the area-code field, with the phone event name.
            InstrumentationCallbacks.setOnFocusChangeListenerCalled(mMsisdnPhoneEditText, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!TextUtils.isEmpty(mMsisdnPhoneEditText.getText().toString())) {
                        if (!hasFocus) {
                            String analyticsEventAction = "";
                            if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_activate), mCurrentProduct.getName());
                            } else if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_alter), mCurrentProduct.getName());
                            }
                            AnalyticsWrapper.event(mContext,
                                    analyticsEventAction,
                                    analyticsEventAction,
                                    getString(R.string.analytics_events_fill_oi_phone_phone),
                                    getString(R.string.analytics_event_label_fill));
                        }
                    }
                }
            });

            // Same pattern again, logging the e-mail fill event.
            InstrumentationCallbacks.setOnFocusChangeListenerCalled(mEmailEditText, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!TextUtils.isEmpty(mEmailEditText.getText().toString())) {
                        if (!hasFocus) {
                            String analyticsEventAction = "";
                            if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_activate), mCurrentProduct.getName());
                            } else if (mCurrentProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE) {
                                analyticsEventAction = String.format(getString(R.string.analytics_moi_online_billing_alter), mCurrentProduct.getName());
                            }
                            AnalyticsWrapper.event(mContext,
                                    analyticsEventAction,
                                    analyticsEventAction,
                                    getString(R.string.analytics_events_fill_email),
                                    getString(R.string.analytics_event_label_fill));
                        }
                    }
                }
            });

            // Runs on a user tap and also when the terms dialog calls setChecked with a different
            // state, logging the click and rechecking the form.
            mTermsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    triggerAnalyticsEventClick(getString(R.string.analytics_events_online_account_checkbox));
                    mProceedBtn.setEnabled(activateBtnEnabled());
                }
            });

            // Sets the starting state once every listener is in place, which covers the case where
            // nothing was prefilled and no watcher has run yet.
            mProceedBtn.setEnabled(activateBtnEnabled());
        }
    }

    /**
     * Reached through the debounced listener set in the view binding. Logs the click using the
     * button's visible label, then opens BillingOnlineInfoActivity with the typed e-mail and the
     * hyphen-free number from getMsisdn.
     */
    @OnClick(R.id.billing_online_detail_proceed_btn)
    public void activationBtnClicked() {
        triggerAnalyticsEventClick(mProceedBtn.getText().toString());
        BillingOnlineInfoActivity.Companion.startInstance(this, mCurrentProduct, mEmailEditText.getText().toString(), getMsisdn(), mParameters);
    }


    /**
     * Builds a fresh dialog and WebView on every tap, so no page state carries over between
     * openings.
     */
    @OnClick(R.id.billing_online_detail_terms_link)
    public void onTermsLinkClicked() {
        triggerAnalyticsEventClick(mTermsLinkTextView.getText().toString());

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.comp_alert_online_billing_terms, null);
        mBuilder.setView(mView);
        final WebView webView = (WebView) mView.findViewById(R.id.billing_online_terms_webview);
        // JavaScript is on and the cache is cleared, so each opening fetches the page again. The
        // plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient());
        // Loads the aggregation's terms URL through the WebViewKt.loadUrlWithThemeParameters
        // helper.
        WebViewKt.loadUrlWithThemeParameters(webView, this.mOnlineBillingProductsAggregation.getTermsUrl());

        Button billingOnlineTermsAcceptBtn = (Button) mView.findViewById(R.id.billing_online_terms_accept);
        // Accept dismisses the dialog and checks the box; the checkbox listener then logs the
        // change and re-evaluates the proceed button.
        InstrumentationCallbacks.setOnClickListenerCalled(billingOnlineTermsAcceptBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnalyticsEventClick(getString(R.string.screen_online_billing_alert_terms_accept_btn));
                mTermsDialog.dismiss();
                mTermsCheckBox.setChecked(true);
            }
        });
        Button billingOnlineTermsRejectBtn = (Button) mView.findViewById(R.id.billing_online_terms_reject);
        // Reject unchecks the box; if it was already unchecked, no change callback fires and the
        // button state stays as it was.
        InstrumentationCallbacks.setOnClickListenerCalled(billingOnlineTermsRejectBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnalyticsEventClick(getString(R.string.screen_online_billing_alert_terms_decline_btn));
                mTermsDialog.dismiss();
                mTermsCheckBox.setChecked(false);
            }
        });

        // The listeners above use mTermsDialog only when clicked, which cannot happen before
        // show(), and by then create() has assigned it.
        mTermsDialog = mBuilder.create();
        mTermsDialog.show();
        triggerAnalyticsEventSee(getString(R.string.analytics_events_online_account_terms_dialog));
    }

    public final boolean activateBtnEnabled() {
        boolean isValid = false;

        if (Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText().toString()).matches()) {
            isValid = true;
        }

        // Requires at least two characters, all of them digits; this check sets no upper limit.
        if (mMsisdnDddEditText.getText().length() < 2 || !TextUtils.isDigitsOnly(mMsisdnDddEditText.getText())) {
            isValid = false;
        }

        // Removes the hyphen before counting, so the nine-character minimum applies to digits
        // only.
        String msisdn = mMsisdnPhoneEditText.getText().toString().replace("-", "");
        if (msisdn.length() < 9 || !TextUtils.isDigitsOnly(msisdn)) {
            isValid = false;
        }

        // Terms acceptance is required only for a product that is not ACTIVE.
        if (mCurrentProduct.getStatus() != OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
            if (!mTermsCheckBox.isChecked()) {
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Splits a stored contact phone after PhoneMaskUtil.unmask: the first two characters go to the
     * area-code field and the rest to the phone field. Example: if unmask yields 21987654321, the
     * fields get 21 and 987654321. A result shorter than two characters makes substring throw.
     */
    public final void setMsisdn(String msisdn) {
        msisdn = PhoneMaskUtil.unmask(msisdn);
        String ddd = msisdn.substring(0, 2);
        String phone = msisdn.substring(2);

        // Both setText calls fire the text watchers, and the phone one also passes through the
        // mask listener.
        mMsisdnDddEditText.setText(ddd);
        mMsisdnPhoneEditText.setText(phone);
    }

    /**
     * Joins area code and phone and drops hyphens, so 21 and 98765-4321 become 21987654321; two
     * empty fields yield an empty string, not null.
     */
    public final String getMsisdn() {
        String ddd = mMsisdnDddEditText.getText().toString();
        String phone = mMsisdnPhoneEditText.getText().toString();

        return ddd.concat(phone).replace("-", "");
    }
}
