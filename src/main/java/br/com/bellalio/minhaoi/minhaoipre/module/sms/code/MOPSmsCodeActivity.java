/*
 * Screen where the user types the SMS code by hand. Each edit of the code field is checked by the
 * presenter, which enables the continue button only for a six-character code. Continuing sends the
 * number from the extras and the typed code to the presenter, which shows a loading dialog and
 * then either opens home or shows a wrong-code dialog through this view. The incoming extras are
 * forwarded both to home and, through the "not received" button, back to login. The presenter is
 * created in onCreate, rebuilt in onResume if it has lost its view, and has its calls cancelled
 * and its view unbound in onDestroy.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.code;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.login.MOPLoginActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.materialize.util.KeyboardUtil;

public class MOPSmsCodeActivity extends MOPBaseActivity implements MOPSmsCodeContract.View {

    // Extras
    private static final String ARGS_MSISDN = "ARGS_MSISDN";

    // Presenter
    @SuppressWarnings("WeakerAccess")
    MOPSmsCodePresenter presenter;
    // Elements
    @SuppressWarnings("WeakerAccess") // Butterknife requires an non-private field
    @BindView(R.id.mop_sms_code_continue_btn)
    Button mContinueBtn;

    @SuppressWarnings("WeakerAccess") // Butterknife requires an non-private field
    @BindView(R.id.mop_sms_code_code_edittext)
    EditText mCodeEditText;

    // Variables

    private String msisdn;

    /**
     * Puts the number first and then copies every entry of bundle into the intent, so a bundle
     * entry under the same key replaces the number; a null bundle is skipped.
     */
    public static void startInstance(Context context, String msisdn, Bundle bundle) {
        Intent i = new Intent(context, MOPSmsCodeActivity.class);
        i.putExtra(ARGS_MSISDN, msisdn);

        if (bundle != null) {                     // if incoming data is not null
            i.putExtras(bundle);          // store that into your outgoing intent
        }

        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_sms_code);

        // setupTextWatcher dereferences mCodeEditText, so the views must be bound before it runs.
        handleButterknife();
        loadExtras();
        setupToolbar();
        setupPresenter();
        setupTextWatcher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter holds no reference to calls made by an earlier one, so cancelCalls on it
        // cannot reach them.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    /**
     * Efetua o carregamento dos extras repassados para a Activity.
     */
    private void loadExtras() {
        Intent intent = getIntent();

        // Without an intent or extras, msisdn stays null and is passed to the presenter as null on
        // continue.
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        msisdn = extras.getString(ARGS_MSISDN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Requisicao
        presenter.cancelCalls();

        presenter.unbindView();
    }

    @Override
    public void toggleContinueButtonEnabled(boolean isEnabled) {
        // Enabling happens once the code reaches six characters, and only then is the keyboard
        // hidden; disabling leaves it as it is.
        if (isEnabled) {
            KeyboardUtil.hideKeyboard(this);
        }

        mContinueBtn.setEnabled(isEnabled);
    }

    @Override
    public void navigateToHomeActivity() {
        MOPHomeActivity.startInstanceCallHome(mContext, getIntent().getExtras());
    }

    @Override
    public void showLoadingDialog() {
        // Cancelling the loading dialog cancels the home call, whose callbacks then return without
        // navigating.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                presenter.cancelCalls();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showWrongCodeDialog() {
        MOPDialogUtils.showErrorDialog(mContext, R.string.mop_dialog_wrong_code_title, R.string.mop_dialog_wrong_code_message, R.string.mop_dialog_wrong_code_btn);
    }

    private void setupPresenter() {
        presenter = new MOPSmsCodePresenter(this);
        presenter.bindView(this);
    }

    @SuppressWarnings("WeakerAccess") // Butterknife requires an non-private method
    @OnClick(R.id.mop_sms_code_continue_btn)
    public void continueBtnClicked() {
        presenter.requestHome(mContext, msisdn, mCodeEditText.getText().toString());
    }

    @SuppressWarnings("WeakerAccess") // Butterknife requires an non-private method
    @OnClick(R.id.mop_sms_code_dont_received_btn)
    public void dontReceivedBtnClicked() {
        // Finishes this screen and starts login with the same extras, so login receives what this
        // screen was given.
        finish();
        MOPLoginActivity.startInstance(mContext, getIntent().getExtras());
    }

    private void setupTextWatcher() {
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Not implemented
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Not implemented
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions, so the button is disabled again as
                // soon as the code is no longer six characters long.
                presenter.validateForm(mCodeEditText.getText().toString());
            }
        });
    }
}
