/*
 * Hosts the list of scheduled recharges. It needs no extras: it clears the loading layout and adds
 * a ScheduledRechargeListFragment to the container. Each toolbar item press first builds a
 * "voltar" event for "recarga-programada", then falls through to ContainerActivity's menu
 * handling.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.ScheduledRechargeListFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

public class ScheduledRechargeListActivity extends ContainerActivity {

    public static void startInstance(Context context) {
        Intent intent = new Intent(context, ScheduledRechargeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {
        // The loading layout is hidden at once. Any later loading state is left to the fragment.
        getDynamicBox().hideAll();
        putFragment(getContainerLinearLayout(), ScheduledRechargeListFragment.newInstance());
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_scheduled_recharge;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SimulatedGtmHit event = SimulatedGtmUtils.getEvent(this,
                SimulatedGtmUtils.getClickLabel("voltar"),
                "recarga-programada");
        sendGtmSimulatedEvent(event);
        return super.onOptionsItemSelected(item);
    }
}
