/*
 * Lets a user enter a CPF and look up quick-access information for it. The field is masked as
 * ###.###.###-##, and every text change revalidates it through enableConfirmButton. That method
 * sets the sign-in button's enabled state and shows an inline error for a complete but invalid
 * value. Sign-in, from the button or the keyboard GO action, strips the mask, enqueues a Retrofit
 * call and shows a cancellable loading dialog. AuthCallback then either finishes and opens
 * MOIQuickAccessParentActivity with the response body, or shows a message in the error container.
 * The pending call is cancelled when the dialog is cancelled or the activity is destroyed.
 */
package br.com.bellalio.minhaoi.module.quickaccess.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.quickaccess.parent.MOIQuickAccessParentActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.util.ValidateCpf;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class MOIQuickAccessAuth extends MOIBaseActivity {

    @BindView(R.id.moi_quick_access_cpf_til)
    TextInputLayout mCpfTil;

    @BindView(R.id.moi_quick_access_cpf_edittext)
    EditText mCpfEditText;

    @BindView(R.id.moi_quick_access_signin_btn)
    Button mSignInBtn;

    @BindView(R.id.moi_quick_access_error_container)
    LinearLayout mErrorContainer;

    @BindView(R.id.moi_quick_access_error_text)
    TextView mErrorTextView;

    /**
     * Current lookup, kept so the dialog's cancel listener and onDestroy can cancel it; each
     * sign-in replaces it.
     */
    private Call<MOIQuickAccessAggregation> mAuthCall;

    /**
     * Starts this activity from any Context with no extras.
     */
    public static void startInstance(Context context){
        Intent i = new Intent(context,MOIQuickAccessAuth.class);
        context.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsWrapper.screenView(this, getString(R.string.analytics_moi_quick_access_auth));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_quick_access_auth);
        // Views must be bound before setupListeners and setupValues touch mCpfEditText and
        // mSignInBtn.
        ButterKnife.bind(this);
        handleButterknife();

        setupToolbar(getString(R.string.moi_quick_access_auth_title));

        setupListeners();

        setupValues();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any lookup still in flight, so its callbacks, which check isCanceled, do nothing
        // once the activity is gone.
        MOIRetrofitUtils.executeCancel(mAuthCall);
    }

    public void setupListeners(){

        // The mask inserts dots and a hyphen, so a complete value is 14 characters, for example
        // 123.456.789-09, which is the length enableConfirmButton checks.
        MaskEditTextChangedListener maskCPF = new MaskEditTextChangedListener("###.###.###-##", mCpfEditText);
        mCpfEditText.addTextChangedListener(maskCPF);

        mCpfEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revalidates on every edit, so the button state and inline error follow the
                // current text.
                mSignInBtn.setEnabled(enableConfirmButton());
            }
        });

        mCpfEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs the fill event only when focus leaves a field that is not empty.
                if (!TextUtils.isEmpty(mCpfEditText.getText().toString()) && !hasFocus) {
                    AnalyticsWrapper.event(mContext,
                            getString(R.string.analytics_moi_quick_access_auth),
                            getString(R.string.analytics_moi_quick_access_auth),
                            getString(R.string.analytics_events_quick_access_fill_user),
                            getString(R.string.analytics_event_label_fill));
                }

            }
        });

        // LISTENER DO TECLADO, AO APERTAR ENVIAR
        mCpfEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnviado = false;

                // Only the GO action is consumed, and only while the button is enabled, so the
                // keyboard cannot submit a CPF the validator rejects; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    if (mSignInBtn.isEnabled()) {
                        onLoginBtnClicked();
                        isEnviado = true;
                    }
                }
                return isEnviado;
            }
        });
    }

    public void setupValues(){
        // Sets the initial button state for whatever text the field holds when the screen is
        // created.
        mSignInBtn.setEnabled(enableConfirmButton());
    }

    /**
     * Returns ValidateCpf's verdict on the masked text and, as a side effect, shows the inline
     * error only when all 14 characters are present and the check fails. For example, a full value
     * that ValidateCpf rejects disables the button and shows the error, while 10 typed digits
     * disable it with no error.
     */
    private boolean enableConfirmButton() {
        boolean validou = false;
        validou = ValidateCpf.isCPF(mCpfEditText.getText().toString()) ? true : false;
        if (mCpfEditText.getText().length() == 14 && !validou) {
            mCpfTil.setErrorEnabled(true);
            mCpfTil.setError("Cpf inválido");
        } else {
            mCpfTil.setErrorEnabled(false);
            mCpfTil.setError(null);
        }
        return validou;
    }

    @OnClick(R.id.moi_quick_access_signin_btn)
    public void onLoginBtnClicked(){
        AnalyticsWrapper.event(mContext,
                getString(R.string.analytics_moi_quick_access_auth),
                getString(R.string.analytics_moi_quick_access_auth),
                getString(R.string.analytics_events_quick_access_enter),
                getString(R.string.analytics_event_label_click));

        // Clears the message from any earlier failed attempt before the new request starts.
        hideErrorContainer();

        // Cancelling the dialog cancels the call; the callbacks then see isCanceled and skip all
        // UI work.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MOIRetrofitUtils.executeCancel(mAuthCall);
                    }
                });

        // Removes the mask's dots and hyphen so only digits are sent; for example, 123.456.789-09
        // becomes 12345678909.
        mAuthCall = new MOIQuickAccessRestFactory(mContext).getServices().getQuickAccessInfo(mCpfEditText.getText().toString().replace(".","").replace("-",""));

        mAuthCall.enqueue(new AuthCallback());

    }

    @OnClick(R.id.moi_quick_access_signin_login_link)
    public void loginLinkBtnClicked(){
        finish();
    }

    @OnClick(R.id.moi_quick_access_signin_clicktocall_link)
    public void clickToCallLinkBtnClicked(){

        // Any failure to start the dial activity, such as no app handling ACTION_DIAL, is caught
        // and reported with a toast.
        try {

            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:55501"));
            mContext.startActivity(callIntent);

        } catch (Exception e) {

            Toast.makeText(mContext, "Não foi possível realizar a ligação.", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * An empty or null message hides the container instead of showing blank text.
     */
    private void showFieldErrors(String errorMessage){
        if (!TextUtils.isEmpty(errorMessage)){
            mErrorContainer.setVisibility(View.VISIBLE);
            mErrorTextView.setText(errorMessage);
        }else{
            mErrorContainer.setVisibility(View.GONE);
        }
    }

    private void hideErrorContainer(){
        mErrorContainer.setVisibility(View.GONE);
    }

    /**
     * Every callback first checks isCanceled, so nothing runs after the user or onDestroy has
     * cancelled the call.
     */
    private class AuthCallback extends RestCallback<MOIQuickAccessAggregation> {

        @Override
        public void onSuccess(Call<MOIQuickAccessAggregation> call, Response<MOIQuickAccessAggregation> response) {

            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // This activity finishes before the next one starts, so going back from
                // MOIQuickAccessParentActivity does not return to this form.
                finish();

                MOIQuickAccessParentActivity.startInstance(mContext,response.body());
            }

        }

        @Override
        public void onError(Call<MOIQuickAccessAggregation> call, Response<MOIQuickAccessAggregation> response) {

            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();

                try {
                    // Expects the error body to be JSON that maps to Message. Any exception while
                    // reading or parsing it falls back to the generic error text, and a parsed
                    // message with empty text hides the container.
                    Message error = GsonUtils.fromJson(response.errorBody().string(),Message.class);
                    showFieldErrors(error.getText());
                }catch (Exception e){
                    showFieldErrors(getString(R.string.MinhaOi_dialogMsgGenericError));
                }

            }

        }

        @Override
        public void onFailure(Call<MOIQuickAccessAggregation> call, Throwable t) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();

                // Only a socket timeout is reported as a missing connection; every other failure
                // gets the generic message.
                if (t instanceof SocketTimeoutException) {
                    showFieldErrors(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                }else{
                    showFieldErrors(getString(R.string.MinhaOi_dialogMsgGenericError));
                }

            }

        }

    }

}
