/*
 * Shows the customer's saved credit cards in a list and deletes a card after the user confirms.
 * The list is filled from CreditCardCache when the view is created. A long press on an item, or a
 * tap while the delete action mode is active, calls deleteCreditCard. That method builds a message
 * from the card's impacted-schedule count and, once confirmed, sends a delete request.
 * CreditCardCallback handles the reply: when the reply has a body it stores the returned Customer
 * in CustomerCache and rebuilds the list, and in each of its three outcomes it dismisses the
 * progress dialog shown before the request.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.adapter.CreditCardListAdapter;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleConfirmationDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

public class CreditCardListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mCreditCardRecyclerView;

    /**
     * Non-null only while the delete action mode is showing; onOptionsItemSelected checks it so a
     * second mode is not started, and onDestroyActionMode resets it.
     */
    private ActionMode mActionMode;

    /**
     * Holds only the most recent delete call; a later delete replaces it, so onDestroy can cancel
     * only that last one.
     */
    private Call<Customer> mCreditCardRest;
    private DefaultProgressDialog mProgressDialog;

    private CreditCardListAdapter mCreditCardListAdapter;

    public static BaseFragment newInstance() {
        return new CreditCardListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and the delete menu item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(br.com.bellalio.recarga.R.layout.fragment_recyclerview, container, false);

        // Binding has to happen before refreshRecyclerView, which uses mCreditCardRecyclerView,
        // and before any callback can show mProgressDialog.
        ButterKnife.bind(this, view);

        initializeUi();
        refreshRecyclerView();

        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenView(getContext(), "Meus Cartões");
        sendGtmSimulatedEvent(simulatedGtmHit);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items other contributors added to the menu, so only the delete
        // menu is shown while this fragment is visible.
        menu.clear();
        inflater.inflate(br.com.bellalio.recarga.R.menu.menu_delete, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            case br.com.bellalio.recarga.R.id.menu_action_delete:
                // The analytics event is sent on every press, even when the action mode is already
                // active and nothing else happens.
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("excluir-cartao"), "meus-cartoes");
                sendGtmSimulatedEvent(simulatedGtmHit);

                if (mActionMode != null) {
                    consumed = false;
                    break;
                }

                mActionMode = getBaseActivity().startSupportActionMode(new ActionBarCallBack());

                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitUtils.executeCancel(mCreditCardRest);
    }

    private void initializeUi() {
        mProgressDialog = new DefaultProgressDialog(getContext());
    }

    /**
     * Each call builds a new layout manager and a new adapter from the current cache contents, so
     * the list shows whatever the cache holds right then. Click listeners set on the previous
     * adapter are not carried over.
     */
    private void refreshRecyclerView() {
        final ArrayList<CreditCard> creditCards = CreditCardCache.getInstance().get();

        mCreditCardRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mCreditCardRecyclerView.setHasFixedSize(false);
        mCreditCardRecyclerView.setNestedScrollingEnabled(false);

        mCreditCardListAdapter = new CreditCardListAdapter(creditCards);
        mCreditCardListAdapter.setOnLongClickListener(new CreditCardListAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, final CreditCard creditCard, int position) {
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("excluir-cartao-" + creditCard.getLabel()), "meus-cartoes");
                sendGtmSimulatedEvent(simulatedGtmHit);

                deleteCreditCard(creditCard);
                return false;
            }
        });

        mCreditCardRecyclerView.setAdapter(mCreditCardListAdapter);
    }

    private void deleteCreditCard(final CreditCard creditCard) {
        final String title = getString(br.com.bellalio.recarga.R.string.dialog_title_delete_credit_card);

        String message;
        // Picks the message by count: 3 impacted schedules gives the plural message with 3 filled
        // in, 1 gives the singular message, and 0 or any lower value gives the message with no
        // schedules.
        if (creditCard.getImpactedSchedules() > 1) {
            message = getString(br.com.bellalio.recarga.R.string.dialog_message_delete_credit_card_with_multiples_impacted_schedules, creditCard.getImpactedSchedules());
        } else if (creditCard.getImpactedSchedules() == 1) {
            message = getString(br.com.bellalio.recarga.R.string.dialog_message_delete_credit_card_with_one_impacted_schedules, creditCard.getImpactedSchedules());
        } else {
            message = getString(br.com.bellalio.recarga.R.string.dialog_message_delete_credit_card_without_impacted_schedules);
        }

        final SimpleConfirmationDialog dialog = new SimpleConfirmationDialog(getContext());
        dialog.show(title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is shown before the request; each CreditCardCallback outcome
                // dismisses it again.
                mProgressDialog.show();
                makeRequest(creditCard);
            }
        });
    }

    private void makeRequest(final CreditCard creditCard) {
        // The card to delete is named by the cached customer's msisdn together with the card's
        // label and last four digits.
        mCreditCardRest = new RestFactory(getContext()).getCreditCardRest().delete(CustomerCache.getInstance().get().getMsisdn(), creditCard.getLabel(), creditCard.getLast4Digits());
        mCreditCardRest.enqueue(new CreditCardCallback());
    }

    private class CreditCardCallback extends RestCallback<Customer> {

        @Override
        public void onSuccess(Response<Customer> response, Retrofit retrofit) {
            // With no body the list is left as it was, yet the progress dialog is still dismissed
            // and the success toast is still shown.
            if (response.body() != null) {
                CustomerCache.getInstance().set(response.body());
                refreshRecyclerView();
            }

            mProgressDialog.dismiss();
            Toast.makeText(getContext(), br.com.bellalio.recarga.R.string.label_credit_card_successful_delete, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Response<Customer> response, Retrofit retrofit) {
            mProgressDialog.dismiss();
            // The server's error body is handed to the dialog helper, which builds the message
            // shown to the user.
            AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t) {
            // A transport failure is only logged and the dialog dismissed; the user sees no
            // message.
            Timber.e(t, "CreditCardCallback.onFailure");
            mProgressDialog.dismiss();
        }
    }

    private class ActionBarCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the action mode be created.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle(br.com.bellalio.recarga.R.string.label_header_delete_credit_card);
            mode.setSubtitle(br.com.bellalio.recarga.R.string.label_description_delete_credit_card);

            // Tapping an item deletes it only while the mode is active; onDestroyActionMode
            // removes this listener again.
            mCreditCardListAdapter.setOnItemClickListener(new CreditCardListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, CreditCard creditCard, int position) {
                    deleteCreditCard(creditCard);
                }
            });

            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean consumed;

            switch (item.getItemId()) {
                case br.com.bellalio.recarga.R.id.menu_delete:
                    // Finishing the mode leads to onDestroyActionMode, which removes the tap
                    // listener and clears mActionMode.
                    mActionMode.finish();
                    consumed = true;
                    break;
                default:
                    consumed = false;
            }

            return consumed;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mCreditCardListAdapter.setOnItemClickListener(null);
            // Clearing the field lets the delete menu item start the mode again.
            mActionMode = null;
        }
    }
}
