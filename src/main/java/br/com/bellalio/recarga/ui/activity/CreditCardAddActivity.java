/*
 * Screen for entering a credit card, opened in one of two ways. startInstance opens it inside a
 * recharge flow with a number and a recharge value. startForResultFragmentInstance opens it from a
 * fragment with only the number and a for-result flag, and that fragment receives the outcome
 * under REQUEST_CODE_FOR_RESULT. loadExtras reads all three extras. onCreateContainer adds the
 * recharge detail only when both value and number exist, then always adds CreditCardAddFragment
 * with the flag.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.CreditCardAddFragment;
import br.com.bellalio.recarga.ui.fragment.RechargeDetailFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

import java.io.Serializable;

public class CreditCardAddActivity extends ContainerActivity {

    /**
     * Request code the calling fragment compares against when the result comes back.
     */
    public static final int REQUEST_CODE_FOR_RESULT = 715;
    public static final String RETURN_CREDIT_CARD = "RETURN_CREDIT_CARD";

    private String mMsisdn;
    private RechargeValue mRechargeValue;
    /**
     * Stays false on the startInstance path, because getBoolean falls back to false when the extra
     * is absent.
     */
    private boolean mStartForResult;

    public static void startForResultFragmentInstance(Fragment fragment, String msisdn) {
        final Bundle args = new Bundle();
        args.putString("ARGS_MSISDN", msisdn);
        args.putBoolean("ARGS_START_FOR_RESULT", true);

        final Intent intent = new Intent(fragment.getContext(), CreditCardAddActivity.class);
        intent.putExtras(args);
        // Started through the fragment rather than its activity, so Android delivers the result to
        // this fragment.
        fragment.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT);
    }

    public static void startInstance(Context context, String msisdn, RechargeValue rechargeValue) {
        final Intent intent = new Intent(context, CreditCardAddActivity.class);
        final Bundle args = new Bundle();
        args.putString("ARGS_MSISDN", msisdn);
        args.putSerializable("ARGS_RECHARGE_VALUE", rechargeValue);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {
        // init
        loadExtras();

        // hide all layout
        getDynamicBox().hideAll();

        // show recharge detail view
        if (mRechargeValue != null && !TextUtils.isEmpty(mMsisdn)) {
            // Skipped on the for-result path, which passes no recharge value, so only the card
            // form is shown.
            putFragment(getContainerLinearLayout(), RechargeDetailFragment.newInstance(mRechargeValue, mMsisdn));
        }

        // show choose credit card view
        putFragment(getContainerLinearLayout(), CreditCardAddFragment.newInstance(mMsisdn, mRechargeValue, mStartForResult));
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_choose_credit_card;
    }
    // ==========================
    // INITIALIZE METHODS
    // ==========================

    private void loadExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle args = intent.getExtras();
            if (args != null) {
                mMsisdn = args.getString("ARGS_MSISDN");

                // Read as Serializable and cast only when present; a missing value leaves
                // mRechargeValue null.
                Serializable rechargeValue = args.getSerializable("ARGS_RECHARGE_VALUE");
                if (rechargeValue != null) {
                    mRechargeValue = (RechargeValue) rechargeValue;
                }

                mStartForResult = args.getBoolean("ARGS_START_FOR_RESULT", false);
            }
        }
    }

    /**
     * The item is not checked, so any selection sends the back-click event for this screen before
     * the base class handles it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // send simulated gtm hit
        SimulatedGtmHit hit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("voltar"), "informe-cartao");
        sendGtmSimulatedEvent(hit);

        return super.onOptionsItemSelected(item);
    }
}
