package br.com.bellalio.minhaoi.module.homepre.auth.sms;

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

/**
 * <p>
 * Realiza a validação do PIN recebido via SMS para prosseguir para a Home
 * </p>
 *
 */
public class MOIHomePreAuthSmsValidateCodeActivity extends MOIHomePreBaseActivity {

    @BindView(R.id.moi_home_pre_auth_validate_code_code_edittext)
    EditText mCodeEditText;

    @BindView(R.id.moi_home_pre_auth_validate_code_continue_btn)
    Button mContinueBtn;

    @BindView(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    Button mDoNotReceivedBtn;

    @BindView(R.id.moi_home_pre_auth_validate_code_title_textview)
    TextView mTitleTextView;

    // Instancia do loading
    public MaterialDialog mProgressDialog;

    // Função RequestCodeSms
    public Call<Void> mRequestSms;

    // Função validateToken
    public Call<Void> mValidateToken;

    // JWT enviado pelo backend
    public String mJwt;

    // Msisdn selecionado para autenticação
    public String mMsisdn;

    // Bean contendo as informações recebidas do backend
    public HomePrePositivationTypeBean mPositivationType;

    /**
     * Inicia a Activity e carrega os parâmetros na Intent
     *
     * @param context
     * @param msisdn
     * @param jwt
     * @param homePrePositivationTypeBean
     */
    public static void start(Context context, String msisdn, HomePrePositivationTypeBean homePrePositivationTypeBean, String jwt) {
        // These keys must match the ones read in loadExtras.
        Intent startIntent = new Intent(context, MOIHomePreAuthSmsValidateCodeActivity.class);
        startIntent.putExtra("ARGS_MSISDN", msisdn);
        startIntent.putExtra("ARGS_JWT", jwt);
        startIntent.putExtra("ARGS_POSITIVATION_TYPE", homePrePositivationTypeBean);

        context.startActivity(startIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Ativa o botão de voltar na toolbar
        showUpNavigation();

        // Extras must be loaded before any step that sends requests using mMsisdn, mJwt or
        // mPositivationType.
        loadExtras();
        setupTextWatcher();
        setupListeners();
        setupView();
    }

    //region setupView: Metodos para exibir a view com o fluxo correto
    /**
     * Carrega os extras necessários para exibir
     * e dar continuidade na segunda etapa
     *
     */
    public final void loadExtras() {
        Intent intent = getIntent();

        // Null when the activity is not started via start(); validateToken dereferences
        // mPositivationType.id.
        mPositivationType = (HomePrePositivationTypeBean) intent.getSerializableExtra("ARGS_POSITIVATION_TYPE");
        mJwt = intent.getStringExtra("ARGS_JWT");
        mMsisdn = intent.getStringExtra("ARGS_MSISDN");
    }

    /**
     * Realiza as configurações da View de acordo com o fluxo a ser representado
     */
    public final void setupView() {
        setupTexts();
        mCodeEditText.clearFocus();
    }

    /**
     * Realiza as configurações para de listeners para exibição do componente
     */
    public final void setupListeners() {
        mCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action submits, and only with a 6-character code.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isValidForm()) {
                        validateToken();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Busca os textos do XML e insere em cada um dos IDs tratando o SMS
     */
    public final void setupTexts() {
        mTitleTextView.setText(R.string.moi_home_pre_auth_sms_validate_code_title);
        mDoNotReceivedBtn.setText(R.string.moi_home_pre_auth_sms_validate_code_do_not_received);
    }

    //endregion

    //region validateToken
    /**
     * Captura o evente do clique do botão de continuar
     *
     */
    @OnClick(R.id.moi_home_pre_auth_validate_code_continue_btn)
    public void onContinuePressed() {
        // There is no length check here; the button's enabled state, updated by the watcher on
        // each text change, is the guard.
        validateToken();
    }

    /**
     * Captura o evente do clique de não ter recebido o token via SMS
     *
     */
    @OnClick(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    public void onDoNotReceivedTokenPressed() {
        requestSmsToken();
    }

    /**
     * Monitora e troca o estado do botão de continuar
     */
    public final void setupTextWatcher() {
        // Caps input at 6 characters, so isValidForm's exact-length test is reachable: pasting
        // "12345678" keeps "123456".
        mCodeEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled exactly when the field holds 6 characters.
                if (isValidForm()) {
                    mContinueBtn.setEnabled(true);
                } else {
                    mContinueBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Estapa "validateToken": realiza a requisição do token para o backend
     * e trata a resposta para navegar para a Home do aplicativo
     * ou exibir o motivo dele não estar rodando (como erro por ex.)
     *
     */
    public final void validateToken() {
        showLoading();

        // Sends the number, JWT, positivation id and the typed code together in a single request.
        mValidateToken = new MOILegacyRestFactory(this)
                .getServices()
                .postHomePreValidateToken(new HomePreValidateToken(mMsisdn, mJwt, mPositivationType.id, mCodeEditText.getText().toString()));
        mValidateToken.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // Cancelled calls skip all UI work, including navigation to the Home.
                if (!call.isCanceled()) {

                    hideLoading();

                    navigateToHome();
                }
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {

                    hideLoading();

                    MOPRequestErrorUtils.handleOnError(MOIHomePreAuthSmsValidateCodeActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {

                    hideLoading();

                    MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthSmsValidateCodeActivity.this, t);
                }
            }
        });
    }

    /**
     * Refaz a requisição do requestToken
     */
    public final void requestSmsToken() {
        showLoading();

        // Asks for a new SMS for the same number. On success it moves to the waiting screen and
        // closes this one.
        mRequestSms = new MOILegacyRestFactory(this)
                .getServices()
                .postHomePreRequestToken(new HomePreRequestToken(mMsisdn, mJwt));
        mRequestSms.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {

                    hideLoading();

                    navigateToNextStepRequestToken();
                }
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {

                    hideLoading();

                    MOPRequestErrorUtils.handleOnError(MOIHomePreAuthSmsValidateCodeActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {

                    hideLoading();

                    MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthSmsValidateCodeActivity.this, t);
                }
            }
        });
    }

    /**
     * Realiza a validação do código digito como match de 6 digitos
     *
     * @return boolean onde caso verdadeiro confirma que os digitos são correspondes a 6, falso, incompativel
     */
    public final boolean isValidForm() {
        // Only the length is checked, so any 6 characters pass.
        return mCodeEditText.getText().toString().length() == 6;
    }

    /**
     * Navega para a home do aplicativo, começa novo e limpa anteriores
     */
    public final void navigateToHome() {
        // Starts the Home as a new task, clearing the previous ones, with no extra data.
        MOIHomeActivity.startNewTaskClearTask(mContext, null);
    }
    //endregion

    //region showLoading: / hideLoading
    public final void showLoading() {
        // Unlike the fragment, this uses the overload without the trailing boolean.
        mProgressDialog = DialogUtils.showLoadingDialog(
                this,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelTasks();
                    }
                });
    }

    public final void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    //endregion

    /**
     * Navega para proxima etapa em caso de nova requisição
     *
     */
    public final void navigateToNextStepRequestToken() {
        MOIHomePreAuthSmsWaitCodeActivity.start(this, mMsisdn, mPositivationType, mJwt);
        // Finishing here means the waiting screen replaces this one instead of stacking on top of
        // it.
        finish();
    }

    public final void cancelTasks() {
        // Cancels both calls; either one may still be null if it was never made.
        MOIRetrofitUtils.executeCancel(mValidateToken, mRequestSms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog and cancels pending calls so no callback reaches a destroyed
        // activity.
        hideLoading();
        cancelTasks();
    }

    /**
     * Coloca um título na toolbar da activity que contem o include
     *
     * @return a referencia String da resource que deve conter o titulo
     */
    @Override
    public String getToolbarTitle() {
        return getString(R.string.moi_home_pre_auth_title);
    }

    /**
     * Layout principal
     *
     * @return a referencia do layout do XML
     */
    @Override
    public int getLayout() {
        return R.layout.moi_activity_home_pre_auth_validate_code;
    }
}
