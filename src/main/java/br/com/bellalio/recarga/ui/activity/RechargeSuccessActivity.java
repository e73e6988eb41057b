/*
 * Passes the number, value, card and message from startInstance to onCreateContainer as intent
 * extras, then builds RechargeSuccessFragment from them.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.ui.activity.base.BaseActivity;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.RechargeSuccessFragment;

/**
 * Result of a paid recharge: hosts RechargeSuccessFragment.
 */
public class RechargeSuccessActivity extends ContainerActivity {

    public static void startInstance(BaseActivity activity, String msisdn, RechargeValue rechargeValue, CreditCard creditCard, String message) {
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        intent.putExtra("ARGS_MSISDN", msisdn);
        // The value and the card go in as Serializable extras and are cast back on read; the keys
        // here and in onCreateContainer must match.
        intent.putExtra("ARGS_RECHARGE_VALUE", rechargeValue);
        intent.putExtra("ARGS_CREDIT_CARD", creditCard);
        intent.putExtra("ARGS_MESSAGE", message);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {
        getDynamicBox().hideAll();
        // getExtras is used without a null check, so the activity must be started through
        // startInstance, which always sets the extras.
        Bundle args = getIntent().getExtras();
        putFragment(getContainerLinearLayout(), RechargeSuccessFragment.newInstance(
                args.getString("ARGS_MSISDN"),
                (RechargeValue) args.getSerializable("ARGS_RECHARGE_VALUE"),
                (CreditCard) args.getSerializable("ARGS_CREDIT_CARD"),
                args.getString("ARGS_MESSAGE")));
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_recharge_success;
    }
}
