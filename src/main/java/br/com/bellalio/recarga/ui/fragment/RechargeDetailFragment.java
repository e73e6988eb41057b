/*
 * Shows the value and validity of a recharge and, when a phone number is given, that number
 * formatted by StringFormatUtils. The recharge value and the optional number travel in the
 * fragment arguments. onCreateView binds the views, reads the arguments and then fills the views,
 * so loadArguments must run before initializeUi.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.StringFormatUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RechargeDetailFragment extends BaseFragment {

    private static final String ARGS_RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";
    private static final String ARGS_MSISDN = "ARGS_MSISDN";

    @BindView(R.id.textview_recharge_value)
    TextView rechargeValueTextView;

    @BindView(R.id.textview_recharge_validity)
    TextView rechargeValidityTextView;

    @BindView(R.id.textview_recharge_phone_number)
    TextView rechargePhoneNumberTextView;

    private RechargeValue mRechargeValue;
    private String mMsisdn;

    /**
     * Passes a null number, which hides the phone number view.
     */
    public static RechargeDetailFragment newInstance(RechargeValue rechargeValue) {
        return newInstance(rechargeValue, null);
    }

    public static RechargeDetailFragment newInstance(RechargeValue rechargeValue, String msisdn) {
        RechargeDetailFragment fragment = new RechargeDetailFragment();

        Bundle args = new Bundle();
        // putSerializable requires RechargeValue to be Serializable so it can survive fragment
        // re-creation inside the Bundle.
        args.putSerializable(ARGS_RECHARGE_VALUE, rechargeValue);
        args.putString(ARGS_MSISDN, msisdn);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_detail, container, false);
        ButterKnife.bind(this, view);

        loadArguments();
        initializeUi();

        return view;
    }

    private void loadArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            mRechargeValue = (RechargeValue) args.getSerializable(ARGS_RECHARGE_VALUE);
            mMsisdn = args.getString(ARGS_MSISDN);
        }
    }

    private void initializeUi() {
        // Without a recharge value, both texts keep whatever the layout defines.
        if (mRechargeValue != null) {
            rechargeValueTextView.setText(getString(R.string.label_money_value, mRechargeValue.getValue()));
            rechargeValidityTextView.setText(getString(R.string.label_recharge_validity, mRechargeValue.getValidity()));
        }

        // TextUtils.isEmpty treats null and "" alike; either one sets the phone view to GONE,
        // which also frees its layout space.
        if (!TextUtils.isEmpty(mMsisdn)) {
            rechargePhoneNumberTextView.setVisibility(View.VISIBLE);
            rechargePhoneNumberTextView.setText(StringFormatUtils.toPhone(mMsisdn));
        } else {
            rechargePhoneNumberTextView.setVisibility(View.GONE);
        }
    }
}
