/*
 * Starts the recharge summary screen and fills it. Both static starters build the same Intent
 * through newIntent, carrying the MSISDN, the recharge value, an optional card and a new-card flag
 * as extras. onCreateContainer reads those keys back to build the RechargeSummaryFragment it puts
 * in the container. The keys are written as literals on both sides, so renaming one on only one
 * side leaves the fragment with null or false for that value.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.ui.activity.base.BaseActivity;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.RechargeSummaryFragment;

/**
 * Summary of a recharge before it is paid: hosts RechargeSummaryFragment.
 */
public class RechargeSummaryActivity extends ContainerActivity {

    /**
     * This starter passes no card and false, so the fragment receives a null card and
     * newCreditCard false.
     */
    public static void startInstance(Context context, String msisdn, RechargeValue rechargeValue) {
        context.startActivity(newIntent(context, msisdn, rechargeValue, null, false));
    }

    public static void startInstance(BaseActivity activity, String msisdn, RechargeValue rechargeValue, CreditCard creditCard, boolean newCreditCard) {
        activity.startActivity(newIntent(activity, msisdn, rechargeValue, creditCard, newCreditCard));
    }

    private static Intent newIntent(Context context, String msisdn, RechargeValue rechargeValue, CreditCard creditCard, boolean newCreditCard) {
        Intent intent = new Intent(context, RechargeSummaryActivity.class);
        intent.putExtra("ARGS_MSISDN", msisdn);
        intent.putExtra("ARGS_RECHARGE_VALUE", rechargeValue);
        // A null card is not put at all; reading the missing key with getSerializable then yields
        // null, the same value the fragment would have received.
        if (creditCard != null) {
            intent.putExtra("ARGS_CREDIT_CARD", creditCard);
        }
        intent.putExtra("ARGS_NEW_CREDIT_CARD", newCreditCard);
        return intent;
    }

    @Override
    public void onCreateContainer() {
        getDynamicBox().hideAll();
        // newIntent always puts extras, so getExtras is non-null when the activity is started
        // through either starter.
        Bundle args = getIntent().getExtras();
        putFragment(getContainerLinearLayout(), RechargeSummaryFragment.newInstance(
                args.getString("ARGS_MSISDN"),
                (RechargeValue) args.getSerializable("ARGS_RECHARGE_VALUE"),
                (CreditCard) args.getSerializable("ARGS_CREDIT_CARD"),
                args.getBoolean("ARGS_NEW_CREDIT_CARD")));
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_recharge_summary;
    }
}
