/*
 * Shows the screen for creating a new scheduled recharge. Callers launch it through startInstance,
 * either with a msisdn, a recharge value and a credit card, or with no extras at all. When
 * ContainerActivity reaches onCreateContainer, the activity copies those extras into its fields
 * and passes them to the ScheduledRechargeAddFragment it places in the container. Before the
 * normal menu handling runs, every toolbar item press builds a "voltar" click event for
 * "nova-recarga-programada".
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.ScheduledRechargeAddFragment;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

public class ScheduledRechargeAddActivity extends ContainerActivity {

    private String mMsisdn;
    private RechargeValue mRechargeValue;
    private CreditCard mCreditCard;

    /**
     * The bundle keys must match the ones read in loadExtras, or the fragment receives nulls.
     */
    public static void startInstance(Context context, String msisdn, RechargeValue rechargeValue, CreditCard creditCard) {

        Intent intent = new Intent(context, ScheduledRechargeAddActivity.class);

        Bundle extras = new Bundle();
        extras.putString("ARGS_MSISDN", msisdn);
        extras.putSerializable("ARGS_RECHARGE_VALUE", rechargeValue);
        extras.putSerializable("ARGS_CREDIT_CARD", creditCard);
        intent.putExtras(extras);

        context.startActivity(intent);
    }

    /**
     * With no extras, loadExtras leaves all three fields null, so the fragment is created with
     * nulls.
     */
    public static void startInstance(Context context) {
        Intent intent = new Intent(context, ScheduledRechargeAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fields stay null when the intent or its bundle is missing. The casts throw
     * ClassCastException if a key holds another Serializable type.
     */
    private void loadExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            Bundle extras = intent.getExtras();

            if (extras != null) {

                mMsisdn = extras.getString("ARGS_MSISDN");
                mRechargeValue = (RechargeValue) extras.getSerializable("ARGS_RECHARGE_VALUE");
                mCreditCard = (CreditCard) extras.getSerializable("ARGS_CREDIT_CARD");
            }
        }
    }

    @Override
    public void onCreateContainer() {
        // Clears the loading layout that ContainerActivity shows. Unlike the detail screen,
        // nothing here is validated, so the fragment is always added.
        getDynamicBox().hideAll();
        loadExtras();
        putFragment(getContainerLinearLayout(), ScheduledRechargeAddFragment.newInstance(mMsisdn, mRechargeValue, mCreditCard));
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_new_scheduled_recharge;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The event is built for every menu item, not only the home arrow.
        SimulatedGtmHit event = SimulatedGtmUtils.getEvent(this,
                SimulatedGtmUtils.getClickLabel("voltar"),
                "nova-recarga-programada");
        sendGtmSimulatedEvent(event);
        return super.onOptionsItemSelected(item);
    }
}
