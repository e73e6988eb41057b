/*
 * Lets the user set up automatic debit for a bill by picking a bank, an optional account type, an
 * agency and an account, then sends the filled AutomaticDebitBean to the server after a
 * confirmation dialog. On a fresh start, the bean comes from the launching intent and a bank
 * request is made. LoadDataStatusListener passes the reply to ensureUI, which builds mBankList and
 * fills the bank spinner. On recreation, the bean and the bank list come from saved state instead.
 * Spinner listeners and a shared TextWatcher copy each choice into mBean and decide when confirm
 * is enabled, treating the "BANCO" and "TIPO DE CONTA" entries as no choice. Confirming runs
 * sendRequest, whose ExecuteActionStatusListener shows a success, error or server-message dialog.
 */
package br.com.bellalio.minhaoi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.adapter.SpinnerAccountTypeAdapter;
import br.com.bellalio.minhaoi.adapter.SpinnerBankAdapter;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.model.AccountTypeBean;
import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.model.BankBean;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;

public class AutomaticDebitActivity extends BaseActivity{

    private static final String TAG = "AutomaticDebitActivity";

    /**
     * Loading overlay; showProgress and hideProgress look it up again each time rather than
     * reusing this value.
     */
    private LinearLayout mLayoutLoading;

    /**
     * Launch extras, kept so onCreateOptionsMenu can check the notification flag; they stay null
     * when the activity is recreated from saved state.
     */
    Bundle extras;
    Button mButtonConfirm;
    /**
     * Form state sent on confirm; every spinner and text change writes into it, and it is saved
     * across recreation.
     */
    AutomaticDebitBean mBean;
    EditText mEditAgency;
    EditText mEditAccount;

    private Resources res;
    Spinner mSpinnerBanks;
    /**
     * Banks in spinner order, ending with the "BANCO" entry once ensureUI completes; spinner
     * positions index straight into this list.
     */
    ArrayList<BankBean> mBankList;
    Spinner mSpinnerAccountType;
    /**
     * Account types of the selected bank, including its trailing "TIPO DE CONTA" entry, or null
     * when that bank has none.
     */
    ArrayList<AccountTypeBean> mAccountTypeList;

    MinhaOiDialog minhaOiDialog;
    ProgressDialog progressDialog;

    /**
     * Task of the bank-list request, stored by LoadDataStatusListener.setTask.
     */
    AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
    private LoadDataStatusListener mLoadDataStatusListener;

    
    /**
     * Last response processed by ensureUI or ExecuteActionStatusListener.onSuccess.
     */
    HttpData httpData = null;


    /**
     * Task of the submit request, stored by ExecuteActionStatusListener.setTask and cancelled when
     * the progress dialog is cancelled.
     */
    AsyncTask<HttpRequestBase, Void, HttpData> myTask;;

