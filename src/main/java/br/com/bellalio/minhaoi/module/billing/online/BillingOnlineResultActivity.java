/*
 * Shows the outcome of an online billing request (activation, deactivation, alteration or failure)
 * on one screen. startInstance packs the product, the response and a ResultType into Intent
 * extras; onCreate binds the views, loadExtras reads those extras back into fields, and init
 * adapts the layout to the ResultType before filling the shared detail rows from the response.
 * That order matters because init and the analytics calls read the fields that loadExtras sets.
 * The single button always leads back to the home screen, and in the deactivation case it finishes
 * this activity first.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class BillingOnlineResultActivity extends MOIBaseActivity {

    @BindView(R.id.billing_online_result_success_icon)
    ImageView mSuccessIcon;
    @BindView(R.id.billing_online_result_success_text)
    TextView mSuccessTextView;
    @BindView(R.id.billing_online_result_desc_title)
    TextView mDescriptionTitle;
    @BindView(R.id.billing_online_result_desc_text)
    TextView mDescriptionText;
    @BindView(R.id.billing_online_result_email_text)
    TextView mEmailText;
    @BindView(R.id.billing_online_result_msisdn_text)
    TextView mMsisdnText;
    @BindView(R.id.billing_online_result_data_info)
    LinearLayout mActivationInfoContainer;
    @BindView(R.id.billing_online_result_date_text)
    TextView mDateText;
    @BindView(R.id.billing_online_result_protocol_text)
    TextView mProtocolText;
    @BindView(R.id.billing_online_call_home_btn)
    Button mCallHomeBtn;


    /**
     * Bundle keys shared by startInstance and loadExtras; both sides must use the same constant,
     * or the value reads back as null.
     */
    public static String ONLINE_BILLING_SUCCESS = "ONLINE_BILLING_SUCCESS";
    public static String CURRENT_PRODUCT = "CURRENT_PRODUCT";
    public static String RESULT_ENUM = "RESULT_ENUM";

    /**
     * Filled only by loadExtras, so they stay null when the launching Intent carried no extras.
     */
    public ResultType mResultType;
    public OnlineBillingProduct mCurrentProduct;
    public OnlineBillingResponse mOnlineBillingSuccessResponse;


    /**
     * Chooses the screen variant in init, the analytics in onCreate and init, and the button
     * action in onBtnClicked; FAILURE is the only value that swaps in the warning icon and orange
     * colours.
     */
    public enum ResultType {
        ACTIVATION_SUCCESS,
        DEACTIVATION_SUCCESS,
        ALTER_SUCCESS,
        FAILURE
    }

    /**
     * All three values go in through putSerializable, so OnlineBillingProduct and
     * OnlineBillingResponse have to implement Serializable. No Intent flags are set, so this
     * screen is stacked on top of the caller.
     */
    public static void startInstance(Context context, OnlineBillingProduct onlineBillingProduct, OnlineBillingResponse onlineBillingSuccessResponse, ResultType resultType) {
        Intent it = new Intent(context, BillingOnlineResultActivity.class);

        Bundle b = new Bundle();
        b.putSerializable(ONLINE_BILLING_SUCCESS, onlineBillingSuccessResponse);
        b.putSerializable(CURRENT_PRODUCT, onlineBillingProduct);
        b.putSerializable(RESULT_ENUM, resultType);
        it.putExtras(b);

        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moi_activity_billing_online_result);

        // Views must be bound before init touches them, and extras must be loaded before init and
        // the analytics below read mResultType and mCurrentProduct.
        handleButterknife();
        loadExtras();
        init();

        // A screen name is set here only for activation success and failure; deactivation sends
        // its events from init instead, and alteration sends no result event at all.
        if (mResultType == ResultType.ACTIVATION_SUCCESS) {
            setAnalyticsScreenName(String.format(getString(R.string.analytics_moi_online_activate_success), mCurrentProduct.getName()));
            // The same formatted string, with the product name filled in, serves as the screen
            // name above and as this event's second argument.
            triggerAnalyticsEventToFirebase(getString(R.string.firebase_moi_billing_result_activated_success), String.format(getString(R.string.analytics_moi_online_activate_success), mCurrentProduct.getName()));
            triggerAppsflyerEvent(getString(R.string.firebase_moi_billing_result_activated_success));
        } else if(mResultType == ResultType.FAILURE){
            setAnalyticsScreenName(String.format(getString(R.string.analytics_moi_online_error), mCurrentProduct.getName()));
        }

    }

    public final void loadExtras() {
        // When the Intent or its bundle is missing, every field keeps its previous value, which is
        // null on a fresh instance.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            mOnlineBillingSuccessResponse = (OnlineBillingResponse) extras.getSerializable(ONLINE_BILLING_SUCCESS);
            mCurrentProduct = (OnlineBillingProduct) extras.getSerializable(CURRENT_PRODUCT);
            mResultType = (ResultType) extras.getSerializable(RESULT_ENUM);
        }
    }

    /**
     * Each branch changes only what differs for its case; ACTIVATION_SUCCESS keeps the success
     * text as the layout has it and only sets the description title and button label.
     */
    public void init() {

        if (mResultType == ResultType.ACTIVATION_SUCCESS) {
            mDescriptionTitle.setText(R.string.screen_online_billing_result_desc_activated_title);
            mCallHomeBtn.setText(getString(R.string.screen_online_billing_result_btn));
        } else if (mResultType == ResultType.ALTER_SUCCESS) {
            mSuccessTextView.setText(getString(R.string.screen_online_billing_result_alter_success));
            mCallHomeBtn.setText(getString(R.string.screen_online_billing_result_btn));
        } else if (mResultType == ResultType.DEACTIVATION_SUCCESS) {
            mSuccessTextView.setText(getString(R.string.screen_online_billing_result_deact_success));
            // Deactivation is the only case that hides mActivationInfoContainer.
            mActivationInfoContainer.setVisibility(View.GONE);
            // The deactivation event reuses the activation-success format string for its label,
            // with the product name filled in.
            triggerAnalyticsEventToFirebase(getString(R.string.firebase_moi_billing_result_deactivated_success), String.format(getString(R.string.analytics_moi_online_activate_success), mCurrentProduct.getName()));
            triggerAppsflyerEvent(getString(R.string.firebase_moi_billing_result_deactivated_success));
            mCallHomeBtn.setText(getString(R.string.screen_online_billing_result_btn));
        } else if(mResultType == ResultType.FAILURE){
            mDescriptionTitle.setVisibility(View.GONE);
            // mContext comes from MOIBaseActivity; the icon and the headline text get the same
            // orange colour so the failure look stays consistent.
            mSuccessIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mop_ic_warning));
            mSuccessIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mSuccessTextView.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mSuccessTextView.setText(getString(R.string.screen_online_billing_result_failure));
            mCallHomeBtn.setText(getString(R.string.screen_online_billing_result_btn_retry));
        }

        // These rows are filled for every ResultType, FAILURE included, from the response passed
        // to startInstance. The date row joins two fields: getDate() "D" and getTime() "T" give
        // "D, T".
        mDescriptionText.setText(mOnlineBillingSuccessResponse.getMessage());
        mEmailText.setText(mOnlineBillingSuccessResponse.getEmail());
        mMsisdnText.setText(mOnlineBillingSuccessResponse.getContactPhone());
        mDateText.setText(mOnlineBillingSuccessResponse.getDate() + ", " + mOnlineBillingSuccessResponse.getTime());
        mProtocolText.setText(mOnlineBillingSuccessResponse.getProtocol());
    }

    @OnClick(R.id.billing_online_call_home_btn)
    public void onBtnClicked() {
        // The click is logged with the button's current label, which init set per ResultType, so
        // this one handler produces different event names.
        triggerAnalyticsEventClick(mCallHomeBtn.getText()
                .toString());

        // Each of the four ResultType values ends in callHome, and only DEACTIVATION_SUCCESS calls
        // finish() before it. A null mResultType matches no branch, so the click is only logged.
        if (mResultType == ResultType.ACTIVATION_SUCCESS || mResultType == ResultType.ALTER_SUCCESS) {
            callHome();
        } else if (mResultType == ResultType.DEACTIVATION_SUCCESS) {
            finish();
            callHome();
        }else if(mResultType == ResultType.FAILURE){
            callHome();
        }
    }

    /**
     * Returns to the home screen through MOIHomeActivity.startClearTop, passing mContext and null
     * as the second argument.
     */
    public void callHome() {
        MOIHomeActivity.startClearTop(mContext, null);
    }
}
