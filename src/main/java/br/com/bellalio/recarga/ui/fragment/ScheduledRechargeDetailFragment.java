/*
 * Shows one scheduled recharge, received as a serialized argument, and lets the user change its
 * day and value or delete it through the schedule REST service. onCreateView binds views, reads
 * the argument, builds the day and value lists from the configuration and value caches, then hands
 * UI setup to a State chosen from the card's expired flag. EDIT enables the pickers and submits an
 * update, while EXPIRED dims the screen, hides the pickers and turns submit into delete. Picker
 * callbacks change the shared mScheduledRecharge object, which is what the update request sends.
 * Both requests need READ_PHONE_STATE and then GET_ACCOUNTS, store a returned Customer in
 * CustomerCache and report the outcome in dialogs.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.RechargeValueCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleConfirmationDialog;
import br.com.bellalio.recarga.ui.dialog.SpinnerDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.ButtonUtils;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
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

/**
 * Update and delete share mScheduledCall and mProgressDialog: the progress dialog is shown before
 * each request and every callback branch dismisses it.
 */
public class ScheduledRechargeDetailFragment extends BaseFragment {

    /**
     * Header views are dimmed together with their values, but only by the EXPIRED state.
     */
    @BindView(R.id.screen_scheduled_recharge_detail_credit_card_forpayment_textview_header)
    TextView creditCardForPaymentHeaderTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_credit_card_forpayment_textview)
    TextView creditCardForPayment;
    @BindView(R.id.screen_scheduled_recharge_detail_credit_card_brand_imageview)
    ImageView creditCardBrandImageView;
    @BindView(R.id.screen_scheduled_recharge_detail_phone_textview)
    TextView phoneNumberTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_textview_recharge_value)
    TextView rechargeValueTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_textview_recharge_validity)
    TextView rechargeValidityTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_edittext_recharge_date)
    TextView rechargeDateEditText;
    @BindView(R.id.screen_scheduled_recharge_detail_edittext_recharge_date_header)
    TextView rechargeDateHeaderTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_textview_recharge_value_header)
    TextView rechargeValueHeaderTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_phone_textview_header)
    TextView phoneNumberHeaderTextView;
    @BindView(R.id.screen_scheduled_recharge_detail_button_submit)
    Button submitButton;
    /**
     * Hidden by EDIT and shown by EXPIRED.
     */
    @BindView(R.id.screen_scheduled_recharge_detail_linearlayout_expired)
    View creditCardExpiredView;
    /**
     * Hidden only in EXPIRED, where the click handlers also ignore taps.
     */
    @BindView(R.id.screen_scheduled_recharge_detail_recharge_value_dropdown)
    View dropdownRechargeValueView;
    @BindView(R.id.screen_scheduled_recharge_detail_recharge_date_dropdown)
    View dropdownRechargeDateView;

    /**
     * Created in initializeUi and shown before every update or delete request.
     */
    private DefaultProgressDialog mProgressDialog;
    /**
     * Holds the most recent update or delete call; starting a new request overwrites it, so
     * onDestroy cancels only the latest one.
     */
    private Call<Customer> mScheduledCall;

    /**
     * Values from RechargeValueCache; mRechargeValuePosition indexes into this list and is the row
     * preselected in the value picker.
     */
    private ArrayList<RechargeValue> mRechargeValues;
    private int mRechargeValuePosition;

    /**
     * Day labels from the minimum to the maximum day as strings; mRechargeDatePosition indexes
     * into this list and preselects the date picker.
     */
    private ArrayList<String> mRechargeDates;
    private int mRechargeDatePosition;

    /**
     * Read from the arguments and then changed in place: the pickers write day and value into it,
     * and the update request sends it as the body.
     */
    private ScheduledRecharge mScheduledRecharge;
    /**
     * Only ever set to true, by a picker selection, which enables the submit button that EDIT
     * starts disabled.
     */
    private boolean isChanged = false;
    /**
     * EDIT by default; EXPIRED only when the recharge has a credit card whose expired flag is
     * true.
     */
    private State mState;

    /**
     * The argument key must match the one loadArguments reads back.
     */
    public static ScheduledRechargeDetailFragment newInstance(ScheduledRecharge scheduledRecharge) {
        ScheduledRechargeDetailFragment fragment = new ScheduledRechargeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("SCHEDULED_RECHARGE", scheduledRecharge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the delete action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(br.com.bellalio.recarga.R.layout.fragment_scheduled_recharge_detail, container, false);
        // Binding must come before any step that touches the annotated views.
        ButterKnife.bind(this, view);

        // Order matters: loadCache reads mScheduledRecharge set by loadArguments, and initializeUi
        // needs the bound views, the recharge and mState.
        loadArguments();
        loadCache();

        initializeUi();

        // GTM Simulado
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenView(getContext(), "Detalhe de Recarga programada");
        // A screen-view hit is sent every time onCreateView runs, including when the view is
        // recreated.
        sendGtmSimulatedEvent(simulatedGtmHit);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by others, so only the delete action shows.
        menu.clear();
        inflater.inflate(br.com.bellalio.recarga.R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_delete:
                // GTM Simulado
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                        SimulatedGtmUtils.getClickLabel("excluir-recarga-programada-" + mScheduledRecharge.getRechargeValue().getValue()),
                        "detalhe-recarga-programada");
                sendGtmSimulatedEvent(simulatedGtmHit);
                // Deletion still goes through both permission checks and a confirmation dialog
                // before any request.
                deleteScheduledRecharge(mScheduledRecharge);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadArguments() {
        // The default covers a missing argument bundle, a missing recharge and a recharge without
        // a card.
        mState = State.EDIT;

        if (getArguments() != null) {
            mScheduledRecharge = (ScheduledRecharge) getArguments().getSerializable("SCHEDULED_RECHARGE");

            if (mScheduledRecharge != null && mScheduledRecharge.getCreditCard() != null) {
                mState = State.newInstance(mScheduledRecharge.getCreditCard().getExpired());
            }
        }
    }

    private void loadCache() {
        mRechargeValues = RechargeValueCache.getInstance().get();

        mRechargeDatePosition = 0;

        ConfigurationAggregation configs = ConfigurationCache.getInstance().get();
        // Day bounds come from configuration as strings and are parsed with Integer.valueOf, which
        // throws NumberFormatException on non-numeric text.
        int minDay = Integer.valueOf(configs.getParameterValueByKey("SCHEDULED_RECHARGE_MIN_DAY", "1"));

        if (mScheduledRecharge.getDay() >= minDay) {
            // Converts a day of the month to a list index relative to the configured minimum day,
            // e.g. day 5 becomes position 4 when the list starts at day 1. A day below the minimum
            // leaves position 0.
            mRechargeDatePosition = mScheduledRecharge.getDay() - minDay;
        }

        RechargeValue rechargeValue = mScheduledRecharge.getRechargeValue();
        // With no value, mRechargeValuePosition keeps its default 0; indexOf compares with equals,
        // so a match depends on how RechargeValue defines equality.
        if (rechargeValue != null) {
            mRechargeValuePosition = mRechargeValues.indexOf(rechargeValue);
        }

        int maxDay = Integer.valueOf(configs.getParameterValueByKey("SCHEDULED_RECHARGE_MAX_DAY", "28"));
        // With min 1 and max 28 this yields 28 labels, "1" to "28", where position 4 is "5".
        mRechargeDates = loadRechargeDate(minDay, maxDay);
    }

    /**
     * Builds one label per day in the inclusive range; the list is empty when minDay exceeds
     * maxDay.
     */
    private ArrayList<String> loadRechargeDate(int minDay, int maxDay) {
        ArrayList<String> items = new ArrayList<>();

        for (int i = minDay; i <= maxDay; i++) {
            items.add(String.valueOf(i));
        }

        return items;
    }

    @OnClick(R.id.screen_scheduled_recharge_detail_button_submit)
    public void onSubmitButtonClick() {
        PermissionValidator.with(getContext())
                .setTitle(br.com.bellalio.recarga.R.string.permission_read_phone_state_title)
                .setMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_message)
                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionValidator.with(getContext())
                                .setTitle(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_title)
                                .setMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        mState.onSubmit(ScheduledRechargeDetailFragment.this, mScheduledRecharge);
                                    }
                                })
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();
                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }

    @OnClick(R.id.screen_scheduled_recharge_detail_edittext_for_linearlayout)
    public void onClickRechargeDateLinearLayout(View view) {
        // Taps are ignored in EXPIRED, where the dropdown arrow is hidden as well.
        if (mState == State.EDIT) {
            SpinnerDialog dialog = new SpinnerDialog(getContext(), mRechargeDatePosition);
            dialog.show(br.com.bellalio.recarga.R.string.label_recharge_date, mRechargeDates, new SpinnerDialog.OnPositiveClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton, int position) {
                    //GTM Simulado
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                            SimulatedGtmUtils.getClickLabel("data-recarga-escolheu-" + mRechargeDates.get(position)),
                            "detalhe-recarga-programada");
                    sendGtmSimulatedEvent(simulatedGtmHit);

                    // Position and day are kept in step: with a minimum day of 1, choosing
                    // position 4 parses "5" and sets day 5 on the shared recharge.
                    mRechargeDatePosition = position;
                    rechargeDateEditText.setText(getString(br.com.bellalio.recarga.R.string.label_scheduled_recharge_payday, mRechargeDates.get(position)));
                    mScheduledRecharge.setDay(Integer.valueOf(mRechargeDates.get(position)));

                    // Any selection counts as a change, even picking the day already set, and
                    // enables submit.
                    isChanged = true;
                    ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, isChanged);
                }
            });
        }
    }

    @OnClick(R.id.screen_scheduled_recharge_detail_edittext_by_linearlayout)
    public void onClickRechargeValueLinearLayout(View view) {
        if (mState == State.EDIT) {
            // Picker rows are rebuilt on every tap from each value's display string, in the same
            // order as mRechargeValues, so the returned position indexes straight into that list.
            ArrayList<String> items = new ArrayList<>();

            for (RechargeValue rechargeValue : mRechargeValues) {
                items.add(rechargeValue.getValue());
            }

            SpinnerDialog dialog = new SpinnerDialog(getContext(), mRechargeValuePosition);
            dialog.show(br.com.bellalio.recarga.R.string.label_recharge_value, items, new SpinnerDialog.OnPositiveClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton, int position) {
                    //GTM Simulado
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                            SimulatedGtmUtils.getClickLabel("valor-recarga-escolheu-" + mRechargeValues.get(position).getValue() + "reais"),
                            "detalhe-recarga-programada");
                    sendGtmSimulatedEvent(simulatedGtmHit);

                    mRechargeValuePosition = position;
                    // One call updates both labels and the shared recharge.
                    setRechargeValue(mRechargeValues.get(mRechargeValuePosition));

                    isChanged = true;
                    ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, isChanged);
                }
            });
        }
    }

    /**
     * Writes the chosen value into mScheduledRecharge, so the next update request sends it.
     */
    private void setRechargeValue(RechargeValue rechargeValue) {
        rechargeValueTextView.setText(getString(br.com.bellalio.recarga.R.string.label_money_value, rechargeValue.getValue()));
        rechargeValidityTextView.setText(getString(br.com.bellalio.recarga.R.string.label_recharge_validity, rechargeValue.getValidity()));

        mScheduledRecharge.setRechargeValue(rechargeValue);
    }

    private void initializeUi() {
        // Must exist before any request, since both request paths show it.
        mProgressDialog = new DefaultProgressDialog(getContext());

        phoneNumberTextView.setText(StringFormatUtils.toPhone(mScheduledRecharge.getMsisdn()));

        // Card text and brand icon are filled only when a card is present; otherwise those views
        // keep what the layout gives them.
        if (mScheduledRecharge.getCreditCard() != null) {
            creditCardForPayment.setText(getString(br.com.bellalio.recarga.R.string.label_credit_card_last_4_numbers, mScheduledRecharge.getCreditCard().getLast4Digits()));
            CreditCardBrandUtils.updateCreditCardBrand(getContext(), mScheduledRecharge.getCreditCard(), creditCardBrandImageView);
        }

        // Value, validity, day, visibility and button setup are left to the current state.
        mState.onInitializeUi(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the latest update or delete call when the fragment is destroyed; calls it
        // replaced are no longer tracked.
        RetrofitUtils.executeCancel(mScheduledCall);
    }

    private void updateScheduledRecharge(ScheduledRecharge scheduledRecharge) {
        // Progress is shown before the request is queued, and every UpdateCallback branch
        // dismisses it.
        mProgressDialog.show();
        makeUpdateRequest(scheduledRecharge);
    }

    private void makeUpdateRequest(ScheduledRecharge scheduledRecharge) {
        // The path uses the msisdn of the cached customer, not the recharge's own msisdn, plus the
        // recharge id; the whole changed recharge is the body.
        mScheduledCall = new RestFactory(getContext()).getScheduleRest().update(CustomerCache.getInstance().get().getMsisdn(), scheduledRecharge.getId(), scheduledRecharge);
        mScheduledCall.enqueue(new UpdateCallback());
    }

    /**
     * On success the fragment stays open with the edited values and only a message is shown.
     */
    private class UpdateCallback extends RestCallback<Customer> {
        @Override
        public void onSuccess(Response<Customer> response, Retrofit retrofit) {
            // A success without a body leaves CustomerCache unchanged.
            if (response.body() != null) {
                CustomerCache.getInstance().set(response.body());
            }

            mProgressDialog.dismiss();
            AlertDialogUtils.showSimpleMessage(getContext(), br.com.bellalio.recarga.R.string.dialog_success_update_schedule_recharge_title,
                    br.com.bellalio.recarga.R.string.dialog_success_update_schedule_recharge_message);
        }

        @Override
        public void onError(Response<Customer> response, Retrofit retrofit) {
            mProgressDialog.dismiss();
            // The server's error body is passed to the dialog helper to build the message.
            AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t) {
            // Any transport failure is reported with the no-internet dialog.
            mProgressDialog.dismiss();
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    /**
     * Uses the same two-step permission chain as submit, then asks for confirmation; the request
     * starts only from the dialog's confirm click. It is reached from the menu in either state and
     * from submit in EXPIRED.
     */
    private void deleteScheduledRecharge(final ScheduledRecharge scheduledRecharge) {
        PermissionValidator.with(getContext())
                .setTitle(br.com.bellalio.recarga.R.string.permission_read_phone_state_title)
                .setMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_message)
                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionValidator.with(getContext())
                                .setTitle(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_title)
                                .setMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        SimpleConfirmationDialog dialog = new SimpleConfirmationDialog(getContext());
                                        dialog.show(br.com.bellalio.recarga.R.string.dialog_title_delete_scheduled_recharge, br.com.bellalio.recarga.R.string.dialog_simple_confirmation_message,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        mProgressDialog.show();
                                                        makeDeleteRequest(scheduledRecharge);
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

    private void makeDeleteRequest(ScheduledRecharge scheduledRecharge) {
        // Delete sends only the cached customer's msisdn and the recharge id, with no body.
        mScheduledCall = new RestFactory(getContext()).getScheduleRest().delete(CustomerCache.getInstance().get().getMsisdn(), scheduledRecharge.getId());
        mScheduledCall.enqueue(new DeleteCallback());
    }

    /**
     * Unlike update, a successful delete closes the host activity once the user acknowledges the
     * message.
     */
    private class DeleteCallback extends RestCallback<Customer> {
        @Override
        public void onSuccess(Response<Customer> response, Retrofit retrofit) {
            if (response.body() != null) {
                CustomerCache.getInstance().set(response.body());
            }

            mProgressDialog.dismiss();
            AlertDialogUtils.showSimpleMessage(getContext(), br.com.bellalio.recarga.R.string.dialog_success_delete_schedule_recharge_title,
                    br.com.bellalio.recarga.R.string.dialog_success_delete_schedule_recharge_message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes the whole activity, not just this fragment.
                            getActivity().finish();
                        }
                    });
        }

        @Override
        public void onError(Response<Customer> response, Retrofit retrofit) {
            mProgressDialog.dismiss();
            AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
        }

        @Override
        public void onFailure(Throwable t) {
            mProgressDialog.dismiss();
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    /**
     * Each constant supplies the submit action and the UI setup for one mode; newInstance maps the
     * card's expired flag to a constant.
     */
    public enum State {
        EDIT {
            @Override
            void onSubmit(ScheduledRechargeDetailFragment f, ScheduledRecharge  scheduledRecharge) {
                // GTM Simulado
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(f.getContext(),
                        SimulatedGtmUtils.getClickLabel("editar-recarga"), "detalhe-recarga-programada");
                f.sendGtmSimulatedEvent(simulatedGtmHit);
                f.updateScheduledRecharge(scheduledRecharge);
            }

            @Override
            void onInitializeUi(ScheduledRechargeDetailFragment f) {
                // Reads the value and validity from the recharge's value without a null check, so
                // the recharge must carry one.
                String rechargeValueText = f.getString(br.com.bellalio.recarga.R.string.label_money_value, f.mScheduledRecharge.getRechargeValue().getValue());
                f.rechargeValueTextView.setText(rechargeValueText);

                String rechargeValidityText = f.getString(br.com.bellalio.recarga.R.string.label_recharge_validity,
                        f.mScheduledRecharge.getRechargeValue().getValidity());
                f.rechargeValidityTextView.setText(rechargeValidityText);

                String rechargeDateText = f.getString(br.com.bellalio.recarga.R.string.label_recharge_date_each_month, f.mScheduledRecharge.getDay());
                f.rechargeDateEditText.setText(rechargeDateText);

                // Hidden here because EXPIRED runs this method first and shows it afterwards.
                f.creditCardExpiredView.setVisibility(View.GONE);
                f.submitButton.setText(br.com.bellalio.recarga.R.string.button_update_recharge);

                // Starts disabled; a picker selection sets isChanged and enables it.
                ButtonUtils.setConfirmButtonEnabled(f.getContext(), f.submitButton, false);
            }
        },
        EXPIRED {
            @Override
            void onSubmit(ScheduledRechargeDetailFragment f, ScheduledRecharge  scheduledRecharge) {
                // GTM Simulado
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(f.getContext(),
                        SimulatedGtmUtils.getClickLabel("excluir-recarga"), "detalhe-recarga-programada");
                f.sendGtmSimulatedEvent(simulatedGtmHit);
                f.deleteScheduledRecharge(scheduledRecharge);
            }

            @Override
            void onInitializeUi(ScheduledRechargeDetailFragment f) {
                // Fills the same texts as EDIT first and then overrides visibility, alpha, colors
                // and the button; doing it the other way round would undo those overrides.
                EDIT.onInitializeUi(f);

                // Headers and values are drawn at 30% opacity to show them as inactive.
                f.phoneNumberHeaderTextView.setAlpha(0.3f);
                f.rechargeValueHeaderTextView.setAlpha(0.3f);
                f.creditCardForPaymentHeaderTextView.setAlpha(0.3f);
                f.rechargeDateHeaderTextView.setAlpha(0.3f);
                f.creditCardBrandImageView.setAlpha(0.3f);
                f.phoneNumberTextView.setAlpha(0.3f);
                f.rechargeValueTextView.setAlpha(0.3f);
                f.rechargeValidityTextView.setAlpha(0.3f);
                f.creditCardForPayment.setAlpha(0.3f);
                f.rechargeDateEditText.setAlpha(0.3f);
                // Text color is set to black on the value, validity and date fields.
                f.rechargeValueTextView.setTextColor(ContextCompat.getColor(f.getContext(), br.com.bellalio.recarga.R.color.recarga_black));
                f.rechargeValidityTextView.setTextColor(ContextCompat.getColor(f.getContext(), br.com.bellalio.recarga.R.color.recarga_black));
                f.rechargeDateEditText.setTextColor(ContextCompat.getColor(f.getContext(), br.com.bellalio.recarga.R.color.recarga_black));

                f.creditCardExpiredView.setVisibility(View.VISIBLE);
                f.submitButton.setText(br.com.bellalio.recarga.R.string.button_delete_recharge);
                f.dropdownRechargeValueView.setVisibility(View.GONE);
                f.dropdownRechargeDateView.setVisibility(View.GONE);

                // Delete is enabled at once, since there is nothing to edit first.
                ButtonUtils.setConfirmButtonEnabled(f.getContext(), f.submitButton, true);

                // GTM Simulado
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(f.getContext(),
                        "exibiu_erro-cartao-expirado", "detalhe-recarga-programada");
                f.sendGtmSimulatedEvent(simulatedGtmHit);
            }
        };

        static State newInstance(boolean isExpired) {
            // true gives EXPIRED and false gives EDIT.
            return isExpired ? EXPIRED : EDIT;
        }

        abstract void onSubmit(ScheduledRechargeDetailFragment f, ScheduledRecharge scheduledRecharge);

        abstract void onInitializeUi(ScheduledRechargeDetailFragment f);
    }
}