    @SuppressLint("StringFormatMatches")
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.activity_automatic_debit);

        // On a fresh start, the bank list is requested and the loading overlay stays visible until
        // a LoadDataStatusListener callback hides it.
        if(savedInstanceState == null){
            if(getIntent().getExtras() != null){
                extras = getIntent().getExtras();
                if(extras.containsKey("mBean")){
                    mBean = (AutomaticDebitBean)extras.getSerializable("mBean");

                    //consultar dados
                    mLoadDataStatusListener = new LoadDataStatusListener(this);
                    AppHttpFacade aF = new AppHttpFacade(mLoadDataStatusListener, getApplicationContext());
                    aF.loadAutomaticDebitData(mBean.billingId);

                    showProgress();
                }
            }
        }else{
            // On recreation, both values are restored and no request is made, so loadComponents
            // fills the bank spinner from the restored list.
            if(savedInstanceState.containsKey("mBean")){
                mBean = (AutomaticDebitBean)savedInstanceState.getSerializable("mBean");
            }
            if(savedInstanceState.containsKey("mBankList")){
                mBankList = (ArrayList<BankBean>)savedInstanceState.getSerializable("mBankList");
            }
        }

        // UI setup runs in both branches after the bean is known, because loadComponents reads
        // mBean.productName.
        res = mContext.getResources();
        initActionBar(R.string.automatic_debit, true, 0);
        loadComponents();
        loadListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // A launch tagged with this notification value suppresses the menu once: the key is
        // removed, so the next menu creation inflates it normally.
        if( extras != null &&
                extras.containsKey( "NOTIFICATION_EVENT" ) &&
                "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU".equals(extras.getString( "NOTIFICATION_EVENT" ))) {

            extras.remove("NOTIFICATION_EVENT");
            return false;
        }
        getMenuInflater().inflate(R.menu.action_main, menu);
        mMenu = onBaseCreateOptionsMenu( menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and other items go to the base handler; false is
        // returned in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                onBaseOptionsItemSelected( item );
                break;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the bean and the bank list are saved; the selected bank's account types are kept
        // inside its BankBean.
        if(mBean != null){
            outState.putSerializable("mBean", mBean);
        }
        if(mBankList != null){
            outState.putSerializable("mBankList", mBankList);
        }
        super.onSaveInstanceState(outState);
    }

    public void loadComponents() {
        View param = findViewById( R.id.automatic_debit_row );
        if (param != null) {
            TextView clockIcon = (TextView) param.findViewById( R.id.icon );
            if (clockIcon != null) {
                Drawable iconRight = res.getDrawable(R.drawable.refr_aut_icone);
                clockIcon.setCompoundDrawablesWithIntrinsicBounds(iconRight, null, null, null);
                clockIcon.setText(R.string.automatic_debit_icon_text);
                clockIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        }

        param = findLinearLayoutById(R.id.header_principal);
        if (param != null) {
            TextView headerTitle = (TextView) param.findViewById(R.id.headerTitle);
            if (headerTitle != null) {
                headerTitle.setText(R.string.automatic_debit_inform_bank_data);
            }
        }

        mButtonConfirm = findButtonById(R.id.button_confirm);

        TextView lblHeaderDescription = findTextViewById(R.id.label_header_description);
        // The product name line is hidden when the bean has a null or empty name.
        if (lblHeaderDescription != null) {
            if (mBean.productName != null && mBean.productName.length() > 0) {
                lblHeaderDescription.setText(mBean.productName);
            } else {
                lblHeaderDescription.setVisibility(View.GONE);
            }
        }

        mEditAgency = findEditTextById(R.id.edit_option_agency);
        mEditAccount = findEditTextById(R.id.edit_option_account);

        mSpinnerBanks = findSpinnerById(R.id.spinner_option_bank);

        mSpinnerAccountType = findSpinnerById(R.id.spinner_option_account_type);

        // This has an effect only when mBankList is already filled, that is after recreation; on a
        // fresh start, ensureUI fills the spinner later.
        populateBankSpinner();


    }

    public void loadListeners() {
        mEditAgency.addTextChangedListener(textWatcher);
        mEditAccount.addTextChangedListener(textWatcher);
        mSpinnerBanks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try{
                    // Positions map directly into mBankList. An out-of-range position or a null
                    // list is caught below and only logged.
                    BankBean bean = mBankList.get(position);

                    mBean.bankNumber = bean.number;
                    mBean.bankName = bean.name;

                    // A bank with account types disables confirm and shows the type spinner.
                    // populateAccountTypeSpinner preselects "TIPO DE CONTA", so confirm stays off
                    // until a real type is picked.
                    if(bean.accountType != null){
                        mButtonConfirm.setEnabled(false);
                        mAccountTypeList = bean.accountType;
                        mSpinnerAccountType.setVisibility(View.VISIBLE);
                        populateAccountTypeSpinner(bean.accountType);
                    }else{
                        // Without types, the earlier type choice is cleared. Confirm is
                        // re-evaluated only when both fields have text, and stays off for the
                        // "BANCO" entry. If either field is empty, the button keeps its current
                        // state.
                        mAccountTypeList = null;
                        mBean.accountType = null;
                        mSpinnerAccountType.setVisibility(View.GONE);
                        if(mEditAgency.getText().toString() != null && !"".equals(mEditAgency.getText().toString())
                                && mEditAccount.getText().toString() != null && !"".equals(mEditAccount.getText().toString())){
                            mButtonConfirm.setEnabled(!"BANCO".equals(bean.name) && enableConfirmButton());
                        }
                    }
                }catch (Exception e) {
                    LogUtil.error("Débito Automático", "erro ao tentar retornar o item selecionado", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSpinnerAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try{
                    // Code and label are stored even when the "TIPO DE CONTA" entry is picked.
                    // Confirm is enabled only for a real type with both fields filled, and this
                    // listener never disables it.
                    AccountTypeBean bean = mAccountTypeList.get(position);
                    mBean.accountType = bean.code;
                    mBean.accountTypeLabel = bean.label;

                    if(mEditAgency.getText().toString() != null && !"".equals(mEditAgency.getText().toString())
                            && mEditAccount.getText().toString() != null && !"".equals(mEditAccount.getText().toString()) &&
                            mSpinnerAccountType.getSelectedItem() != null && !((AccountTypeBean)mSpinnerAccountType.getSelectedItem()).label.equals("TIPO DE CONTA")){
                        mButtonConfirm.setEnabled(enableConfirmButton());
                    }
                }catch (Exception e) {
                    LogUtil.error("Débito Automático", "erro ao tentar retornar o item selecionado", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeAction();
            }
        });
    }

    /**
     * Shared by the agency and account fields.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {

            // Each edit of either field rewrites both values, so the bean always mirrors the
            // current text.
            mBean.agency = mEditAgency.getText().toString();
            mBean.accountNumber = mEditAccount.getText().toString();
            // Confirm is recomputed only when a real bank is selected and, if that bank has types,
            // a real type is selected; otherwise the button is left as is. Example: a bank with
            // types is selected and the type is still "TIPO DE CONTA", so nothing changes.
            if((BankBean)mSpinnerBanks.getSelectedItem() != null){
                if(((BankBean)mSpinnerBanks.getSelectedItem()).accountType != null){
                    if(!((BankBean)mSpinnerBanks.getSelectedItem()).name.equals("BANCO") && mSpinnerAccountType.getSelectedItem() != null
                            && !((AccountTypeBean)mSpinnerAccountType.getSelectedItem()).label.equals("TIPO DE CONTA")){
                        mButtonConfirm.setEnabled(enableConfirmButton());
                    }
                }else{
                    if(!((BankBean)mSpinnerBanks.getSelectedItem()).name.equals("BANCO")){
                        mButtonConfirm.setEnabled(enableConfirmButton());
                    }
                }
            }
        }
    };

    private boolean editAgencyIsValid() {
        return  !TextUtils.isEmpty(mEditAgency.getText() );
    }

    private boolean editAccountIsValid() {
        return  !TextUtils.isEmpty( mEditAccount.getText() );
    }

    /**
     * TextUtils.isEmpty treats null and zero length as empty, so a field holding a single space
     * counts as filled.
     */
    final boolean enableConfirmButton() {
        return ( editAgencyIsValid() && editAccountIsValid() );
    }

    /**
     * Used by onGenericError when a failed submit returns an empty body with status code 0. Back
     * and outside touch cannot close the dialog, and its OK button only closes it, leaving the
     * form open for another try.
     */
    final void handleServerTimeout() {
        Resources res = getResources();
        final String title = res.getString( R.string.message_error_title );
        final String message = res.getString( R.string.server_down_message );
        minhaOiDialog = new MinhaOiDialog(AutomaticDebitActivity.this, title, message);

        final View.OnClickListener secondListener = new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if ( minhaOiDialog != null ) {
                    minhaOiDialog.cancel();
                }
            }
        };

        minhaOiDialog.setPositiveButton(R.string.ok_label, secondListener);
        minhaOiDialog.setCancelable(false);
        minhaOiDialog.show();
    }

    final void hideProgress() {
        mLayoutLoading = findLinearLayoutById(R.id.include_loading);
        mLayoutLoading.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null or empty list. Two adapters are set; the second one, with the
     * drop-down layout, is the one that stays. The last item is preselected, and ensureUI always
     * appends "TIPO DE CONTA" last, so with two real types the selected index is 2.
     */
    final void populateAccountTypeSpinner(final ArrayList<AccountTypeBean> list) {

        if ( this.mSpinnerAccountType != null  &&
                list != null &&
                !list.isEmpty () ) {

            this.mSpinnerAccountType.setAdapter(new SpinnerAccountTypeAdapter(mContext, android.R.layout.simple_spinner_item, list));
            SpinnerAccountTypeAdapter adapter = new SpinnerAccountTypeAdapter(
                    this.mContext,
                    android.R.layout.simple_spinner_item,
                    list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mSpinnerAccountType.setAdapter( adapter );

            this.mSpinnerAccountType.setSelection(list.size()-1);
        }
    }

    /**
     * Does nothing until mBankList has entries. The selection index is the list's current size,
     * one past its last entry at call time. In ensureUI, "BANCO" is appended at that index after
     * the loop; for example, after two banks the call selects 2, and "BANCO" later lands at index
     * 2.
     */
    private void populateBankSpinner() {

        if ( this.mSpinnerBanks != null  &&
                mBankList != null &&
                !mBankList.isEmpty () ) {

            SpinnerBankAdapter adapter = new SpinnerBankAdapter(
                    this.mContext,
                    android.R.layout.simple_spinner_item,
                    mBankList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mSpinnerBanks.setAdapter( adapter );
            this.mSpinnerBanks.setSelection(mBankList.size());
        }
    }


    /**
     * Serializes the whole bean with Gson, submits it for its billingId, then shows a cancelable
     * indeterminate progress dialog. Cancelling that dialog cancels myTask only if setTask has
     * already stored it.
     */
    final void sendRequest() {
        // Iniciando a execução da tarefa
        final SimpleHttpResponseStatusListener listener = new ExecuteActionStatusListener(this);

        AppHttpFacade w = new AppHttpFacade(listener, mContext);
        w.putDataAutomaticDebit(new Gson().toJson(mBean), mBean.billingId);
        progressDialog = ProgressDialog.show( this, "", "Aguarde", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if( myTask != null && !myTask.isCancelled() ) {
                    myTask.cancel( true );
                }
            }
        });
    }


    /**
     * Handles the submit response; both callbacks dismiss the progress dialog first.
     */
    class ExecuteActionStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        public ExecuteActionStatusListener(Activity activity) {
            super(activity);
        }

        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
            myTask = task;
        }

        @Override
        public void onSuccess(Object response) {
            if ( progressDialog != null ) {
                progressDialog.dismiss();
            }

            // A response that is not an app response goes to the shared handler. Success requires
            // a JSON body whose "message" equals "sucesso" ignoring case, e.g.
            // {"message":"SUCESSO"}. Any other message, a missing message, an empty body or
            // unparsable JSON shows the error dialog.
            if(!isAnAppResponse(response)){
                super.handleOnGenericError(this, response);
            }else if (response != null) {
                httpData = (HttpData) response;
                if (httpData.data != null && httpData.data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(httpData.data);
                        if (jsonObject.has("message") &&
                                jsonObject.getString("message").equalsIgnoreCase("sucesso")){

                            showSuccessDialog();

                        }else{
                            showErrorDialog();
                        }

                    } catch (JSONException e) {
                        showErrorDialog();
                        LogUtil.error("Debito Automatico", "erro ao tentar parsear o json retornado", e);
                    }
                }else{
                    showErrorDialog();
                }
            }else{
                showErrorDialog();
            }
        }

        @Override
        public void onGenericError(Object response) {
            if ( progressDialog != null ) {
                progressDialog.dismiss();
            }
            try{
                // A null response goes to the shared handler. An empty body with status code 0 is
                // treated as a server timeout; other empty bodies go to the shared handler.
                if (response == null) {
                    super.handleOnGenericError(this, response);
                    return;
                }

                HttpData data = (HttpData) response;
                String str = data.data;

                if (StringUtils.isEmpty(str)) {
                    if (data.statusCode == 0){
                        handleServerTimeout();
                        return;
                    }else {
                        super.handleOnGenericError(this, response);
                        return;
                    }
                }

                // A JSON body with "message" shows that text, and its OK button also closes the
                // screen. A body without "message" shows nothing, and unparsable JSON is only
                // logged.
                final JSONObject json = new JSONObject(str);
                if (json.has("message")) {

                    String message = json.getString("message");
                    showDialog(getString(R.string.message_error_title), message, new View.OnClickListener() {
                        @Override
                        public void onClick(View paramView) {
                            if (minhaOiDialog != null) {
                                minhaOiDialog.cancel();
                                finish();
                            }
                        }
                    });
                }
            }catch (JSONException e){
                LogUtil.debug(TAG, "Ocorreu um erro ao fazer o parser da mensagem.");
            }
        }

    }


    /**
     * Back and outside touch cannot close this dialog, so the caller's listener has to close it.
     */
    final void showDialog(final String header, final String message, final View.OnClickListener listener) {
        minhaOiDialog = new MinhaOiDialog( this, header, message );

        minhaOiDialog.setPositiveButton(R.string.ok_label, listener);
        minhaOiDialog.setCancelable(false);
        minhaOiDialog.show();
    }

    /**
     * OK closes both the dialog and the screen.
     */
    final void showSuccessDialog() {
        minhaOiDialog = new MinhaOiDialog( this, R.string.dialog_success_title, R.string.automatic_debit_success_message );

        final View.OnClickListener secondListener = new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                minhaOiDialog.cancel();

                finish();
            }
        };

        minhaOiDialog.setPositiveButton(R.string.ok_label, secondListener);
        minhaOiDialog.setCancelable(false);
        minhaOiDialog.show();
    }
    /**
     * OK closes only the dialog, so the filled form stays for another attempt.
     */
    final void showErrorDialog() {
        minhaOiDialog = new MinhaOiDialog( this, R.string.message_error_title, R.string.automatic_debit_error_message );

        final View.OnClickListener secondListener = new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                minhaOiDialog.cancel();
            }
        };

        minhaOiDialog.setPositiveButton(R.string.ok_label, secondListener);
        minhaOiDialog.setCancelable(false);
        minhaOiDialog.show();
    }

    /**
     * Shows a confirmation dialog with the chosen bank data; only its confirm button sends the
     * request.
     */
    public void executeAction() {

        LogUtil.debug("-----",new Gson().toJson(mBean));

        minhaOiDialog = new MinhaOiDialog(mContext);
        minhaOiDialog.setTitle(R.string.automatic_debit_confirm_dialog_title);

        // Two message formats are used. Without an account type, the arguments are account, agency
        // and bank name; with one, the type label goes second. Html.fromHtml renders any markup in
        // the string resource.
        if(mBean.accountType == null || "".equals(mBean.accountType)){

            minhaOiDialog.setMessage(Html.fromHtml(String.format(
                    res.getString(R.string.automatic_debit_confirm_dialog_message), mBean.accountNumber, mBean.agency, mBean.bankName
            )));
        }else{
            minhaOiDialog.setMessage(Html.fromHtml(String.format(
                    res.getString(R.string.automatic_debit_confirm_dialog_message_account), mBean.accountNumber, mBean.accountTypeLabel, mBean.agency, mBean.bankName
            )));
        }

        minhaOiDialog.setCancelable(false);
        minhaOiDialog.setPositiveButton(R.string.automatic_debit_label_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {

                // The request starts and the progress dialog appears before the confirmation
                // dialog is closed.
                sendRequest();

                minhaOiDialog.cancel();
            }
        });
        minhaOiDialog.setNegativeButton(R.string.label_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                minhaOiDialog.cancel();
            }
        });
        minhaOiDialog.show();
    }


    /**
     * Handles the bank-list request made in onCreate.
     */
    class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        public LoadDataStatusListener(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Object response) {
            // A reply counts only when its headers carry X-MIP-VALIDATE. Any other reply takes the
            // error path, which also hides the loading view.
            HttpData httpData = getHttpData(response);
            if (httpData != null && httpData.headers != null && httpData.headers.containsKey("X-MIP-VALIDATE")) {
                ensureUI(response);
            } else {
                onGenericError(response);
            }
        }

        @Override
        public void onGenericError(Object response) {
            // The shared handler runs first, then the loading view is hidden; the bank spinner is
            // left unfilled.
            super.handleOnGenericError(this, response);

            hideProgress();
        }


        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
            mLoadDataTask = task;
        }
    }

    /**
     * Replaces mBankList with the banks from the body's "bankList" array, then hides the loading
     * view.
     */
    public void ensureUI(Object response) {
        mBankList = new ArrayList<BankBean>();
        if (response != null) {
            httpData = (HttpData) response;

            if (httpData.data != null && httpData.data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(httpData.data);
                    JSONArray banks = jsonObject.optJSONArray("bankList");

                    if(banks != null){
                        for (int i = 0; i < banks.length(); i++) {
                            JSONObject bank = banks.getJSONObject(i);
                            BankBean b = new BankBean();
                            b.number = bank.optString("number");
                            b.name = bank.optString("name");
                            // A bank with "accountTypes" gets those types plus a trailing "TIPO DE
                            // CONTA" entry that only has a label, which the spinners treat as no
                            // choice.
                            if(bank.has("accountTypes")){
                                JSONArray accountTypes = bank.getJSONArray("accountTypes");
                                b.accountType = new ArrayList<AccountTypeBean>();
                                for (int j = 0; j < accountTypes.length(); j++) {
                                    AccountTypeBean ac = new AccountTypeBean();
                                    JSONObject jsonAC = accountTypes.getJSONObject(j);
                                    ac.label = jsonAC.optString("label");
                                    ac.code = jsonAC.optString("code");
                                    b.accountType.add(ac);
                                }
                                AccountTypeBean placeholder = new AccountTypeBean();
                                placeholder.label = "TIPO DE CONTA";
                                b.accountType.add(placeholder);
                            }

                            if(b.number != null){
                                mBankList.add(b);
                            }
                            // Runs once per bank and rebuilds the adapter each time; the final
                            // call happens before "BANCO" is added.
                            populateBankSpinner();
                        }
                    }

                    // "BANCO" is appended last, even when "bankList" is absent. A JSONException
                    // raised earlier skips this and leaves a partial list.
                    BankBean be = new BankBean();
                    be.name = "BANCO";
                    mBankList.add(be);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // The loading view is hidden on every outcome, including null or empty data.
        hideProgress();
    }


    /**
     * Shown in onCreate only while the bank list is being requested.
     */
    private void showProgress() {
        mLayoutLoading = findLinearLayoutById(R.id.include_loading);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }


}
