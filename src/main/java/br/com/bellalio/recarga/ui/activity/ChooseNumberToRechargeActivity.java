/*
 * Screen where the user picks the number for a chosen recharge value. startInstance passes the
 * value as a serializable extra, and loadExtras reads it back. The value goes to two fragments
 * added to the container in order: the recharge detail, then the number chooser. Any toolbar
 * selection sends a "voltar" click event for this screen before normal handling.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.ChooseNumberToRechargeFragment;
import br.com.bellalio.recarga.ui.fragment.RechargeDetailFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

public class ChooseNumberToRechargeActivity extends ContainerActivity {

    /**
     * Taken from the intent extras; stays null when the activity is launched without them, and
     * both fragments then receive null.
     */
    private RechargeValue mRechargeValue;

    public static void startInstance(Context context, RechargeValue rechargeValue) {
        final Intent intent = new Intent(context, ChooseNumberToRechargeActivity.class);
        final Bundle args = new Bundle();
        args.putSerializable("ARGS_RECHARGE_VALUE", rechargeValue);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * loadExtras must run before the fragments are built, since both read mRechargeValue.
     */
    @Override
    public void onCreateContainer() {
        // init
        loadExtras();

        // hide all layout
        getDynamicBox().hideAll();

        // show recharge detail view
        putFragment(getContainerLinearLayout(), RechargeDetailFragment.newInstance(mRechargeValue));

        // show choose number view
        putFragment(getContainerLinearLayout(), ChooseNumberToRechargeFragment.newInstance(mRechargeValue));
    }

    // ==========================
    // INITIALIZE METHODS
    // ==========================

    private void loadExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle args = intent.getExtras();
            if (args != null) {
                mRechargeValue = (RechargeValue) args.getSerializable("ARGS_RECHARGE_VALUE");
            }
        }
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_number_for_recharging;
    }

    /**
     * The item is not checked, so any selection sends the back-click event; the base class then
     * handles the item as usual.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // send simulated gtm hit
        SimulatedGtmHit hit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("voltar"), "qual-numero-oi");
        sendGtmSimulatedEvent(hit);

        return super.onOptionsItemSelected(item);
    }
}
