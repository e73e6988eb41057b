/*
 * Lets a user view or register automatic debit for a bill by choosing a bank, an optional account
 * type, an agency and an account number, then sending them to the backend. The AutomaticDebitBean
 * passed in the launch intent holds the shared state: it decides which layout is shown, the
 * spinner and text listeners write the user's choices into it, and it is sent as the request body.
 * For an unregistered bill, the bank list is fetched first and fills the bank spinner. The confirm
 * button then opens a confirmation dialog, and a successful PUT replaces this screen with the
 * success screen.
 */
package br.com.bellalio.minhaoi.module.automaticdebit;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.AccountTypeBean;
import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.model.BankBean;
import br.com.bellalio.minhaoi.model.MOIAutomaticDebitBankAggregation;
import br.com.bellalio.minhaoi.model.MOIAutomaticDebitResponse;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.automaticdebit.success.MOIAutomaticDebitSuccessActivity;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.afollestad.materialdialogs.MaterialDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIAutomaticDebitActivity extends MOIBaseActivity {

    @BindView(R.id.spinner_account_types)
    Spinner mSpinnerAccountType;

    @BindView(R.id.spinner_banks)
    Spinner mSpinnerBanks;

    @BindView(R.id.button_confirm)
    Button mButtonConfirm;

    @BindView(R.id.edit_account)
    EditText mEditAccount;

    @BindView(R.id.edit_agency)
    EditText mEditAgency;

    @BindView(R.id.container_registered_root)
    LinearLayout mRegisteredRoot;

    @BindView(R.id.container_registered_hint)
    TextView mRegisteredHint;

    @BindView(R.id.container_registered_bank)
    TextView mRegisteredBank;

    @BindView(R.id.container_registered_agency)
    TextView mRegisteredAgency;

    @BindView(R.id.container_registered_account)
    TextView mRegisteredAccount;

    @BindView(R.id.container_register_root)
    LinearLayout mRegisterRoot;

    @BindView(R.id.product_name)
    TextView mProductName;

    @BindView(R.id.product_msisdn)
    TextView mProductMsisdn;

    @BindView(R.id.product_container)
    LinearLayout mProductContainer;

    @BindView(R.id.container_account_type)
    LinearLayout mAccountTypeContainer;

    @BindView(R.id.scrollView)
    FrameLayout mRootLayout;

    /**
     * Kept so the dialog opened by onOkBtnClicked stays reachable after the method returns.
     */
    public MaterialDialog confirmDialog;

    public Bundle extras;

    /**
     * Read from the intent extras and then changed in place by the text watcher and the spinner
     * handlers; the whole object is the body of the PUT request.
     */
    public AutomaticDebitBean mBean;

    /**
     * Built by ensureUI from the server list plus a trailing "BANCO" hint entry; bank spinner
     * positions index this list directly.
     */
    public ArrayList<BankBean> mBankList;

    /**
     * The account types of the selected bank, in the same order as the account type spinner
     * adapter, so onAccountTypeSelected can index it by position; null when the bank has no types.
     */
    public ArrayList<AccountTypeBean> mAccountTypeList;

    /**
     * Both calls are held in fields so onDestroy can cancel any request still in flight.
     */
    public Call<MOIAutomaticDebitBankAggregation> mAutomaticDebitDataCall;

    public Call<MOIAutomaticDebitResponse> mAutomaitcDebitRequestCall;

    /* ----------------------------- Life Cycles ---------------------------------------------- */

    public static void startInstance(Context context, AutomaticDebitBean bean) {

        // The "mBean" key must match the one read by loadExtras.
        Bundle bundle = new Bundle();

        bundle.putSerializable("mBean", bean);

        Intent intent = new Intent(context, MOIAutomaticDebitActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_screen_automatic_debit);

        // Views must be bound before loadComponents and the callbacks touch them.
        handleButterknife();

        setupToolbar(getString(R.string.MinhaOi_debito_automatico));

        // Must run before requestAutomaticDebitInfo and loadComponents, since both read mBean
        // right away.
        loadExtras();

        // The request is only enqueued here; the bank spinner gets nothing until ensureUI fills
        // mBankList.
        requestAutomaticDebitInfo();

        loadComponents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending calls are cancelled so their callbacks see isCanceled() and return without
        // touching views of a destroyed screen.
        MOIRetrofitUtils.executeCancel(mAutomaticDebitDataCall,mAutomaitcDebitRequestCall);
    }

    /**
     * Load Extras from Launch Intent
     */
    public void loadExtras() {
        extras = getIntent().getExtras();

        // mBean stays null if the key is absent.
        if (extras.containsKey("mBean")) {
            mBean = (AutomaticDebitBean) extras.getSerializable("mBean");
        }
    }

    /* ----------------------------- Networking ---------------------------------------------- */

    /**
     * Call rest method in Backend to get the Bank List.
     */
    public final void requestAutomaticDebitInfo() {

        String status = mBean.getStatus();
        // Only an unregistered bill needs the bank list; for other statuses no request is made and
        // no loading view is shown.
        if ("UNREGISTERED".equals(status)) {

            mAutomaticDebitDataCall =
                    new MOILegacyRestFactory(mContext).getServices().getAutomaticDebitData(mBean.billingId);

            mAutomaticDebitDataCall.enqueue(new AutomaticDebitDataCallback());

            // Hides the form and the error view until the callback calls showSuccessView or
            // showErrorView.
            showLoadingView();
        }
    }

    /* ----------------------------- Components load ---------------------------------------------- */

    /**
     * Setup the Texts, Spinnes and ok Button for thos Screen*/
    public void loadComponents() {
        // Check of product name exist to hide or show
        if (!TextUtils.isEmpty(mBean.getProductName())) {
            // The MSISDN is shown only inside a product that has a name; with no name, the whole
            // product block is hidden.
            mProductName.setText(mBean.getProductName());

            if (!TextUtils.isEmpty(mBean.getMsisdn())){
                mProductMsisdn.setText(StringUtils.normalizeMsisdn(mBean.getMsisdn()));
            } else {
                mProductMsisdn.setVisibility(View.GONE);
            }

        } else {
            mProductContainer.setVisibility(View.GONE);
        }

        // REGISTERED and PROCESSING show the read-only summary of the saved bank data; any other
        // status shows the editable form.
        if (!"REGISTERED".equals(mBean.getStatus()) && !"PROCESSING".equals(mBean.getStatus())) {

            setAnalyticsScreenName(R.string.analytics_moi_dacc);

            mRegisterRoot.setVisibility(View.VISIBLE);
            mRegisteredRoot.setVisibility(View.GONE);

            // Has effect only if mBankList is already filled; otherwise ensureUI fills the spinner
            // later.
            populateBankSpinner();

            loadListeners();
        } else {
            mRegisterRoot.setVisibility(View.GONE);
            mRegisteredRoot.setVisibility(View.VISIBLE);

            // PROCESSING shares the analytics screen name of the form but shows its own hint text.
            if ("REGISTERED".equals(mBean.getStatus())) {
                setAnalyticsScreenName(R.string.analytics_moi_dacc_active);
                mRegisteredHint.setText(getString(R.string.moi_automatic_debit_subscribed_hint));
            } else {
                setAnalyticsScreenName(R.string.analytics_moi_dacc);
                mRegisteredHint.setText(getString(R.string.moi_automatic_debit_processing_hint));
            }

            mRegisteredBank.setText(mBean.getBankName());
            mRegisteredAgency.setText(mBean.getAgency());
            mRegisteredAccount.setText(mBean.getAccountNumber());
        }
    }

    public void loadListeners() {

        // One watcher serves both fields, so a change in either one re-checks the confirm button.
        mEditAgency.addTextChangedListener(textWatcher);
        mEditAccount.addTextChangedListener(textWatcher);

    }

    /**
     * Copies both fields into mBean on every edit and then re-checks the button; while the "BANCO"
     * hint or the "TIPO DE CONTA" hint is selected, the button state is left as it is.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {

            // Done before any check, so mBean always holds the current text even when the button
            // state is not touched.
            mBean.agency = mEditAgency.getText().toString();
            mBean.accountNumber = mEditAccount.getText().toString();

            if (mSpinnerBanks.getSelectedItem() == null)
                return;

            // check if the bank has account types
            if (((BankBean)mSpinnerBanks.getSelectedItem()).getAccountTypes() == null) {

                // Banks without account types need only agency and account to be filled in.
                if (!((BankBean)mSpinnerBanks.getSelectedItem()).name.equals("BANCO")) {
                    mButtonConfirm.setEnabled(enableConfirmButton());
                }

            } else {

                // Banks with account types also need a real type chosen, not the "TIPO DE CONTA"
                // hint that ensureUI appends.
                if (!((BankBean)mSpinnerBanks.getSelectedItem()).name.equals("BANCO")
                        && mSpinnerAccountType.getSelectedItem() != null
                        && !((AccountTypeBean)mSpinnerAccountType.getSelectedItem()).label.equals("TIPO DE CONTA")) {

                    mButtonConfirm.setEnabled(enableConfirmButton());
                }
            }
        }
    };

    /* ----------------------------- Validation methods --------------------------------------------------- */
    public final boolean editAgencyIsValid() {
        return !TextUtils.isEmpty(mEditAgency.getText());
    }

    public final boolean editAccountIsValid() {
        return !TextUtils.isEmpty(mEditAccount.getText());
    }

    /**
     * True only when both the agency and the account fields are non-empty; the spinner rules are
     * checked by the callers.
     */
    public final boolean enableConfirmButton() {
        return editAgencyIsValid() && editAccountIsValid();
    }

    /* ----------------------------- Spinner Methods ---------------------------------------------- */

    /**
     * Event handler method to get the selected Item of spinner banks
     * @param position
     */
    @OnItemSelected(R.id.spinner_banks)
    public void onBankSelected(int position) {
        try {

            // A null mBankList or an out-of-range position throws here; the catch below logs it
            // and leaves mBean unchanged.
            BankBean selectedItem = mBankList.get(position);

            mBean.bankNumber = selectedItem.number;
            mBean.bankName = selectedItem.name;

            // if the Bank has any Account Type to popilate the spinner
            if (selectedItem.getAccountTypes() != null) {

                // Choosing a bank that has account types disables the button until
                // onAccountTypeSelected sees a real type.
                mButtonConfirm.setEnabled(false);

                mAccountTypeList = selectedItem.getAccountTypes();
                mAccountTypeContainer.setVisibility(View.VISIBLE);

                // The hint entry is the last item of the list, so the spinner starts on "TIPO DE
                // CONTA".
                populateAccountTypeSpinner(selectedItem.getAccountTypes());

            } else {
                mAccountTypeList = null;
                // Clearing the type makes onOkBtnClicked use the confirmation text without an
                // account type.
                mBean.accountType = null;
                mAccountTypeContainer.setVisibility(View.GONE);
                // Re-evaluates only when both fields are non-empty. The "BANCO" hint entry keeps
                // the button disabled, since it carries no bank number.
                if(mEditAgency.getText().toString() != null && !"".equals(mEditAgency.getText().toString()) && mEditAccount.getText().toString() != null && !"".equals(mEditAccount.getText().toString())) {

                    mButtonConfirm.setEnabled(!"BANCO".equals(selectedItem.name) && enableConfirmButton());
                }
            }

        } catch (Exception ex) {
            Timber.e("Débito Automático erro ao tentar retornar o item selecionado");
            Timber.e(ex);
        }
    }

    /**
     * Event handler method to get the selected Item of spinner account type
     * @param position
     */
    @OnItemSelected(R.id.spinner_account_types)
    public void onAccountTypeSelected(int position) {

        try {

            // Positions match mAccountTypeList because the adapter was built from the same list.
            AccountTypeBean selectedItem = mAccountTypeList.get(position);

            mBean.accountType = selectedItem.code;
            mBean.accountTypeLabel = selectedItem.label;
            // For example, agency "1234" and account "5678" with a type such as a checking account
            // enables the button; if the hint entry is selected or a field is empty, the current
            // button state is left as it is.
            if(mEditAgency.getText().toString() != null && !"".equals(mEditAgency.getText().toString()) &&
                    mEditAccount.getText().toString() != null && !"".equals(mEditAccount.getText().toString()) &&
                    mSpinnerAccountType.getSelectedItem() != null && !((AccountTypeBean) mSpinnerAccountType.getSelectedItem()).label.equals("TIPO DE CONTA")) {

                mButtonConfirm.setEnabled(enableConfirmButton());
            }

        } catch (Exception ex) {
            Timber.e("Débito Automático erro ao tentar retornar o item selecionado");
            Timber.e(ex);
        }
    }

    /* ---------------------------------------------  OK Button action methods ---------------------------------------*/
    @OnClick(R.id.button_confirm)
    public void onOkBtnClicked() {

        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), mButtonConfirm.getText()));

        SpannedString dcConfirmText;

        // A non-empty accountType chooses the template with four arguments (agency, account, type
        // label, bank number); otherwise the template with three is used.
        if (mBean.accountType != null && !"".equals(mBean.accountType)) {

            // Html.fromHtml renders the markup in the string resource, and toString() below turns
            // it into plain text for the dialog.
            dcConfirmText = new SpannedString(Html.fromHtml(String.format(getString(R.string.MinhaOi_dialogMsgAutomaticDebitConfirmationWithType),
                    mBean.agency, mBean.accountNumber, mBean.accountTypeLabel, mBean.bankNumber)));

        } else {

            dcConfirmText = new SpannedString(Html.fromHtml(String.format(getString(R.string.MinhaOi_dialogMsgAutomaticDebitConfirmation),
                    mBean.agency, mBean.accountNumber, mBean.bankNumber)));
        }

        triggerAnalyticsEventSee(getString(R.string.analytics_events_dacc_confirm_dialog));

        confirmDialog = DialogUtils.showDialog(mContext, getString(R.string.MinhaOi_dialogMsgConfirmationTitle), dcConfirmText.toString(),
                getString(R.string.MinhaOi_buttonConfirm), (dialog, which) -> {

                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_events_dacc_confirm_dialog_click), getString(R.string.MinhaOi_buttonConfirm)));

                    // Only the confirm choice sends the data; "correct" just closes the dialog so
                    // the user can edit the form.
                    sendRequest();

                    dialog.dismiss();

                }, getString(R.string.MinhaOi_buttonCorrect), (dialog, which) -> {

                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_events_dacc_confirm_dialog_click), getString(R.string.MinhaOi_buttonCorrect)));

                    dialog.dismiss();
                });
    }

    /**
     * The request to send to backend the set of bank informations.
     */
    public final void sendRequest() {

        MOILegacyServices service = new MOILegacyRestFactory(mContext).getServices();

        // billingId goes both inside the bean body and as a separate argument to the service.
        mAutomaitcDebitRequestCall = service.putAutomaticDebitRequest(mBean, mBean.billingId);

        mAutomaitcDebitRequestCall.enqueue(new PutAutomaticDebitCallback());

        // The loading dialog stays up until one of the PutAutomaticDebitCallback handlers
        // dismisses it.
        showLoadingDialog();
    }

    /**
     * Shows loading dialog
     * */
    public void showLoadingDialog() {
        // Assigns the mLoadingDialog field shared with the base class, which the PUT callbacks
        // check and dismiss.
        mLoadingDialog = DialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, null, false);
    }

    /**
     * Closes this screen and opens the success screen.
     */
    public final void showSuccessDialog() {

        // This screen is finished before the success screen starts, so going back does not return
        // to the filled form.
        finish();

        // mBean carries the bank data just sent, for the success screen to show.
        MOIAutomaticDebitSuccessActivity.startInstance(mContext, mBean);
    }

    /* ----------------------------- Network Callbacks ---------------------------------------------- */

    /**
     * Callback class to handle the retorn of automatic debit data request
     */
    public class AutomaticDebitDataCallback extends RestCallback<MOIAutomaticDebitBankAggregation> {

        private AutomaticDebitDataCallback() {}

        @Override
        public void onSuccess(Call<MOIAutomaticDebitBankAggregation> call, Response<MOIAutomaticDebitBankAggregation> response) {

            // Every handler in both callbacks starts with this check, so a call cancelled in
            // onDestroy changes nothing.
            if (call.isCanceled()) {
                return;
            }

            // A null body is accepted here; ensureUI then builds an empty list and still shows the
            // content view.
            ensureUI(response.body());
        }

        @Override
        public void onError(Call<MOIAutomaticDebitBankAggregation> call, Response<MOIAutomaticDebitBankAggregation> response) {

            if (call.isCanceled()) {
                return;
            }

            // When the session has expired, the shared error utility handles it, and no error view
            // is shown here.
            if (MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                return;
            }

            // With no error body to parse, the generic message is shown.
            if (response.errorBody() == null || response.errorBody().contentLength() == 0) {
                MOIAutomaticDebitActivity.this.showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                return;
            }

            try {

                // The error body is read as JSON into a Message; a parse or read failure goes to
                // the catch and the generic message.
                Message errorMessage = GsonUtils.fromJson(response.errorBody().string(), Message.class);

                // The server text is used only if it is non-empty.
                if (!TextUtils.isEmpty(errorMessage.getText())) {
                    MOIAutomaticDebitActivity.this.showErrorView(errorMessage.getText());
                } else {
                    MOIAutomaticDebitActivity.this.showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }

            } catch (Exception e) {
                Timber.e("showErrorMessageDialog.catch");
                MOIAutomaticDebitActivity.this.showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }

        @Override
        public void onFailure(Call<MOIAutomaticDebitBankAggregation> call, Throwable t) {

            if (call.isCanceled()) {
                return;
            }

            // A timeout is shown with the no-connection message; any other failure gets the
            // generic message.
            if (t instanceof SocketTimeoutException) {
                MOIAutomaticDebitActivity.this.showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
            } else {
                MOIAutomaticDebitActivity.this.showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }
    }

    /**
     * Callback Class to handle the server response of the set of bank data information
     */
    public class PutAutomaticDebitCallback extends RestCallback<MOIAutomaticDebitResponse> {

        private PutAutomaticDebitCallback() {}

        @Override
        public void onSuccess(Call<MOIAutomaticDebitResponse> call, Response<MOIAutomaticDebitResponse> response) {

            if (call.isCanceled()) {
                return;
            }

            // The loading dialog comes from sendRequest; it is dismissed before the screen is
            // changed.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            // The response body is not read; any successful response counts as done.
            showSuccessDialog();
        }

        @Override
        public void onError(Call<MOIAutomaticDebitResponse> call, Response<MOIAutomaticDebitResponse> response) {

            if (call.isCanceled()) {
                return;
            }

            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            // The error analytics event fires only for server errors, not for failures in
            // onFailure.
            triggerAnalyticsEventSee(getString(R.string.analytics_events_dacc_confirm_dialog_error));

            // Server errors are shown by the shared utility, which also handles an expired
            // session.
            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
        }

        @Override
        public void onFailure(Call<MOIAutomaticDebitResponse> call, Throwable t) {

            if (call.isCanceled()) {
                return;
            }

            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            // Network failures are handled by the shared utility and no error view is set; the
            // form stays as it is.
            MOIRequestErrorUtils.handleOnFailure(mContext, t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Uses the same "mBean" key as the launch intent.
        if (mBean != null)
            outState.putSerializable("mBean", mBean);

        if (mBankList != null)
            outState.putSerializable("mBankList", mBankList);

        super.onSaveInstanceState(outState);
    }

    /* ----------------------------- Others Methods ---------------------------------------------- */

    /**
     * Ensure the visibilty of the components after the request is finished.
     */
    public void ensureUI(MOIAutomaticDebitBankAggregation data) {
        // Starts from a fresh list on each call, so a retry does not add duplicate banks.
        mBankList = new ArrayList<>();

        if (data != null) {

            if (data.getBankList() != null) {
                for (BankBean bank : data.getBankList()) {

                    // Each bank with account types gets a "TIPO DE CONTA" entry with only a label,
                    // added at the end of that bank's own list to serve as a hint.
                    if (bank.getAccountTypes() != null) {
                        AccountTypeBean accountType = new AccountTypeBean();
                        accountType.setLabel("TIPO DE CONTA");
                        bank.getAccountTypes().add(accountType);
                    }

                    // Banks with a null number are left out of the spinner, though their account
                    // types still get the hint entry.
                    if (bank.number != null) {
                        mBankList.add(bank);
                    }

                    populateBankSpinner();
                }
            }

            //Nome descritivo do elemento que da um hint para o usuario de qual item selecionar
            BankBean bank = new BankBean();
            bank.name = "BANCO";
            mBankList.add(bank);
        }

        // Runs even when data is null, so the form shows with an empty bank spinner.
        showSuccessView();
    }

    /**
     * Set of Commands to popilate the Banks Spinner
     */
    public final void populateBankSpinner() {
        if (mSpinnerBanks != null) {

            // An empty or null list leaves the spinner and its adapter as they are.
            if (mBankList == null || mBankList.isEmpty()) {
                return;
            }

            SpinnerBankAdapter bankAdapter = new SpinnerBankAdapter(mContext,
                    android.R.layout.simple_spinner_item, mBankList);

            bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mSpinnerBanks.setAdapter(bankAdapter);
            mSpinnerBanks.setSelection(mBankList.size());
            // Tints the spinner background with the accent color.
            mSpinnerBanks.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Set of commands to populate the Account Type Spinner
     * @param accountTypes
     */
    public final void populateAccountTypeSpinner(ArrayList<AccountTypeBean> accountTypes) {
        if (mSpinnerAccountType != null) {

            // A null or empty list leaves the current adapter in place.
            if (accountTypes == null || accountTypes.isEmpty()) {
                return;
            }

            SpinnerAccountTypeAdapter accountTypeAdapter = new SpinnerAccountTypeAdapter(mContext,
                    android.R.layout.simple_spinner_item, accountTypes);

            mSpinnerAccountType.setAdapter(accountTypeAdapter);

            accountTypeAdapter = new SpinnerAccountTypeAdapter(mContext,
                    android.R.layout.simple_spinner_item, accountTypes);

            accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mSpinnerAccountType.setAdapter(accountTypeAdapter);
            // Selects the last entry, which is the "TIPO DE CONTA" hint added by ensureUI, so no
            // real type starts selected.
            mSpinnerAccountType.setSelection(accountTypes.size() - 1);
            mSpinnerAccountType.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Show error view layout
     */
    public void showErrorView(String errorMsg) {
        // The content, loading and error views are exclusive: each of these three methods shows
        // one and hides the other two.
        mLoadingView.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);

        // The message text goes into the shared error view from the base class.
        mErrorView.mErrorTextView.setText(errorMsg);
    }

    @Override
    public void errorRetryBtnPressed() {
        // Re-runs the bank list request, which shows the loading view again, but only while the
        // status is UNREGISTERED.
        requestAutomaticDebitInfo();
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.GONE);
    }

    public void showSuccessView() {
        // Shows the form once the bank list has been handled.
        mRootLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }
}
