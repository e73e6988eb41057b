/*
 * Screen where the user types a six-character code to confirm authorization, or asks for a new
 * one. onCreate reads the MSISDN, JWT and positivation type from the Intent extras written by
 * start, then wires the code field: a length filter and a text watcher enable or disable Continue,
 * and the keyboard Go action submits a full code. validateToken and requestCall each show a
 * loading dialog and enqueue one Retrofit call. Cancelling that dialog, or destroying the
 * activity, cancels both calls, and every callback returns early on a cancelled call. A successful
 * validation opens the home screen.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fixo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.model.HomePreRequestToken;
import br.com.bellalio.minhaoi.model.HomePreValidateToken;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.base.MOIHomePreBaseActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Response;

public class MOIHomePreAuthFixoValidateCodeActivity extends MOIHomePreBaseActivity {

    @BindView(R.id.moi_home_pre_auth_validate_code_code_edittext)
    EditText mCodeEditText;

    @BindView(R.id.moi_home_pre_auth_validate_code_continue_btn)
    Button mContinueBtn;

    @BindView(R.id.moi_home_pre_auth_validate_code_title_textview)
    TextView mTitleTextView;

    @BindView(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    Button mDoNotReceivedBtn;

    /**
     * Filled by loadExtras and sent with every request; only the id of mPositivationType goes into
     * the request body.
     */
    public HomePrePositivationTypeBean mPositivationType;
    public String mMsisdn;
    public String mJwt;

    /**
     * Holds the last dialog from showLoading; hideLoading reads it and allows it to be null or
     * already dismissed.
     */
    public MaterialDialog mProgressDialog;
    /**
     * Kept so cancelTasks can reach in-flight requests; each holds the last call created by
     * validateToken or requestCall and is null until that method first runs.
     */
    public Call<Void> mValidateToken;
    public Call<Void> mRequestCall;

    /**
     * Writes the three values under the same keys that loadExtras reads back, so a key renamed on
     * one side only comes back null; positivationType travels as a Serializable.
     */
    public static void start(Context context, String msisdn, HomePrePositivationTypeBean positivationType, String jwt) {
        Intent intent = new Intent(context, MOIHomePreAuthFixoValidateCodeActivity.class);
        intent.putExtra("ARGS_MSISDN", msisdn);
        intent.putExtra("ARGS_JWT", jwt);
        intent.putExtra("ARGS_POSITIVATION_TYPE", positivationType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUpNavigation();
        // Extras load before any listener is attached, because validateToken and requestCall read
        // mMsisdn, mJwt and mPositivationType.
        loadExtras();
        setupTextWatcher();
        setupListeners();
        setupView();
    }

    public final void loadExtras() {
        Intent intent = getIntent();
        mPositivationType = (HomePrePositivationTypeBean) intent.getSerializableExtra("ARGS_POSITIVATION_TYPE");
        mJwt = intent.getStringExtra("ARGS_JWT");
        mMsisdn = intent.getStringExtra("ARGS_MSISDN");
    }

    public final void setupView() {
        setupTexts();
        mCodeEditText.clearFocus();
    }

    public final void setupListeners() {
        mCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action submits, and only when isValidForm holds; returning false
                // leaves the event unconsumed, so the editor still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isValidForm()) {
                        validateToken();
                    }
                }
                return false;
            }
        });
    }

    public final void setupTexts() {
        mTitleTextView.setText(R.string.moi_home_pre_auth_fixo_validate_title);
        mDoNotReceivedBtn.setText(R.string.moi_home_pre_auth_sms_validate_code_do_not_received);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.moi_home_pre_auth_title);
    }

    @Override
    public int getLayout() {
        return R.layout.moi_activity_home_pre_auth_validate_code;
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_continue_btn)
    public void onContinuePressed() {
        // The length is not checked again here; instead the text watcher disables this button
        // whenever the text is not exactly six characters.
        validateToken();
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    public void onDoNotReceivedTokenPressed() {
        // Asks the server to issue a new code using only the MSISDN and JWT; neither the typed
        // text nor the positivation type is sent.
        requestCall();
    }

    public final void setupTextWatcher() {
        // LengthFilter(6) blocks input past six characters. Together with isValidForm's != 6 test,
        // only a full code enables Continue: "12345" disables it and "123456" enables it.
        mCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button always reflects the
                // current text.
                if (isValidForm()) {
                    mContinueBtn.setEnabled(true);
                } else {
                    mContinueBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * mPositivationType must be non-null here, because its id is read directly while the request
     * body is built.
     */
    public final void validateToken() {
        showLoading();

        mValidateToken = new MOILegacyRestFactory(this)
                .getServices()
                .postHomePreValidateToken(new HomePreValidateToken(mMsisdn, mJwt, mPositivationType.id, mCodeEditText.getText().toString()));

        mValidateToken.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // Each callback returns at once for a cancelled call, so after cancelTasks no
                // navigation happens, no error is shown and the dialog is left alone.
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                navigateToHome();
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                // onError receives the HTTP response and onFailure receives the Throwable; both go
                // to MOPRequestErrorUtils with this activity as context.
                MOPRequestErrorUtils.handleOnError(MOIHomePreAuthFixoValidateCodeActivity.this, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthFixoValidateCodeActivity.this, t);
            }
        });
    }

    public final void requestCall() {
        showLoading();

        mRequestCall = new MOILegacyRestFactory(this)
                .getServices()
                .postHomePreRequestToken(new HomePreRequestToken(mMsisdn, mJwt));

        mRequestCall.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                if (call.isCanceled()) {
                    return;
                }
                // A new code was requested, so success only closes the dialog and leaves the
                // screen open for typing.
                hideLoading();
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                MOPRequestErrorUtils.handleOnError(MOIHomePreAuthFixoValidateCodeActivity.this, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthFixoValidateCodeActivity.this, t);
            }
        });
    }

    public final boolean isValidForm() {
        // Counts characters rather than digits, so any six characters pass.
        if (mCodeEditText.getText().toString().length() != 6) {
            return false;
        }
        return true;
    }

    public final void navigateToHome() {
        MOIHomeActivity.startNewTaskClearTask(mContext, null);
    }

    public final void showLoading() {
        // Each request opens its own dialog. Cancelling it runs cancelTasks, which stops whichever
        // requests are pending.
        mProgressDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTasks();
            }
        });
    }

    public final void hideLoading() {
        // Returns without error if no dialog was ever shown or it is already closed, so the
        // callbacks and onDestroy can all call it.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    public final void cancelTasks() {
        // Both fields are passed even when one request never started and that field is still null.
        MOIRetrofitUtils.executeCancel(mValidateToken, mRequestCall);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed first so it does not remain on a destroyed activity. Pending
        // calls are then cancelled, and their callbacks return early through the isCanceled
        // checks.
        hideLoading();
        cancelTasks();
    }
}
