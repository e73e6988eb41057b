/*
 * Runs the screen where a customer schedules or reschedules a technical visit by picking a day and
 * then an hour slot from server-provided options. onCreate reads the visit, schedule type and
 * product guid from the intent, then requests the available dates. A successful reply builds the
 * day spinner. Picking a day rebuilds and enables the hour spinner, and picking an hour enables
 * the send button. The button posts a new schedule or, after a confirmation dialog, puts a
 * reschedule. The three in-flight Retrofit calls are kept in fields so onDestroy can cancel them,
 * and every callback checks isCanceled before touching the UI.
 */
package br.com.bellalio.minhaoi.module.technical.visit.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOITechnicalVisit;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitDate;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitDateAggregation;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitDateHours;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.SocketTimeoutException;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOITechnicalVisitScheduleActivity extends MOIBaseActivity {

    /**
     * Bundle keys shared by startInstance, which writes them, and loadExtras, which reads them
     * back.
     */
    private static final String EXTRA_TECHNIC_VISIT = "EXTRA_TECHNIC_VISIT";
    private static final String EXTRA_SCHEDULE_TYPE = "EXTRA_SCHEDULE_TYPE";
    private static final String EXTRA_PRODUCT_GUID = "EXTRA_PRODUCT_GUID";

    @BindView(R.id.moi_technical_visit_root)
    RelativeLayout mRootContainer;
    @BindView(R.id.moi_technical_visit_day_spinner)
    Spinner mDaySpinner;
    @BindView(R.id.moi_technical_visit_period_spinner)
    Spinner mHourSpinner;
    @BindView(R.id.moi_technical_visit_schedule_btn)
    Button mBtn;
    @BindView(R.id.moi_technical_visitempty_list_container)
    LinearLayout mEmptyListContainer;
    @BindView(R.id.moi_technical_visit_list_item_card)
    CardView mSpinnersCardView;
    @BindView(R.id.moi_technical_visit_period_button_container)
    CardView mButtonContainer;
    @BindView(R.id.moi_technical_visit_period_spinner_container)
    LinearLayout mHourSpinnerContainer;

    /**
     * The hour slot that is sent to the server. It is set by the hour listener and cleared
     * whenever a new day is picked.
     */
    public MOITechnicalVisitDateHours mSelectedDate;
    /**
     * The chosen day, whose hours feed the hour spinner and whose label appears in the reschedule
     * confirmation text.
     */
    public MOITechnicalVisitDate mSelectedDay;
    public MOITechnicalVisit mTechnicalVisit;
    public ScheduleType mScheduleType;
    public String mProductGuid;

    /**
     * Kept so onDestroy can cancel whichever requests are still pending.
     */
    public Call<MOITechnicalVisitDateAggregation> mTechnicalVisitDateCall;
    public Call<MOIGenericResult> mTechnicalVisitScheduleCall;
    public Call<MOIGenericResult> mDeleteTechnicalVisitCall;

    /**
     * The guid is stored with putSerializable here but read back with getString in loadExtras, so
     * it must stay a String.
     */
    public static void startInstance(final Context context, final ScheduleType scheduleType, final String guid, final MOITechnicalVisit technicalVisit) {
        Intent intent = new Intent(context, MOITechnicalVisitScheduleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TECHNIC_VISIT, technicalVisit);
        bundle.putSerializable(EXTRA_PRODUCT_GUID, guid);
        bundle.putSerializable(EXTRA_SCHEDULE_TYPE, scheduleType);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadExtras must run before setupToolbar, setupBtn and setupAnalytics, because all three
        // read mTechnicalVisit or mScheduleType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_technical_visit_schedule);
        handleButterknife();
        loadExtras();

        setupToolbar(getString((mScheduleType == ScheduleType.SCHEDULE) ? R.string.moi_technical_visit_schedule_screen_title : R.string.moi_technical_visit_reschedule_screen_title), mTechnicalVisit.getProductName());
        // The hour spinner starts disabled and half-transparent, with an adapter built from an
        // empty-constructed date, until a day is chosen.
        toggleHourSpinner(false);
        setupHourSpinner(new MOITechnicalVisitDate());
        requestVisitDates();
        setupBtn();
        setupAnalytics();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super lets the callbacks see isCanceled and skip UI work on the
        // destroyed activity.
        MOIRetrofitUtils.executeCancel(mTechnicalVisitDateCall, mTechnicalVisitScheduleCall, mDeleteTechnicalVisitCall);
        super.onDestroy();
    }

    public final void setupAnalytics() {
        if (mScheduleType == ScheduleType.SCHEDULE) {
            setAnalyticsScreenName(String.format(getString(R.string.moi_tvs_schedule_screen_name), mTechnicalVisit.getProductName()));
        } else {
            setAnalyticsScreenName(String.format(getString(R.string.moi_tvs_reschedule_screen_name), mTechnicalVisit.getProductName()));
        }
    }

    /**
     * Each field is assigned only if its extra is present, so it stays null otherwise.
     * startInstance always writes all three.
     */
    public final void loadExtras() {
        if(getIntent() != null && getIntent().hasExtra(EXTRA_TECHNIC_VISIT)) {
            mTechnicalVisit = (MOITechnicalVisit) getIntent().getExtras().getSerializable(EXTRA_TECHNIC_VISIT);
        }

        if(getIntent() != null && getIntent().hasExtra(EXTRA_SCHEDULE_TYPE)) {
            mScheduleType = (ScheduleType) getIntent().getExtras().getSerializable(EXTRA_SCHEDULE_TYPE);
        }

        if(getIntent() != null && getIntent().hasExtra(EXTRA_PRODUCT_GUID)) {
            mProductGuid = getIntent().getExtras().getString(EXTRA_PRODUCT_GUID);
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        requestVisitDates();
    }

    public final void setupBtn() {
        if (mScheduleType == ScheduleType.SCHEDULE) {
            mBtn.setText(getString(R.string.moi_technical_visit_schedule_btn));
        } else {
            mBtn.setText(getString(R.string.moi_technical_visit_reschedule_btn));
        }
    }

    public final void requestVisitDates() {
        // Hides both the content and any previous error while the dates load.
        showLoadingView();

        mTechnicalVisitDateCall = new MOILegacyRestFactory(mContext).getServices().getTechnicalVisitDates(mProductGuid, mTechnicalVisit.getSoId());
        mTechnicalVisitDateCall.enqueue(new TechnicalVisitDateCallback());
    }

    /**
     * SCHEDULE posts a new visit for the product and service-order id. Any other type puts to the
     * existing visit id. Both share one callback that opens the result screen.
     */
    public final void requestScheduleVisit(MOITechnicalVisitDateHours mScheduledDate) {
        showLoadingDialog();

        if (mScheduleType == ScheduleType.SCHEDULE) {
            mTechnicalVisitScheduleCall = new MOILegacyRestFactory(mContext).getServices().postTechnicalVisitSchedule(mProductGuid, mTechnicalVisit.getSoId(), mScheduledDate);
            mTechnicalVisitScheduleCall.enqueue(new TechnicalVisitScheduleCallback());
        } else {
            mTechnicalVisitScheduleCall = new MOILegacyRestFactory(mContext).getServices().putTechnicalVisitSchedule(mProductGuid, mTechnicalVisit.getSoId(), mTechnicalVisit.getId(), mScheduledDate);
            mTechnicalVisitScheduleCall.enqueue(new TechnicalVisitScheduleCallback());
        }
    }

    public final void setupList(MOITechnicalVisitDateAggregation technicalVisitDateAggregation) {
        // An empty date list swaps the spinner and button cards for the empty-state container,
        // whose button only finishes the screen.
        if (technicalVisitDateAggregation.getDates().isEmpty()) {
            mSpinnersCardView.setVisibility(View.GONE);
            mButtonContainer.setVisibility(View.GONE);
            mEmptyListContainer.setVisibility(View.VISIBLE);
        } else {
            mSpinnersCardView.setVisibility(View.VISIBLE);
            mButtonContainer.setVisibility(View.VISIBLE);
            mEmptyListContainer.setVisibility(View.GONE);
            setupDaySpinner(technicalVisitDateAggregation);
        }
    }

    /**
     * setupSpinner appends an "other date" entry and then a "select" placeholder after the dates.
     * The listener treats position getCount() - 1 as "other date" and getCount() as the
     * placeholder. For example, with a reported count of 4, positions 0 to 2 pick dates, 3 opens
     * the other-date dialog, and 4 does nothing.
     */
    public final void setupDaySpinner(MOITechnicalVisitDateAggregation technicalVisitDateAggregation) {
        final AdapterView.OnItemSelectedListener daySelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The null checks guard against a missing aggregation or date list before indexing
                // into it.
                if (position != adapterView.getAdapter().getCount() && position != adapterView.getAdapter().getCount() - 1 && technicalVisitDateAggregation != null && technicalVisitDateAggregation.getDates() != null) {
                    // Selected one of the Dates
                    mSelectedDay = technicalVisitDateAggregation.getDates().get(position);
                    // Clearing the hour and disabling the button stops an hour from the previously
                    // chosen day from being submitted.
                    mSelectedDate = null;
                    mBtn.setEnabled(false);
                    // Rebuilds the hour spinner with this day's hours, so it resets to its
                    // placeholder before being enabled.
                    setupHourSpinner(mSelectedDay);
                    toggleHourSpinner(true);

                    // Analytics receive only the text before the first " - ". For example, a label
                    // "A - B" logs "A", and a label with no separator is logged whole.
                    String dayFromLabel;
                    if (mSelectedDay.getLabel().contains(" - ")) {
                        dayFromLabel = mSelectedDay.getLabel().split(" - ")[0];
                    } else {
                        dayFromLabel = mSelectedDay.getLabel();
                    }
                    triggerAnalyticsEventClick(dayFromLabel);

                } else if (position != adapterView.getAdapter().getCount() && technicalVisitDateAggregation != null && technicalVisitDateAggregation.getDates() != null) {
                    // Selected "other Date" (position is one to lower than the last one because it is a "selection" option )
                    if (mScheduleType == ScheduleType.SCHEDULE) {
                        // When scheduling, no other date can be offered, so the dialog's single
                        // button just closes the screen.
                        triggerAnalyticsEventSee(getString(R.string.moi_tvs_schedule_no_dates_dialog));
                        DialogUtils.showDialog(mContext,
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_title),
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_text),
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_btn),
                                (dialog, which) -> {
                                    triggerAnalyticsEventClick(getString(R.string.moi_tvs_schedule_no_dates_dialog_back_btn));
                                    finish();
                                });
                    } else if (mScheduleType == ScheduleType.RESCHEDULE) {
                        // When rescheduling, the user may cancel the existing visit or keep the
                        // current date. Neither dialog appears for any other type, but the click
                        // event below still fires.
                        triggerAnalyticsEventSee(getString(R.string.moi_tvs_reschedule_cancel_dialog));
                        DialogUtils.showDialog(mContext,
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_title_cancel),
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_message_cancel),
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_cancel_btn_cancel),
                                (dialog, which) -> {
                                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), getString(R.string.moi_technical_visit_schedule_other_date_dialog_cancel_btn_cancel)));
                                    // Cancelling goes through a delete request whose callback
                                    // shows the server's result screen.
                                    requestDeleteVisit(mTechnicalVisit);
                                },
                                getString(R.string.moi_technical_visit_schedule_other_date_dialog_cancel_btn_keep_date),
                                (dialog, which) -> {
                                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), getString(R.string.moi_technical_visit_schedule_other_date_dialog_cancel_btn_keep_date)));
                                    // Keeping the date builds the success result locally, with no
                                    // request, then opens it and finishes this screen.
                                    MOIGenericResult result = new MOIGenericResult();
                                    result.setTitle(getString(R.string.moi_technical_visit_schedule_other_date_dialog_keep_result_title));
                                    result.setMainText(getString(R.string.moi_technical_visit_schedule_other_date_dialog_keep_result_main_text));
                                    result.setSecondaryText(getString(R.string.moi_technical_visit_schedule_other_date_dialog_keep_result_text));
                                    result.setTopBtnText(getString(R.string.moi_technical_visit_schedule_other_date_dialog_keep_result_btn));
                                    result.setIconType(MOIGenericResult.MOIGenericResultType.CHECK);
                                    result.setIconColor(getString(R.string.moi_technical_visit_schedule_other_date_dialog_keep_result_icon_color));
                                    result.setAnalyticsScreenName(String.format(getString(R.string.moi_tvs_schedule_mantain_success_screen_name), mTechnicalVisit.getProductName()));
                                    MOIGenericResultActivity.startInstance(mContext, result);
                                    finish();
                                });
                    }
                    // Logged whenever the "other date" entry is chosen, regardless of which dialog
                    // was shown.
                    triggerAnalyticsEventClick(getString(R.string.moi_technical_visit_schedule_other_date_label));

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        setupSpinner(mDaySpinner, technicalVisitDateAggregation.getDayStrings(), daySelectedListener, true);
    }

    /**
     * The listener captures technicalVisitDate, so each call binds the hour spinner to that day's
     * hour list. There is no "other date" entry here, so only position getCount() is ignored as
     * the placeholder.
     */
    public final void setupHourSpinner(MOITechnicalVisitDate technicalVisitDate) {
        final AdapterView.OnItemSelectedListener hourSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position != adapterView.getAdapter().getCount() && technicalVisitDate != null && technicalVisitDate.getHours() != null) {
                    // Selected one of the hours
                    mSelectedDate = technicalVisitDate.getHours().get(position);
                    // The send button stays disabled until an hour is picked, so onBtnPressed
                    // normally has both a day and an hour.
                    enableSendBtn();
                    String hourFromLabel;
                    if (mSelectedDate.getLabel().contains(" - ")) {
                        hourFromLabel = mSelectedDate.getLabel().split(" - ")[0];
                    } else {
                        hourFromLabel = mSelectedDate.getLabel();
                    }
                    // Uses the same rule as the day labels: only the text before " - " is
                    // formatted into the period event.
                    triggerAnalyticsEventClick(String.format(getString(R.string.moi_tvs_schedule_period_spinner), hourFromLabel));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
        setupSpinner(mHourSpinner, technicalVisitDate.getHourStrings(), hourSelectedListener, false);
    }

    /**
     * Adds the extra entries in place to the given list. "Other date" goes before "select" so the
     * placeholder is always the last item.
     */
    public final void setupSpinner(Spinner spinner, LinkedList<String> items, AdapterView.OnItemSelectedListener itemSelectedListener, boolean hasOtherDateOption) {
        if (hasOtherDateOption) {
            items.add(getString(R.string.moi_technical_visit_schedule_other_date_label)); // "other date" option
        }
        items.add(getString(R.string.moi_technical_visit_schedule_select_option)); // "select" option

        MOITechnicalVisitScheduleSpinnerAdapter adapter = new MOITechnicalVisitScheduleSpinnerAdapter(mContext, R.layout.moi_action_history_spinner_title, items);
        // Tints the spinner background, including its arrow, with the accent color.
        spinner.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);
        // Selecting the placeholder after the listener is set shows "select" at first. The
        // listeners' position checks keep that entry from counting as a date or an hour.
        spinner.setSelection(items.size() - 1); // Sets the display to the last item which is the "Select" option for the date, and the default selection for the hours spinner
    }

    /**
     * Deletes by the visit's service-order id and visit id under the current product guid.
     */
    public final void requestDeleteVisit(MOITechnicalVisit technicalVisit) {
        showLoadingDialog();

        mDeleteTechnicalVisitCall = new MOILegacyRestFactory(mContext).getServices().deleteTechnicalVisit(mProductGuid, technicalVisit.getSoId(), technicalVisit.getId());
        mDeleteTechnicalVisitCall.enqueue(new TechnicalVisitDeleteCallback());
    }

    /**
     * A disabled spinner is also dimmed to half opacity, together with its container, as a visual
     * cue.
     */
    public final void toggleHourSpinner(boolean active) {
        mHourSpinner.setEnabled(active);
        if (active) {
            mHourSpinner.setAlpha(1f);
            mHourSpinnerContainer.setAlpha(1f);
        } else {
            mHourSpinner.setAlpha(.5f);
            mHourSpinnerContainer.setAlpha(.5f);
        }
    }

    public final void enableSendBtn(){
        mBtn.setEnabled(true);
    }

    @OnClick(R.id.moi_technical_visit_schedule_btn)
    public void onBtnPressed(View view) {
        // The event uses the button's current text, which setupBtn set according to the schedule
        // type.
        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), ((Button) view).getText()));

        // A new schedule is sent at once. A reschedule first asks for confirmation, showing "day
        // label, hour label" in the dialog text.
        if (mScheduleType == ScheduleType.SCHEDULE) {
            // Schedule Visit
            requestScheduleVisit(mSelectedDate);

        } else {
            // Reschedule Visit
            triggerAnalyticsEventSee(getString(R.string.moi_tvs_reschedule_screen_confirmation_dialog));
            DialogUtils.showDialog(mContext,
                    getString(R.string.moi_technical_visit_reschedule_confirm_dialog_title),
                    String.format(getString(R.string.moi_technical_visit_reschedule_confirm_dialog_text), mSelectedDay.getLabel() + ", " + mSelectedDate.getLabel()),
                    getString(R.string.moi_technical_visit_reschedule_confirm_dialog_positive_btn),
                    (dialog, which) -> {
                        triggerAnalyticsEventClick(getString(R.string.moi_technical_visit_reschedule_confirm_dialog_positive_btn));
                        // Only the positive button sends the request. The negative one just
                        // dismisses the dialog and keeps the current choices.
                        requestScheduleVisit(mSelectedDate);
                    },
                    getString(R.string.moi_technical_visit_reschedule_confirm_dialog_negative_btn),
                    (dialog, which) -> {
                        triggerAnalyticsEventClick(getString(R.string.moi_technical_visit_reschedule_confirm_dialog_negative_btn));
                        dialog.dismiss();
                    });
        }
    }

    @OnClick(R.id.moi_technical_visit_list_empty_btn)
    public void onEmptyListBackBtnPressed() {
        finish();
    }

    public void showLoadingDialog() {
        // Stores the dialog in the inherited mLoadingDialog so the callbacks can dismiss it later.
        mLoadingDialog = DialogUtils.showLoadingDialog(mContext, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message);
    }

    public void hideLoadingDialog() {
        // The null check covers callbacks that arrive before any loading dialog was shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The loading, content and error views are shown one at a time. Each of these three methods
     * makes exactly one of them visible.
     */
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.GONE);
    }

    public void showSuccessView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.VISIBLE);
    }

    public void showErrorView(String errorText) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.GONE);
        // Writes the message into the base error view's text, under the retry action.
        mErrorView.mErrorTextView.setText(errorText);
    }

    /**
     * Decides the toolbar title, button text, analytics names, POST versus PUT, and which
     * other-date dialog is shown.
     */
    public enum ScheduleType {
        SCHEDULE,
        RESCHEDULE
    }

    /**
     * Its private constructor means only this activity creates it. On success it opens the
     * server's result screen and finishes, and on error or failure it hands off to the shared
     * error utilities.
     */
    public class TechnicalVisitDeleteCallback extends RestCallback<MOIGenericResult> {
        private TechnicalVisitDeleteCallback() {
        }

        @Override
        public void onSuccess(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                // The response body is passed as is to the generic result screen.
                MOIGenericResultActivity.startInstance(mContext, response.body());
                finish();
            }
        }

        @Override
        public void onError(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                // The error utility is passed the response, so it can handle an expired session in
                // its own way.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOIGenericResult> call, Throwable t) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * Shared by POST and PUT. It dismisses the loading dialog first, then shows the server result
     * or an error.
     */
    public class TechnicalVisitScheduleCallback extends RestCallback<MOIGenericResult> {
        private TechnicalVisitScheduleCallback() {
        }

        @Override
        public void onSuccess(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOIGenericResultActivity.startInstance(mContext, response.body());
                finish();
            }
        }

        @Override
        public void onError(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOIGenericResult> call, Throwable t) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * Unlike the other callbacks, this one reports problems in the full-screen error view, whose
     * retry reruns requestVisitDates.
     */
    public class TechnicalVisitDateCallback extends RestCallback<MOITechnicalVisitDateAggregation> {
        private TechnicalVisitDateCallback() {
        }

        @Override
        public void onSuccess(Call<MOITechnicalVisitDateAggregation> call, Response<MOITechnicalVisitDateAggregation> response) {
            if (!call.isCanceled()) {
                showSuccessView();
                // The root is made visible before the spinners are built, so an empty list still
                // shows the empty-state container.
                setupList(response.body());
            }
        }

        @Override
        public void onError(Call<MOITechnicalVisitDateAggregation> call, Response<MOITechnicalVisitDateAggregation> response) {
            if (!call.isCanceled()) {
                // When the session has expired, the utility handles it and this screen shows no
                // error of its own.
                if(MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                    // returns, session has expired
                    return;
                }
                // OkHttp reports -1 for an unknown length, so only an explicit 0 skips parsing.
                if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        // The error body can be read only once, so it is read into a string before
                        // parsing.
                        String responseString = response.errorBody().string();
                        // The error JSON is parsed as a Message, and its text becomes the error
                        // view message. Any exception, including a null Message, falls back to the
                        // generic error.
                        Message message = GsonUtils.fromJson(responseString, Message.class);

                        showErrorView(message.getText());

                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }

        @Override
        public void onFailure(Call<MOITechnicalVisitDateAggregation> call, Throwable t) {
            if (!call.isCanceled()) {
                // A timeout is shown as a connection problem. Every other failure gets the generic
                // message.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }
}
