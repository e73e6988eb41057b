/*
 * Shows the customer's scheduled recharges, read from ScheduleRechargeCache, and lets the user
 * open, add or delete them. The list is rebuilt when the view is created, on each resume and after
 * a successful delete. A delete starts from a long press, or from a plain tap while the delete
 * action mode is open. It then passes two runtime permission checks and a confirmation dialog
 * before a delete request is sent, and the request's callback stores the returned customer and
 * refreshes the list. The action mode swaps the tap handler and hides the add row, and
 * onDestroyActionMode restores both.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.ScheduleRechargeCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.ScheduledRechargeAddActivity;
import br.com.bellalio.recarga.ui.activity.ScheduledRechargeDetailActivity;
import br.com.bellalio.recarga.ui.adapter.ScheduledRechargeListAdapter;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleAlertDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleConfirmationDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.PhoneUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.ViewUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

public class ScheduledRechargeListFragment extends BaseFragment {

    /**
     * These views are filled by ScheduledRechargeListFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView.
     */
    @BindView(R.id.linearlayout_scheduled_recharge)
    LinearLayout scheduledRechargeLinearLayout;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.linearlayout_list_content)
    LinearLayout listContentLinearLayout;
    @BindView(R.id.listview_scheduled_recharge)
    ListView scheduledRechargeListView;
    /**
     * Last list read from the cache. The tap and long-press handlers index into it by position, so
     * it must match the adapter contents; refreshRecyclerView keeps the two in step by setting
     * them together.
     */
    private ArrayList<ScheduledRecharge> mScheduledRecharges;
    /**
     * Non-null only while the delete action mode is shown. onDestroyActionMode resets it.
     */
    private ActionMode mActionMode;
    /**
     * Created in initializeUi. It is shown from the confirmation click until a delete callback
     * dismisses it.
     */
    private DefaultProgressDialog mProgressDialog;
    /**
     * Holds only the latest delete request and stays null until the first delete. onDestroy
     * cancels it.
     */
    private Call<Customer> mScheduledCall;

    public static ScheduledRechargeListFragment newInstance() {
        return new ScheduledRechargeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the delete item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled_recharge_list, container, false);

        ButterKnife.bind(this, view);

        // initializeUi must run before the list is filled because it creates the progress dialog
        // that a later delete uses.
        initializeUi();
        // onResume calls this again, so the list is also rebuilt when the user comes back from the
        // add or detail screens.
        refreshRecyclerView();

        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenView(getContext(), "Recarga Programada");
        sendGtmSimulatedEvent(simulatedGtmHit);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRecyclerView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first leaves only the delete item, dropping whatever earlier menu passes added.
        menu.clear();
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_delete:
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("excluir-recarga-programada"), "recarga-programada");
                sendGtmSimulatedEvent(simulatedGtmHit);

                // A delete tap while the mode is already open returns false instead of starting a
                // second mode.
                if (mActionMode == null) {
                    mActionMode = getBaseActivity().startSupportActionMode(new ActionBarCallBack());
                    handled = true;
                } else {
                    handled = false;
                }

                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void initializeUi() {
        mProgressDialog = new DefaultProgressDialog(getContext());

        initializeScheduledRechargeAddLinearLayout(View.VISIBLE);
    }

    private void initializeScheduledRechargeAddLinearLayout(int visibility) {
        // Both flags come from the cached configuration. CREATE_SCHEDULE_FROM_MENU is compared
        // case-sensitively with "true", and a missing key counts as "true".
        String blockedDddsForCreateScheduleFromMenu = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_MENU", "");
        boolean isCreateSchedule = ConfigurationCache.getInstance().get().getParameterValueByKey("CREATE_SCHEDULE_FROM_MENU", "true").equals("true");
        // The requested visibility applies only when creation is enabled and
        // PhoneUtils.isDddBlocked rejects the customer's msisdn. For example, with the flag set to
        // "false" the row stays GONE even when VISIBLE is requested.
        if (isCreateSchedule && !PhoneUtils.isDddBlocked(CustomerCache.getInstance().get().getMsisdn(), blockedDddsForCreateScheduleFromMenu)) {
            setScheduledRechargeLinearLayoutVisibility(visibility);
        } else {
            setScheduledRechargeLinearLayoutVisibility(View.GONE);
        }
    }

    /**
     * The divider is toggled together with the row so that no stray line remains when the row is
     * hidden.
     */
    private void setScheduledRechargeLinearLayoutVisibility(int visibility) {
        scheduledRechargeLinearLayout.setVisibility(visibility);
        dividerView.setVisibility(visibility);
    }

    private void refreshRecyclerView() {
        // The cache's list is used directly. An empty list hides the whole list section rather
        // than showing an empty ListView.
        mScheduledRecharges = ScheduleRechargeCache.getInstance().get();

        if (!mScheduledRecharges.isEmpty()) {
            listContentLinearLayout.setVisibility(View.VISIBLE);
            scheduledRechargeListView.setAdapter(new ScheduledRechargeListAdapter(getContext(), mScheduledRecharges));
            // Must follow setAdapter because the height is computed from the adapter's children.
            ViewUtils.setListViewHeightBasedOnChildren(scheduledRechargeListView);
            scheduledRechargeListView.setOnItemClickListener(getScheduleRechargeListViewOnItemClickListener());

            // On each refresh a new adapter and new listeners replace the old ones.
            scheduledRechargeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long press starts a delete whether or not the action mode is open.
                    // Returning true consumes the event so that no item click follows.
                    deleteScheduledRecharge(mScheduledRecharges.get(position));
                    return true;
                }
            });
        } else {
            listContentLinearLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.linearlayout_add_scheduled_recharge)
    public void onClickAddScheduledRechargeLinearLayout(View view) {
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("programar-uma-recarga"), "recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);

        ScheduledRechargeAddActivity.startInstance(getContext());
    }

    private AdapterView.OnItemClickListener getScheduleRechargeListViewOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduledRecharge scheduledRecharge = mScheduledRecharges.get(position);

                // The analytics label carries the recharge value. For example, a value of 20 gives
                // "detalhe-recarga-programada-20".
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("detalhe-recarga-programada-" + scheduledRecharge.getRechargeValue().getValue()), "recarga-programada");
                sendGtmSimulatedEvent(simulatedGtmHit);

                ScheduledRechargeDetailActivity.startInstance(getContext(), scheduledRecharge);
            }
        };
    }

    private void deleteScheduledRecharge(final ScheduledRecharge scheduledRecharge) {
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("box_excluir_recarga-programada"), "recarga-programada");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // The confirmation dialog appears only after READ_PHONE_STATE and then GET_ACCOUNTS are
        // granted through PermissionValidator. If either is denied, no granted listener runs and
        // no delete is sent from here.
        PermissionValidator.with(getContext())
                .setTitle(R.string.permission_read_phone_state_title)
                .setMessage(R.string.permission_read_phone_state_message)
                .setDeniedMessage(R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionValidator.with(getContext())
                                .setTitle(R.string.permission_read_contacts_to_login_title)
                                .setMessage(R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        SimpleConfirmationDialog dialog = new SimpleConfirmationDialog(getContext());
                                        dialog.show(R.string.dialog_title_delete_scheduled_recharge,
                                                R.string.dialog_simple_confirmation_message,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        // The label joins the value and the day. For
                                                        // example, value 20 and day 5 give
                                                        // "excluir-recarga-programada-20reais-5dia".
                                                        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("excluir-recarga-programada-" + scheduledRecharge.getRechargeValue().getValue() + "reais-" + scheduledRecharge.getDay() + "dia"),
                                                                "excluir-recarga-programada");
                                                        sendGtmSimulatedEvent(simulatedGtmHit);

                                                        // The progress dialog is shown before the request is
                                                        // sent, and each of the three callback paths
                                                        // dismisses it.
                                                        mProgressDialog.show();
                                                        makeRequest(scheduledRecharge);
                                                    }
                                                });
                                    }
                                })
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();
                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any delete still pending when the fragment is destroyed.
        RetrofitUtils.executeCancel(mScheduledCall);
    }

    private void makeRequest(ScheduledRecharge scheduledRecharge) {
        // Deletes by the cached customer's msisdn and the schedule's id. The reply carries a
        // Customer.
        mScheduledCall = new RestFactory(getContext())
                .getScheduleRest()
                .delete(CustomerCache.getInstance().get().getMsisdn(), scheduledRecharge.getId());
        mScheduledCall.enqueue(new ScheduleRechargeCallback());
    }

    private class ScheduleRechargeCallback extends RestCallback<Customer> {
        @Override
        public void onSuccess(Response<Customer> response, Retrofit retrofit) {
            // A null body skips the cache update and the refresh, but the success dialog is still
            // shown.
            if (response.body() != null) {
                CustomerCache.getInstance().set(response.body());
                refreshRecyclerView();
            }

            mProgressDialog.dismiss();

            SimpleAlertDialog dialog = new SimpleAlertDialog(getContext());
            dialog.show(getString(R.string.dialog_success_delete_schedule_recharge_title),
                    getString(R.string.dialog_success_delete_schedule_recharge_message));
        }

        @Override
        public void onError(Response<Customer> response, Retrofit retrofit) {
            mProgressDialog.dismiss();
            // Non-success responses show a dialog built from the server's error body.
            AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t) {
            // Network or conversion failures are logged and reported with the no-connection
            // dialog.
            Timber.e(t, "ScheduleRechargeCallback.onFailure");

            mProgressDialog.dismiss();
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    public class ActionBarCallBack implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, final Menu menu) {
            // Returning true lets the mode start. No menu items are inflated here.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle(R.string.label_header_delete_schedule_recharge);
            mode.setSubtitle(R.string.label_description_schedule_recharge);

            // While the mode is open, a plain tap deletes the item instead of opening its details.
            scheduledRechargeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    deleteScheduledRecharge(mScheduledRecharges.get(position));
                }
            });

            // Hides the add row. It is already hidden if the configuration blocks creation.
            initializeScheduledRechargeAddLinearLayout(View.GONE);

            // Returning false tells the framework that the mode's menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean handled;
            switch (item.getItemId()) {
                case R.id.menu_cancel:
                    mActionMode.finish();
                    handled = true;
                    break;
                default:
                    handled = false;
            }
            return handled;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Restores the add row, subject to the same configuration check, and restores the tap
            // handler that opens details.
            initializeScheduledRechargeAddLinearLayout(View.VISIBLE);

            scheduledRechargeListView.setOnItemClickListener(getScheduleRechargeListViewOnItemClickListener());

            // Clearing the field lets the delete menu item start a new mode.
            mActionMode = null;
        }
    }
}
