/*
 * Runs the confirmation step of a TV recharge, paid either by bank slip (TICKET) or by credit
 * card. newInstance packs the payment type, the checkout object and an optional transaction ID
 * into the intent. onCreate reads them back, fills the view for the chosen type and hooks the
 * snackbar's continue button to doRecharge. For TICKET without a bank slip ID, doRecharge first
 * fetches ticket info, stores the returned ID on the checkout object and then calls itself again
 * to post the checkout. A successful checkout opens the generic result screen; errors show the
 * error view, whose retry lands in errorRetryBtnPressed. Both calls are cancelled in onStop, and
 * the ticket request is re-issued in onRestart if its dialog is still showing.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.ticket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.model.MOITicketInfosResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnFocusChange;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIConfirmRechargePaymentActivity extends MOIBaseActivity {

    /**
     * Intent key for the PaymentType enum, which is stored and read back as a Serializable extra.
     */
    private static final String PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY";
    public static String SNACKBAR_VALUES_EXTRA_KEY = "SNACKBAR_VALUES_EXTRA_KEY";
    /**
     * Key for transactionID; newInstance only sets it for a non-empty value, so its presence
     * decides whether retry repeats the checkout or redraws the view.
     */
    public static String CARD_ID_EXTRA_KEY = "CARD_ID_EXTRA_KEY";
    /**
     * Kept in a field so finishCalls can cancel an in-flight checkout in onStop.
     */
    public Call<MOIGenericResult> rechargeCheckoutCall;

    public enum PaymentType {
        TICKET, CREDIT_CARD
    }

    @BindView(R.id.moi_confirm_payment_snackbar)
    CustomRechargeSnackbar snackbar;

    @BindView(R.id.moi_confirm_payment_container)
    RelativeLayout containerLayout;

    @BindView(R.id.moi_confirm_payment_description)
    TextView titleTextView, descriptionTextView;

    @BindView(R.id.moi_confirm_payment_phone)
    TextInputEditText emailTextView, dddTextView, phoneTextView;

    @BindView(R.id.moi_confirm_payment_package_valid_date)
    TextView alertTextView, validDateTextView;

    @BindView(R.id.moi_confirm_payment_phone_number_layout)
    LinearLayout phoneNumberLayout;
    @BindView(R.id.moi_confirm_payment_choose_activate)
    LinearLayout chooseActivateLayout;

    @BindView(R.id.moi_confirm_payment_sms_checkbox)
    CheckBox smsSendCheckBox;
    @BindView(R.id.moi_confirm_payment_activate_package)
    CheckBox activateCheckbox;

    /**
     * Taken from the intent and handed to the snackbar; the activate checkbox writes its state
     * onto this object.
     */
    public MOIRechargeCheckoutObject currentRechargeObject;
    /**
     * Filled lazily from the snackbar by getCheckoutObject; it carries the bank slip ID, email and
     * phone sent in the checkout.
     */
    public MOIRechargeCheckoutObject checkoutObject;
    public PaymentType paymentType;
    public String transactionID;
    /**
     * Recomputed by shouldCheckForTicket on every doRecharge and read by onRestart to decide
     * whether to restart the ticket request.
     */
    public boolean needsBilletInfo;
    /**
     * Created once by getLoadingDialog and reused for both the ticket and the checkout requests.
     */
    public MaterialDialog ticketLoadingDialog;
    /**
     * Reused by getTicketCall while it is neither executed nor cancelled, because a Retrofit Call
     * can be enqueued only once.
     */
    public Call<MOITicketInfosResponse> ticketCall;


    /**
     * Passing a null or empty transactionID leaves the card extra out, so getIntentValues leaves
     * transactionID null.
     */
    public static void newInstance(Context context, PaymentType paymentType, MOIRechargeCheckoutObject checkoutObject, String transactionID) {
        Intent mIntent = new Intent(context, MOIConfirmRechargePaymentActivity.class);
        mIntent.putExtra(PAYMENT_TYPE_KEY, paymentType);
        mIntent.putExtra(SNACKBAR_VALUES_EXTRA_KEY, checkoutObject);
        if (!TextUtils.isEmpty(transactionID)) mIntent.putExtra(CARD_ID_EXTRA_KEY, transactionID);
        context.startActivity(mIntent);
    }


    /**
     * Order matters: views must be bound before any setup touches them, and getIntentValues must
     * run before setupSnackbar, setType and getScreenName, which read currentRechargeObject and
     * paymentType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moiticket_payment);
        handleButterknife();
        setupToolbar();
        getIntentValues();
        setupSnackbar();
        setType();
        setupTextEditListeners();
        final String analyticsName = getScreenName();
        setAnalyticsScreenName(analyticsName);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here makes TicketCallback skip its error handling, because its onError and
        // onFailure check isCanceled.
        finishCalls();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restarts the ticket-info request canceled in onStop while its loading dialog is still up.
        if (needsBilletInfo && ticketLoadingDialog != null && ticketLoadingDialog.isShowing()) {
            handleTicketInfosLogic();
        }
    }

    public final void setupTextEditListeners() {
        dddTextView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Once the area code has two characters, focus jumps to the phone field with the
                // caret at the start.
                if (dddTextView.getText().length() == 2) {
                    phoneTextView.setSelection(0);
                    phoneTextView.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
    }

    /**
     * Runs on every check change. The phone layout is shown only while SMS is checked, and the
     * analytics click is reported for both directions.
     */
    @OnCheckedChanged(R.id.moi_confirm_payment_sms_checkbox)
    public void setupCheckBoxListener() {
        final String analyticsText = getSmsCheckString();
        triggerAnalyticsEventClick(analyticsText);

        int visibility = smsSendCheckBox.isChecked() ? View.VISIBLE : View.GONE;
        phoneNumberLayout.setVisibility(visibility);
    }

    @OnCheckedChanged(R.id.moi_confirm_payment_activate_package)
    public void setupActivateCheckboxListener() {
        final String analyticsText = getActivateCheckString();
        triggerAnalyticsEventClick(analyticsText);

        // Only currentRechargeObject is updated here; the checkbox row itself is shown only when
        // an activate-now label exists (see setConfirmationView).
        currentRechargeObject.setActivated(activateCheckbox.isChecked());
    }

    /**
     * This handler and the two below report a fill event only when focus leaves the field.
     */
    @OnFocusChange(R.id.moi_confirm_payment_ddd)
    public void dddFocusChange(View view, boolean focused) {
        if (!focused) {
            final String analyticsName = getDDDTag();
            triggerAnalyticsEventFill(analyticsName);
        }
    }

    @OnFocusChange(R.id.moi_confirm_payment_email)
    public void reportEmailFilled(View view, boolean focused) {
        if (!focused) {
            final String analyticsName = getEmailField();
            triggerAnalyticsEventFill(analyticsName);
        }

    }

    @OnFocusChange(R.id.moi_confirm_payment_phone)
    public void reportPhoneFilled(View view, boolean focused) {
        if (!focused) {
            final String analyticsName = getPhoneFieldString();
            triggerAnalyticsEventFill(analyticsName);
        }

    }

    /**
     * Without a transaction ID, setType redraws the confirmation view and shows the container
     * again. With one, the checkout request is sent again directly.
     */
    @Override
    public void errorRetryBtnPressed() {
        super.errorRetryBtnPressed();
        if (TextUtils.isEmpty(transactionID)) {
            setType();
        } else {
            doRecharge();
        }
    }

    public final void setupSnackbar() {
        // The continue action hides the soft keyboard before starting the checkout flow.
        snackbar.updateSnackbar(currentRechargeObject, new CustomRechargeSnackbar.SnackbarListener() {
            @Override
            public void onContinue(MOIRechargeCheckoutObject checkoutObject) {
                MOIConfirmRechargePaymentActivity.this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // CHECKOUT
                doRecharge();
            }
        }, getScreenName());
        snackbar.changeButtonText(getString(R.string.moi_recharge_finalizar_button));
    }

    /**
     * Returns false for null text and for text that MOPTextUtils treats as null or empty.
     */
    public final boolean hasTextInside(TextView textView) {
        if (textView.getText() == null || MOPTextUtils.isNullOrEmpty(textView.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Runs in two passes for bank slips. For TICKET with no bank slip ID, the first pass only
     * fetches ticket info; TicketCallback then sets the ID and calls this again, and now
     * shouldCheckForTicket is false, so the checkout is posted. CREDIT_CARD goes straight to the
     * checkout. Both passes show the same dialog instance.
     */
    public final void doRecharge() {
        getLoadingDialog().show();
        if (shouldCheckForTicket(paymentType)) {
            // CHECK FOR BANKSLIP ID
            handleTicketInfosLogic();
        } else {
            getCheckoutObject();

            // Email and phone are optional: each is set only when its field has text, and the
            // phone only when both area code and number are filled.
            if (hasTextInside(emailTextView)) {
                checkoutObject.setEmail(emailTextView.getText().toString());
            }

            if (hasTextInside(dddTextView) && hasTextInside(phoneTextView)) {
                // The two parts are joined with no separator, e.g. "21" + "987654321" gives
                // "21987654321".
                String phone = dddTextView.getText().toString() + phoneTextView.getText().toString();
                checkoutObject.setPhone(phone);
            }

            // The contract number is the path argument and the whole checkout object is the
            // request body.
            rechargeCheckoutCall = new MOILegacyRestFactory(this).getServices().postOITVRechargeCheckout(checkoutObject.getContractNumber(), checkoutObject);
            rechargeCheckoutCall.enqueue(new RechargeCheckoutCallback());
        }
    }

    /**
     * Only a response with a body dismisses the dialog and opens the result screen. Server errors
     * and failures both go to showErrorView.
     */
    public class RechargeCheckoutCallback extends RestCallback<MOIGenericResult> {
        private RechargeCheckoutCallback() {
        }

        @Override
        public void onSuccess(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (response != null && response.body() != null) {
                getLoadingDialog().dismiss();
                MOIGenericResultActivity.startInstance(mContext, response.body(), null);
            }
        }

        @Override
        public void onError(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            showErrorView();
        }

        @Override
        public void onFailure(Call<MOIGenericResult> call, Throwable error) {
            // Cancellations from finishCalls are not logged, but they still switch to the error
            // view.
            if (!call.isCanceled()) {
                Timber.e(error);
            }
            showErrorView();
        }
    }

    /**
     * The first call captures the snackbar's object and later calls return that same reference, so
     * the bank slip ID set by TicketCallback is still there on the second doRecharge pass.
     */
    public final MOIRechargeCheckoutObject getCheckoutObject() {
        if (checkoutObject == null) checkoutObject = snackbar.getCheckoutObject();
        return checkoutObject;
    }

    /**
     * Each cancel has its own catch, so an exception while cancelling ticketCall does not stop
     * rechargeCheckoutCall from being cancelled.
     */
    public final void finishCalls() {
        try {
            try {
                MOIRetrofitUtils.executeCancel(ticketCall);
            } catch (Exception e) {
                Timber.e(e);
            }
        } finally {
            try {
                MOIRetrofitUtils.executeCancel(rechargeCheckoutCall);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public final void getIntentValues() {
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra(PAYMENT_TYPE_KEY) != null) {
                paymentType = (PaymentType) getIntent().getSerializableExtra(PAYMENT_TYPE_KEY);
            }

            if (getIntent().getSerializableExtra(SNACKBAR_VALUES_EXTRA_KEY) != null) {
                currentRechargeObject = (MOIRechargeCheckoutObject)
                        getIntent().getExtras().get(SNACKBAR_VALUES_EXTRA_KEY);
            }

            // Setting the card ID writes into currentRechargeObject, so the snackbar extra must be
            // present whenever a card ID is passed.
            if (getIntent().getSerializableExtra(CARD_ID_EXTRA_KEY) != null) {
                transactionID = getIntent().getStringExtra(CARD_ID_EXTRA_KEY);
                currentRechargeObject.setCardId(transactionID);
            }
        }
    }

    /**
     * getTicketCall supplies a call that has not yet been enqueued, so enqueueing again after a
     * cancel or a finished request is allowed.
     */
    public final void handleTicketInfosLogic() {
        getTicketCall().enqueue(new TicketCallback());
    }

    public final boolean shouldCheckForTicket(PaymentType paymentType) {
        // se o tipo de pagamento for boleto, devemos checar se ja não temos o ID do boleto
        needsBilletInfo = paymentType != null && paymentType.equals(PaymentType.TICKET) && getCheckoutObject().getBankSlipId() == null;
        return needsBilletInfo;
    }

    /**
     * Recursion is at most one level deep: after ticketCall is nulled, the next call takes the
     * first branch and builds a fresh request.
     */
    public final Call<MOITicketInfosResponse> getTicketCall() {
        if (ticketCall == null) {
            ticketCall = new MOILegacyRestFactory(this).getServices().getTicketPaymentInfos(currentRechargeObject.getContractNumber());
        } else if (!ticketCallIsStillValid()) {
            ticketCall = null;
            return getTicketCall(); // Try again
        }
        return ticketCall;
    }

    /**
     * Any exception while checking the call is treated as "not valid", which forces a new call.
     */
    public final boolean ticketCallIsStillValid() {
        try {
            return !ticketCall.isExecuted() && !ticketCall.isCanceled();
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * On success with an ID, the ID is stored and doRecharge runs again to post the checkout; a
     * missing body or ID shows the error view. onError and onFailure do nothing for cancelled
     * calls. Otherwise they clear the bank slip ID so the next attempt fetches it again, dismiss
     * the dialog and pass the response or exception to MOIRequestErrorUtils.
     */
    public class TicketCallback extends RestCallback<MOITicketInfosResponse> {
        private TicketCallback() {
        }

        @Override
        public void onSuccess(Call<MOITicketInfosResponse> call, Response<MOITicketInfosResponse> response) {
            Timber.i("Loaded!");
            if (response != null && response.body() != null && response.body().getId() != null) {
                getCheckoutObject().setBankSlipId(response.body().getId());
                doRecharge();
            } else {
                showErrorView();
            }
        }

        @Override
        public void onError(Call<MOITicketInfosResponse> call, Response<MOITicketInfosResponse> response) {
            if (!call.isCanceled()) {
                getCheckoutObject().setBankSlipId(null);
                getLoadingDialog().dismiss();
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOITicketInfosResponse> call, Throwable exception) {
            if (!call.isCanceled()) {
                getCheckoutObject().setBankSlipId(null);
                getLoadingDialog().dismiss();
                MOIRequestErrorUtils.handleOnFailure(mContext, exception);
            }
        }
    }

    /**
     * The message is chosen from paymentType only when the dialog is first built; later calls
     * reuse it unchanged. The keyboard is hidden on every call, including calls made only to
     * dismiss the dialog.
     */
    public final MaterialDialog getLoadingDialog() {
        if (ticketLoadingDialog == null) {
            ticketLoadingDialog = DialogUtils.showLoadingDialog(this,
                    R.string.MinhaOi_dialogTitleWait,
                    paymentType.equals(PaymentType.TICKET)
                            ? R.string.moirecharge_obtaining_ticket_info_message
                            : R.string.moirecharge_obtaining_card_info_message, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                        }
                    }, false);
        }
        hideKeyboard();
        return ticketLoadingDialog;
    }

    /**
     * The creditCard flag picks the title and description and hides the alert. The activate row is
     * visible only when the recharge object has an activate-now label.
     */
    public final void setConfirmationView(boolean creditCard) {
        titleTextView.setText(getString(creditCard ?
                R.string.moi_pay_confirm_with_credit_card_title :
                R.string.moi_pay_with_ticket_title));
        descriptionTextView.setText(getString(creditCard ?
                R.string.moi_pay_with_credit_card_description :
                R.string.moi_pay_with_ticket_description));
        alertTextView.setVisibility(creditCard ? View.GONE : View.VISIBLE);

        RowViewsUtil.fillTextView(validDateTextView, currentRechargeObject.getActivateNowLabel());
        chooseActivateLayout.setVisibility(currentRechargeObject.getActivateNowLabel() != null ?
                View.VISIBLE : View.GONE);

        showContainerView();
    }

    /**
     * Maps each type to the same boolean for the view and the snackbar: TICKET gives false,
     * CREDIT_CARD gives true.
     */
    public final void setType() {
        switch (paymentType) {
            case TICKET:
                setConfirmationView(false);
                snackbar.setPaymentType(false);
                break;
            case CREDIT_CARD:
                setConfirmationView(true);
                snackbar.setPaymentType(true);
                break;
        }
    }

    /**
     * mLoadingView and mErrorViewConstraintLayout come from MOIBaseActivity; this method and
     * showErrorView toggle the three views as a set.
     */
    public final void showContainerView() {
        containerLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Also dismisses the loading dialog, so every error path that ends here leaves only the error
     * view, whose retry button calls errorRetryBtnPressed.
     */
    public final void showErrorView() {
        getLoadingDialog().dismiss();
        containerLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any value other than CREDIT_CARD, including null, gives the bank slip screen name.
     */
    public final String getScreenName() {
        return getString(paymentType == PaymentType.CREDIT_CARD ?
                R.string.moi_recharge_screen_name_credit_card_payment
                :
                R.string.moi_recharge_screen_name_bankslip_payment);
    }

    /**
     * This getter and the ones below supply the analytics labels used by the checkbox and focus
     * handlers.
     */
    public final String getEmailField() {
        return getString(R.string.moi_recharge_payment_field_email);
    }

    public final String getDDDTag() {
        return getString(R.string.moi_recharge_payment_field_ddd);
    }

    public final String getPhoneFieldString() {
        return getString(R.string.moi_recharge_payment_field_phone);
    }

    public final String getSmsCheckString() {
        return getString(R.string.moi_recharge_payment_sms_check);
    }

    public final String getActivateCheckString() {
        return getString(R.string.moi_recharge_payment_activate_check);
    }
}
