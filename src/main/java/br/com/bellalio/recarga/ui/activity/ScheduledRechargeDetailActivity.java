/*
 * Shows the detail of one scheduled recharge passed in as a serializable extra. Once
 * ContainerActivity reaches onCreateContainer, the activity reads the extra and checks it is
 * present. It then either adds a ScheduledRechargeDetailFragment or switches the DynamicBox to its
 * exception layout. Each toolbar item press first builds a "voltar" event for
 * "detalhe-recarga-programada".
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.ScheduledRechargeDetailFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

public class ScheduledRechargeDetailActivity extends ContainerActivity {

    private ScheduledRecharge mScheduledRecharge;

    public static void startInstance(Context context, ScheduledRecharge scheduledRecharge) {

        Intent intent = new Intent(context, ScheduledRechargeDetailActivity.class);

        Bundle extras = new Bundle();
        extras.putSerializable("SCHEDULED_RECHARGE", scheduledRecharge);
        intent.putExtras(extras);

        context.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {

        // Must run before isValid, which only checks the field this call fills.
        loadExtras();

        if (isValid()) {
            getDynamicBox().hideAll();
            putFragment(getContainerLinearLayout(), ScheduledRechargeDetailFragment.newInstance(mScheduledRecharge));
        } else {
            // Reached when the activity was started without the "SCHEDULED_RECHARGE" extra. No
            // fragment is added, so the screen shows only the error layout.
            getDynamicBox().showExceptionLayout();
        }
    }

    private void loadExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Stays null if the key is absent. Throws ClassCastException if another type is
                // stored under it.
                mScheduledRecharge = (ScheduledRecharge) extras.getSerializable("SCHEDULED_RECHARGE");
            }
        }
    }

    private boolean isValid() {
        return mScheduledRecharge != null;
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_scheduled_recharge;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SimulatedGtmHit event = SimulatedGtmUtils.getEvent(this,
                SimulatedGtmUtils.getClickLabel("voltar"),
                "detalhe-recarga-programada");
        sendGtmSimulatedEvent(event);
        return super.onOptionsItemSelected(item);
    }
}
