/*
 * Shows the confirmation screen after a TV service request. startInstance packs the service
 * response, the service bean and a target string into intent extras, and onCreate reads them back
 * with loadExtras before filling the screen. loadData passes the response text, request date,
 * contract and protocol to setters that each show their view only when a value is present, bolding
 * the value inside a formatted label. The target string decides, in onResume and on the back
 * button, whether signal-improvement analytics are sent; the back button then leaves the screen.
 */
package br.com.bellalio.minhaoi.module.tv.services.success;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOITvServicesResponse;
import br.com.bellalio.minhaoi.model.TvServiceBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.OnClick;

public class MOITvServiceSuccessActivity extends MOIBaseActivity {

    /**
     * The extra keys are shared by startInstance and loadExtras; changing one without the other
     * leaves the matching field null.
     */
    private static final String EXTRA_TV_SERVICE_RESPONSE = "EXTRA_TV_SERVICE_RESPONSE";
    public MOITvServicesResponse mTvServiceResponse;

    private static final String EXTRA_TV_SERVICE_BEAN = "EXTRA_TV_SERVICE_BEAN";
    public TvServiceBean mTvServiceBean;

    private static final String EXTRA_TV_SERVICE_TARGET = "EXTRA_TV_SERVICE_TARGET";
    public String mTarget;

    /**
     * These prefixes are compared against mTarget; only a target starting with the
     * signal-improvement prefix leads to analytics calls.
     */
    private static final String TARGET_UNLOCK_TV = "native://unlockTv";
    private static final String TARGET_IMPROVEMENT_TV_SIGNAL = "native://improvementTvSignal";

    @BindView(R.id.moi_tv_success_txt_protocol)
    TextView mTxtMsg, mDateMsg, mContract, mTxtProtocol;

    @BindView(R.id.moi_tv_success_btn_goback)
    Button mBtnGoback;

    public static void startInstance(Context context,
                                     MOITvServicesResponse tvServicesResponse,
                                     TvServiceBean tvServiceBean,
                                     String target) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_TV_SERVICE_RESPONSE, tvServicesResponse);
        arguments.putSerializable(EXTRA_TV_SERVICE_BEAN, tvServiceBean);
        arguments.putString(EXTRA_TV_SERVICE_TARGET, target);

        Intent activityIntent = new Intent(context, MOITvServiceSuccessActivity.class);
        activityIntent.putExtras(arguments);
        context.startActivity(activityIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_tv_service_success);
        handleButterknife();
        loadExtras();

        // loadData reads the bean as well as the response, and it runs only when the response
        // extra was present.
        if (mTvServiceResponse != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records the screen view only for targets that start with the signal-improvement prefix
        // and not the unlock prefix; mTarget is expected to have been set by loadExtras.
        if (!mTarget.startsWith(TARGET_UNLOCK_TV) && mTarget.startsWith(TARGET_IMPROVEMENT_TV_SIGNAL)) {
            AnalyticsWrapper.screenView(mContext, getString(R.string.analytics_moi_tv_signal_improvement_success));
        }
    }

    public final void loadExtras() {
        // Each field keeps its previous value when its extra is absent, so mTarget stays null if
        // the caller supplied no target.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_TV_SERVICE_RESPONSE)) {
                mTvServiceResponse = (MOITvServicesResponse) getIntent().getSerializableExtra(EXTRA_TV_SERVICE_RESPONSE);
            }

            if (getIntent().hasExtra(EXTRA_TV_SERVICE_BEAN)) {
                mTvServiceBean = (TvServiceBean) getIntent().getSerializableExtra(EXTRA_TV_SERVICE_BEAN);
            }

            if (getIntent().hasExtra(EXTRA_TV_SERVICE_TARGET)) {
                mTarget = getIntent().getStringExtra(EXTRA_TV_SERVICE_TARGET);
            }
        }
    }

    public final void loadData() {
        setText(mTvServiceResponse.getText());
        setDate(mTvServiceResponse.getRequestDate());
        setTvContract(mTvServiceBean.getContractTv());
        setProtocol(mTvServiceResponse.getProtocol());
    }

    public void setText(final String message) {
        // Unlike the other setters, the message is shown as is, without a label or a bold span.
        if (!TextUtils.isEmpty(message)) {
            mTxtMsg.setText(message);
            mTxtMsg.setVisibility(View.VISIBLE);
        }
    }

    public void setDate(final String dateString) {
        // Only null is rejected here: an empty date still shows the label, and indexOf("") is 0,
        // so the bold span is empty.
        if (dateString != null) {
            String msg = String.format(getString(R.string.moi_tv_service_success_date_label), dateString);
            Spannable dateSpannable = new SpannableString(msg);
            // The bold span covers the first occurrence of the date inside the formatted label.
            dateSpannable.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(dateString),
                    msg.indexOf(dateString) + dateString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDateMsg.setText(dateSpannable);
            mDateMsg.setVisibility(View.VISIBLE);
        }
    }

    public void setTvContract(final String tvContractString) {
        if (!TextUtils.isEmpty(tvContractString)) {
            String msg = String.format(getString(R.string.moi_tv_service_success_contract_label), tvContractString);
            Spannable contractSpannable = new SpannableString(msg);
            // For example, if the label formats to "Contract 123" with value "123", indexOf gives
            // 9 and the bold span runs from 9 to 12.
            contractSpannable.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(tvContractString),
                    msg.indexOf(tvContractString) + tvContractString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContract.setText(contractSpannable);
            mContract.setVisibility(View.VISIBLE);
        }
    }

    public void setProtocol(final String protocolString) {
        if (!TextUtils.isEmpty(protocolString)) {
            // The protocol label reuses a string resource from the data distribution screen; the
            // bold range is found the same way as for the date and contract.
            String msg = String.format(getString(R.string.moi_data_distribution_confirmed_success_protocol), protocolString);
            Spannable protocolSpannable = new SpannableString(msg);
            protocolSpannable.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(protocolString),
                msg.indexOf(protocolString) + protocolString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtProtocol.setText(protocolSpannable);
            mTxtProtocol.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.moi_tv_success_btn_goback)
    public void gobackBtnClicked() {
        // Sends the click event with the plan name under the same target rule as onResume, before
        // onBackPressed closes the screen.
        if (!mTarget.startsWith(TARGET_UNLOCK_TV) && mTarget.startsWith(TARGET_IMPROVEMENT_TV_SIGNAL)) {
            AnalyticsWrapper.event(mContext,
                    getString(R.string.analytics_moi_tv_signal_improvement_success),
                    getString(R.string.analytics_moi_tv_signal_improvement_success),
                    mTvServiceBean.getPlanNameTv(),
                    getString(R.string.analytics_event_label_click));
        }

        onBackPressed();
    }
}
