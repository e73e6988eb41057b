/*
 * Screen that loads the due-date options for one product, lets the user pick a new due day from a
 * spinner and posts the change. onCreate reads the product id from the launching intent and calls
 * loadData, whose GET response lands in LoadDataCallback; that callback stores mDueDateBean and
 * either builds the spinner through loadMainScreen or shows the server's warning text. Each
 * spinner position p past the placeholder stands for the day at index p-1 of the current-month day
 * keys followed by the next-month day keys. spinnerItemSelected, postData and the day list rebuilt
 * in PostDataCallback all depend on that order. After the confirm dialog, postData writes the
 * chosen day into the shared bean, remembers it in mPostedDueDate and sends the bean;
 * PostDataCallback then opens the success screen.
 */
package br.com.bellalio.minhaoi.module.duedate.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.DueDateBean;
import br.com.bellalio.minhaoi.model.MOIDueDateChangeResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.duedate.change.success.MOIChangeDueDateSuccessActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MOIChangeDueDateActivity extends MOIBaseActivity {

    @BindView(R.id.due_date_change_root_container)
    LinearLayout mRootContainer;

    @BindView(R.id.due_date_change_main_container)
    LinearLayout mMainDueDateChangeContainer;

    @BindView(R.id.due_date_change_warning_container)
    LinearLayout mWarningContainer;

    @BindView(R.id.due_date_change_product_msisdn)
    TextView mProductMsisdn;

    @BindView(R.id.due_date_change_product_name)
    TextView mProductName;

    @BindView(R.id.due_date_spinner)
    Spinner mDueDateSpinner;

    @BindView(R.id.due_date_save_btn)
    Button mSaveBtn;

    @BindView(R.id.due_date_change_current_close_date)
    TextView mCurrentCloseDate;

    @BindView(R.id.due_date_change_new_close_date)
    TextView mNewCloseDate;

    @BindView(R.id.due_date_change_current_date)
    TextView mCurrentDate;

    @BindView(R.id.due_date_change_warning_text)
    TextView mWarningText;

    /**
     * Read from the "productId" extra by loadExtras and sent with both requests; it stays null
     * when the extra is absent.
     */
    public String mProductId;

    /**
     * Response body of the load request; postData later writes the chosen dates into this same
     * object and sends it as the request body.
     */
    public DueDateBean mDueDateBean;
    /**
     * Due day to closing day for the current month; set only in loadMainScreen, and only when the
     * bean's map is non-null, so it can stay null.
     */
    public Map<Integer, Integer> mPossibleCombinationsOfDueDateCurrentMonth;
    public Map<Integer, Integer> mPossibleCombinationsOfDueDateNextMonth;
    /**
     * The spinner's days in display order without the placeholder, so spinner position p maps to
     * mDaysArray.get(p - 1).
     */
    public ArrayList<Integer> mDaysArray;

    /**
     * Kept so onDestroy can cancel requests still in flight.
     */
    public Call<DueDateBean> mLoadDataCall;
    public Call<MOIDueDateChangeResponse> mPostDataCall;
    /**
     * Set by postData right before the request is enqueued and read back by PostDataCallback when
     * the request succeeds.
     */
    private int mPostedDueDate;

    /**
     * The extra key must match the one loadExtras looks up, or mProductId stays null.
     */
    public static void newInstance(final Context context, String productId) {
        final Intent intent = new Intent(context, MOIChangeDueDateActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // View binding has to come before setupToolbar and loadData because they touch bound
        // views, and loadExtras must run before loadData, which sends mProductId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_screen_due_date);
        handleButterknife();
        setupToolbar(getString(R.string.new_due_date_screen_title));

        loadExtras();
        loadData();
    }

    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("productId")) {
                this.mProductId = getIntent().getExtras().getString("productId");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 1000 and result code 200 closes this screen; any other
        // result leaves it open.
        if (requestCode == 1000 && resultCode == 200) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here makes each callback's isCanceled check skip UI work once the activity is
        // being destroyed.
        if (mLoadDataCall != null) {
            mLoadDataCall.cancel();
        }
        if (mPostDataCall != null) {
            mPostDataCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Needs a non-null mDueDateBean; LoadDataCallback calls it only after checking the body and
     * its plan name.
     */
    public final void loadMainScreen() {
        this.mWarningContainer.setVisibility(View.GONE);
        this.mMainDueDateChangeContainer.setVisibility(View.VISIBLE);

        this.mProductName.setText(this.mDueDateBean.getPlanName());
        this.mProductMsisdn.setText(this.mDueDateBean.getFormattedTerminal());
        this.mCurrentDate.setText(String.format(getString(R.string.due_date_day_label),
                this.mDueDateBean.getCurrentDueDate()));

        // The current closing day is shown only when the current-month map has the current due day
        // as a key, e.g. current day 10 with map {10→3} shows closing day 3; otherwise the label
        // is hidden.
        if (this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null &&
                this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth().get(Integer
                        .valueOf(this.mDueDateBean.getCurrentDueDate())) != null) {
            final String closeDate = String.valueOf(this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth().get
                    (Integer.valueOf(this.mDueDateBean.getCurrentDueDate())));
            this.mCurrentCloseDate.setText(String.format(getString(R.string.due_date_current_closure_label),
                    closeDate));
        } else {
            this.mCurrentCloseDate.setVisibility(View.GONE);
        }

        // Spinner items: a leading placeholder followed by the days of both months, in mDaysArray order
        this.mDaysArray = new ArrayList<>();
        final List<String> listItems = new ArrayList<>();
        listItems.add("Selecione");

        // Both loops read the same keySet as the addAll before them, so labels and mDaysArray line
        // up. Example: current {5→28, 10→3} and next {15→8} give "Selecione", "Dia 5", "Dia 10",
        // "Dia 15" with mDaysArray [5, 10, 15].
        if (this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null) {
            this.mPossibleCombinationsOfDueDateCurrentMonth = this.mDueDateBean
                    .getPossibleCombinationsOfDueDateCurrentMonth();
            this.mDaysArray.addAll(this.mPossibleCombinationsOfDueDateCurrentMonth.keySet());
            for (Integer key : this.mPossibleCombinationsOfDueDateCurrentMonth.keySet()) {
                listItems.add("Dia " + key.toString());
            }
        }
        if (this.mDueDateBean.getPossibleCombinationsOfDueDateNextMonth() != null) {
            this.mPossibleCombinationsOfDueDateNextMonth = this.mDueDateBean
                    .getPossibleCombinationsOfDueDateNextMonth();
            this.mDaysArray.addAll(this.mPossibleCombinationsOfDueDateNextMonth.keySet());
            for (Integer key : this.mPossibleCombinationsOfDueDateNextMonth.keySet()) {
                listItems.add("Dia " + key.toString());
            }
        }

        // The placeholder at position 0 is the initial selection, which keeps the save button
        // disabled through spinnerItemSelected.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                listItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mDueDateSpinner.setAdapter(adapter);
    }

    /**
     * Position 0 disables save and clears the new closing label. Any other position looks its day
     * up in the current month first, so a day present in both maps shows the current-month closing
     * day. With mDaysArray [5, 10, 15], position 2 gives index 1 and day 10, which shows closing
     * day 3 for {10→3}.
     */
    @OnItemSelected(R.id.due_date_spinner)
    public void spinnerItemSelected(int position) {
        String analyticsLabel = "";
        if (position != 0) {
            final int index = position - 1;
            if (this.mPossibleCombinationsOfDueDateCurrentMonth != null
                    && this.mPossibleCombinationsOfDueDateCurrentMonth.containsKey(this.mDaysArray.get(index))) {
                this.mNewCloseDate.setText(String.format(getString(R.string.due_date_new_closure_label),
                        this.mPossibleCombinationsOfDueDateCurrentMonth.get(mDaysArray.get(index))));
                // The analytics label stays empty when neither map has the day, but save is still
                // enabled and the click is still logged.
                analyticsLabel = String.format(getString(R.string.analytics_event_generic_action_select),
                        String.valueOf(mPossibleCombinationsOfDueDateCurrentMonth.get(mDaysArray.get(index))));
            } else if (this.mPossibleCombinationsOfDueDateNextMonth.containsKey(this.mDaysArray.get(index))) {
                this.mNewCloseDate.setText(String.format(getString(R.string.due_date_new_closure_label),
                        this.mPossibleCombinationsOfDueDateNextMonth.get(mDaysArray.get(index))));
                analyticsLabel = String.format(getString(R.string.analytics_event_generic_action_select),
                        String.valueOf(mPossibleCombinationsOfDueDateNextMonth.get(mDaysArray.get(index))));
            }
            this.mSaveBtn.setEnabled(true);
            triggerAnalyticsEventClick(analyticsLabel);
        } else {
            this.mSaveBtn.setEnabled(false);
            this.mNewCloseDate.setText("");
        }
    }

    /**
     * Logs the button click and the dialog view. Only the positive button goes on to postData; the
     * negative one just dismisses.
     */
    @OnClick(R.id.due_date_save_btn)
    public void saveBtnClicked() {
        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn),
                this.mSaveBtn.getText()));
        triggerAnalyticsEventSee(getString(R.string.analytics_moi_change_due_date_confirm_dialog));

        DialogUtils.showDialog(mContext, getString(R.string.due_date_confirm_dialog_title),
                getString(R.string.due_date_confirm_dialog_text),
                getString(R.string.due_date_confirm_dialog_positive_btn), (dialog, which) -> {
                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_moi_change_due_date_confirm_dialog_btn),
                            getString(R.string.due_date_confirm_dialog_positive_btn)));
                    postData();
                }, getString(R.string.due_date_confirm_dialog_negative_btn), (dialog, which) -> {
                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_moi_change_due_date_confirm_dialog_btn),
                            getString(R.string.due_date_confirm_dialog_negative_btn)));
                    dialog.dismiss();
                });
    }

    /**
     * Rebuilds the day list from the two map fields in the same order loadMainScreen used for
     * mDaysArray. It then resolves the selected day and its closing day against the bean's maps,
     * which are the same maps the fields point to. Example: position 3 with current {5, 10} and
     * next {15→8} gives index 2, day 15, which is not in the current month, so the closing day is
     * 8 and the next-month flag is true.
     */
    public final void postData() {
        int index = this.mDueDateSpinner.getSelectedItemPosition();
        final List<Integer> listItems = new ArrayList<>();

        if (mPossibleCombinationsOfDueDateCurrentMonth != null) {
            listItems.addAll(this.mPossibleCombinationsOfDueDateCurrentMonth.keySet());
        }

        if (mPossibleCombinationsOfDueDateNextMonth != null) {
            listItems.addAll(this.mPossibleCombinationsOfDueDateNextMonth.keySet());
        }

        // Spinner position 0 is the placeholder item
        final int newDueDate = listItems.get(index - 1);
        final int newClosingDate;

        if (this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null &&
                this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth()
                        .containsKey(newDueDate)) {
            newClosingDate = this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth()
                    .get(newDueDate);
        } else {
            newClosingDate = this.mDueDateBean.getPossibleCombinationsOfDueDateNextMonth()
                    .get(newDueDate);
        }

        // Stored so the success callback reports exactly the day that went out with this request.
        this.mPostedDueDate = newDueDate;
        this.mDueDateBean.setNewDueDate(String.valueOf(newDueDate));
        this.mDueDateBean.setClosingDate(String.valueOf(newClosingDate));

        // The next-month flag is false only when the day is a current-month key, matching the
        // closing-day choice above.
        if (this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null &&
                this.mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth()
                        .containsKey(newDueDate)) {
            this.mDueDateBean.setNextMonthDueDate(false);
        } else {
            this.mDueDateBean.setNextMonthDueDate(true);
        }

        // The mutated bean itself is the request body, sent with mProductId.
        mPostDataCall = new MOILegacyRestFactory(mContext).getServices().postDueDateChangeData(this.mDueDateBean, this.mProductId);
        mPostDataCall.enqueue(new PostDataCallback());
    }

    /**
     * Used both at start-up and by the error view's retry, so each retry issues a fresh GET and
     * replaces mLoadDataCall.
     */
    public final void loadData() {
        mLoadDataCall = new MOILegacyRestFactory(mContext).getServices().getDueDateChangeData(this.mProductId);
        mLoadDataCall.enqueue(new LoadDataCallback());
        showLoadingView();
    }

    /**
     * Loading, success and error states each toggle the same three views, so exactly one of
     * loading, error or root container is left visible.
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

    public void showErrorView(final String message) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        mRootContainer.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(message);
    }

    /**
     * Shows the warning on top of the root container that showSuccessView has already made
     * visible; the main container keeps whatever visibility the layout gave it.
     */
    public void showInfoView(final String message) {
        this.mWarningContainer.setVisibility(View.VISIBLE);
        this.mWarningText.setText(message);
    }

    @Override
    public void errorRetryBtnPressed() {
        loadData();
    }

    /**
     * Single-button dialog; with finishOnConfirm the activity closes after the dialog is
     * dismissed.
     */
    public final void showMinhaOiDialog(boolean cancelable, String title, String message,
                                        String posButtonText, boolean finishOnConfirm) {
        DialogUtils.showDialog(mContext, title, message, posButtonText,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnConfirm) {
                        finish();
                    }
                }, null, null, cancelable);
    }

    /**
     * The private constructor keeps creation inside this activity, where loadData uses it.
     */
    public class LoadDataCallback extends RestCallback<DueDateBean> {

        private LoadDataCallback() {
        }

        /**
         * The success view is shown before the body is checked. A plan name leads to the main
         * screen, and otherwise a non-empty error text leads to the warning. If neither holds,
         * only the emptied root container is shown.
         */
        @Override
        public void onSuccess(Call<DueDateBean> call, Response<DueDateBean> response) {
            if (!call.isCanceled()) {
                showSuccessView();
                mDueDateBean = response.body();
                if (mDueDateBean != null && mDueDateBean.getPlanName() != null) {
                    AnalyticsWrapper.screenView(mContext, String.format(getString(R.string.analytics_moi_change_due_date), mDueDateBean.getPlanName()));
                    setAnalyticsScreenName(String.format(getString(R.string.analytics_moi_change_due_date), mDueDateBean.getPlanName()));
                    loadMainScreen();
                } else if (mDueDateBean != null && mDueDateBean.getError() != null && !TextUtils.isEmpty(mDueDateBean.getError().getText())) {
                    String analyticsScreenName = getString(R.string.analytics_moi_change_due_date_unavailable_without_product_name);
                    if (mDueDateBean.getPlanName() != null) {
                        analyticsScreenName = String.format(getString(R.string.analytics_moi_change_due_date_unavailable), mDueDateBean.getPlanName());
                    }
                    AnalyticsWrapper.screenView(mContext, analyticsScreenName);
                    setAnalyticsScreenName(analyticsScreenName);
                    showInfoView(mDueDateBean.getError().getText());
                }
            }
        }

        @Override
        public void onError(Call<DueDateBean> call, Response<DueDateBean> response) {
            if (!call.isCanceled()) {
                // 401 and 504 go to the shared session fallback handler; every other code shows
                // the same generic service error message in both remaining branches.
                if (response.code() == 401/*unauthorized*/ || response.code() == 504) {
                    MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
                } else if (response.code() >= 500) {//server error
                    showErrorView(getString(R.string.generic_request_service_error));
                } else {
                    showErrorView(getString(R.string.generic_request_service_error));
                }
            }
        }

        @Override
        public void onFailure(Call<DueDateBean> call, Throwable t) {
            if (!call.isCanceled()) {
                // A socket timeout gets the connection-unavailable message; any other throwable
                // gets the default error message.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.conexao_indisponivel));
                } else {//Handle other exceptions
                    showErrorView(getString(R.string.mop_dialog_default_error_message));
                }
            }
        }
    }

    /**
     * Handles the change request; its private constructor keeps creation inside postData.
     */
    public class PostDataCallback extends RestCallback<MOIDueDateChangeResponse> {

        private PostDataCallback() {
        }

        @Override
        public void onSuccess(Call<MOIDueDateChangeResponse> call, Response<MOIDueDateChangeResponse> response) {
            if (!call.isCanceled()) {
                // A response counts as success only when the body has a non-empty protocol;
                // otherwise an error dialog keeps the user on this screen so they can try again.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getProtocol())) {
                    int index = mDueDateSpinner.getSelectedItemPosition();
                    List<Integer> listItems = new ArrayList<>();

                    if (mPossibleCombinationsOfDueDateCurrentMonth != null) {
                        listItems.addAll(mPossibleCombinationsOfDueDateCurrentMonth.keySet());
                    }

                    if (mPossibleCombinationsOfDueDateNextMonth != null) {
                        listItems.addAll(mPossibleCombinationsOfDueDateNextMonth.keySet());
                    }

                    // The day is the one that postData sent with this request.
                    final int newDueDate = mPostedDueDate;

                    // This screen closes first, then the success screen starts with the bean that
                    // now holds the new due and closing dates, the response and the posted day.
                    finish();
                    MOIChangeDueDateSuccessActivity.startInstance(mContext, mDueDateBean,
                            response.body(), newDueDate);
                } else {
                    showMinhaOiDialog(false, getString(R.string.dialog_error_title),
                            getString(R.string.conteudo_indisponivel), getString(R.string.MinhaOi_buttonOk), false);
                }
            }
        }

        @Override
        public void onError(Call<MOIDueDateChangeResponse> call, Response<MOIDueDateChangeResponse> response) {
            if (!call.isCanceled()) {
                // mDueDateBean is non-null here because postData already used it to build the
                // request; every error code goes on to the shared handler.
                AnalyticsWrapper.screenView(mContext, String.format(getString(R.string.analytics_moi_change_due_date_error), mDueDateBean.getPlanName()));
                setAnalyticsScreenName(String.format(getString(R.string.analytics_moi_change_due_date_error), mDueDateBean.getPlanName()));
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOIDueDateChangeResponse> call, Throwable t) {
            if (!call.isCanceled()) {
                // Falls back to the screen name without a product name when the plan name is null,
                // then lets the shared handler report the failure.
                String analyticsScreenName = getString(R.string.analytics_moi_change_due_date_unavailable_without_product_name);
                if (mDueDateBean.getPlanName() != null) {
                    analyticsScreenName = String.format(getString(R.string.analytics_moi_change_due_date_unavailable), mDueDateBean.getPlanName());
                }
                AnalyticsWrapper.screenView(mContext, analyticsScreenName);
                setAnalyticsScreenName(analyticsScreenName);
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
