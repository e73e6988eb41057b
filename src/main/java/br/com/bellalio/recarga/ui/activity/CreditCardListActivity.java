/*
 * Screen that lists the user's saved credit cards. On creation it checks CreditCardCache. With at
 * least one card it hides the dynamic box state views and adds CreditCardListFragment. With none
 * it shows an empty-list view with a title and message instead. Any toolbar selection sends a
 * back-click event labelled for this screen.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.CreditCardListFragment;
import br.com.bellalio.recarga.util.DynamicBoxUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

public class CreditCardListActivity extends ContainerActivity {

    // ==========================
    // INSTANCE METHODS
    // ==========================

    public static void startInstance(Context context) {
        final Intent intent = new Intent(context, CreditCardListActivity.class);
        context.startActivity(intent);
    }

    // ==========================
    // CONTRACT METHODS
    // ==========================

    @Override
    public void onCreateContainer() {
        // init
        initializeUi();
    }

    // ==========================
    // INITIALIZE METHODS
    // ==========================

    private void initializeUi() {
        // The decision rests only on the cache, with no network call, so the cache must already be
        // filled and get() must return a non-null list when this screen starts.
        if (!CreditCardCache.getInstance().get().isEmpty()) {
            getDynamicBox().hideAll();
            putFragment(getContainerLinearLayout(), CreditCardListFragment.newInstance());
        } else {
            DynamicBoxUtils.showEmptyListView(this,
                    getDynamicBox(),
                    R.string.label_credit_card_list_empty_title,
                    R.string.label_credit_card_list_empty_message);
        }
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_my_credit_cards;
    }

    /**
     * The item is not checked, so every selection sends the event before normal handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // send simulated gtm hit
        SimulatedGtmHit hit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("voltar"), "meus-cartoes");
        sendGtmSimulatedEvent(hit);

        return super.onOptionsItemSelected(item);
    }
}
