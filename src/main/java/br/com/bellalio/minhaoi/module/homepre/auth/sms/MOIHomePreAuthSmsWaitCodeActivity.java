package br.com.bellalio.minhaoi.module.homepre.auth.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.mobicaresmsretreiver.listener.OnRetrieveListener;
import com.example.mobicaresmsretreiver.utils.SMSRetreiverUtils;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity de Acompanhamento do SMS Retriever
 * Controla a activity de acompanhamente feito do recebimento de SMS
 */
public class MOIHomePreAuthSmsWaitCodeActivity extends MOIHomePreBaseActivity implements OnRetrieveListener {

    /**
     * Extra keys shared by start() and loadExtras(). Both sides must use these same constants.
     */
    public static final String ARGS_POSITIVATION_TYPE = "ARGS_POSITIVATION_TYPE";
    public static final String ARGS_JWT = "ARGS_JWT";
    public static final String ARGS_MSISDN = "ARGS_MSISDN";

    @BindView(R.id.moi_home_pre_auth_sms_wait_code_title_textview)
    TextView mTitleTextView;
    @BindView(R.id.moi_home_pre_auth_sms_wait_code_time_textview)
    TextView mTimerTextView;
    @BindView(R.id.moi_home_pre_auth_sms_wait_code_insert_code_textview)
    TextView mInsertCodeTextView;

    // Tipo logado
    public HomePrePositivationTypeBean mPositivationType;
    // Token de Authorizacao para request da API
    public String mJwt;
    // MSISDN logado
    public String mMsisdn;

    // token lido do SMS
    public String mToken;

    // Progress Dialog
    public MaterialDialog mProgressDialog;

    // Chamada de Servico para Validar Token de SMS
    public Call<Void> mValidateToken;
    // Chamada de Servio para o requerimento do token
    public Call<Void> mRequestSms;

    // Timer de Acompanhamento
    public CountDownTimer mTimer;

    /**
     * Navega para essa tela passando os parametros devidos
     * @param context Contexto de chamado
     * @param msisdn Msisdn logado
     * @param positivationType Tipo de positivacao
     * @param jwt JWT Logado
     */
    public static void start(Context context, String msisdn, HomePrePositivationTypeBean positivationType, String jwt){
        Intent i = new Intent(context, MOIHomePreAuthSmsWaitCodeActivity.class);
        i.putExtra(ARGS_MSISDN, msisdn);
        i.putExtra(ARGS_JWT, jwt);
        // The positivation type travels as a Serializable extra and loadExtras casts it back, so
        // the bean must stay Serializable.
        i.putExtra(ARGS_POSITIVATION_TYPE, positivationType);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Extras must load before setupView, which formats the title with
        // mMsisdn. They must also load before the retriever and the timer start.
        super.onCreate(savedInstanceState);

        // Container da ActionBar
        showUpNavigation();
        // Carrega Extras
        loadExtras();
        // Montar View
        setupView();
        // Inicia SMS Retriever
        initSmsRetriever();
        // Inicia Timer
        startTimer();
    }

    /**
     * Faz o parse dos argumentos
     */
    public final void loadExtras() {
        Intent extras = getIntent();
        // This is null if the extra was not passed. validateToken requires it, since it reads
        // mPositivationType.id.
        mPositivationType = (HomePrePositivationTypeBean) extras.getSerializableExtra(ARGS_POSITIVATION_TYPE);
        mJwt = extras.getStringExtra(ARGS_JWT);
        mMsisdn = extras.getStringExtra(ARGS_MSISDN);
    }

    /**
     * Monta View
     */
    public final void setupView(){
        mTitleTextView.setText(getString(R.string.moi_home_pre_auth_sms_wait_code_title, mMsisdn));
    }

    /**
     * Inicia o SMS Retriever
     */
    public final void initSmsRetriever(){
        // Requisita SMS para o Google
        final ConfigurationModel config = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        // With no stored configuration the pattern stays null and is handed to the retriever as
        // is.
        String pattern = null;
        if(config != null){
            pattern = config.findValueByKey("sms-prehome-pattern");
        }
        SMSRetreiverUtils.startSmsRetreiver(this, this, pattern);
    }

    /**
     * Metodo para iniciar Timer de Espera do Token
     */
    public void startTimer(){

        // Recebe a configuracao e inicia Timer
        final ConfigurationModel config = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        // The second argument is the fallback: 60000 ms total wait, with the insert-code link
        // shown after 10000 ms. Both values must parse as integers or Integer.valueOf throws
        // NumberFormatException.
        final Integer timerTime = Integer.valueOf(config != null ? config.findValueByKey("countdown-timer-millis", "60000") : "60000");
        final Integer showCodeScreenBtnAfter = Integer.valueOf(config != null ? config.findValueByKey("countdown-showbtn-timer-millis", "10000") : "10000");

        // Inicia View de Tempo
        mTimerTextView.setText(String.valueOf(timerTime / 1000));

        // Inicia Timer
        mTimer = new CountDownTimer(timerTime, 1000) {

            // Shows whole seconds left, truncated, so 59999 ms displays 59. With the defaults, the
            // link appears once fewer than 50000 ms remain, about 10 s in. Nothing hides it again,
            // even after the timer restarts.
            @Override
            public void onTick(long millisUntilFinished) {
                // Atualiza Timer da View
                mTimerTextView.setText(String.valueOf(millisUntilFinished / 1000));

                // Mostra botao para inserir codigo
                if(millisUntilFinished < timerTime - showCodeScreenBtnAfter){
                    mInsertCodeTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Set explicitly because the last onTick can leave a value of 1 or more on screen.
                mTimerTextView.setText("0");

                // Mostra dialog de Timeup
                showTimeUpDialog();
            }

        }.start();
    }

    /**
     * Valida o token com a API
     */
    public final void validateToken() {
        // Exibe Dialog
        showLoading();
        // Executa o servico
        mValidateToken = new MOILegacyRestFactory(this).getServices().postHomePreValidateToken(new HomePreValidateToken(mMsisdn, mJwt, mPositivationType.id, mToken));
        // Every callback returns early when the call was cancelled, by dismissing the loading
        // dialog or destroying the activity. That way no UI is touched after cancelTasks.
        mValidateToken.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Navega para Tela Inicial
                navigateToHome();
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Mostra mensagem de erro
                MOPRequestErrorUtils.handleOnError(MOIHomePreAuthSmsWaitCodeActivity.this, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Mostra mensagem de falha
                MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthSmsWaitCodeActivity.this, t);
            }
        });
    }

    /**
     * Requisita o servico de token
     */
    public final void requestSmsToken() {
        // Exibe Dialog
        showLoading();
        // Executa o servico
        mRequestSms = new MOILegacyRestFactory(this).getServices().postHomePreRequestToken(new HomePreRequestToken(mMsisdn, mJwt));
        // On success the same CountDownTimer restarts from the full timerTime.
        mRequestSms.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Inicia novamente o timer
                mTimer.start();
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Mostra mensagem de erro
                MOPRequestErrorUtils.handleOnError(MOIHomePreAuthSmsWaitCodeActivity.this, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Se Cancelado deve ignorar
                if(call.isCanceled()){
                    return;
                }

                // Fecha Dialog
                hideLoading();

                // Mostra mensagem de falha
                MOPRequestErrorUtils.handleOnFailure(MOIHomePreAuthSmsWaitCodeActivity.this, t);
            }
        });
    }

    /**
     * Navega para a Tela inicial da Aplicacao
     */
    public final void  navigateToHome() {
        // manda pra home
        MOIHomeActivity.startNewTaskClearTask(mContext, null);
    }

    /**
     * Exibe o dialog de carregamento; ao cancelar, cancela as requisicoes.
     */
    public final void showLoading() {
        // Each call replaces mProgressDialog, so hideLoading only dismisses the latest dialog.
        // Cancelling the dialog cancels both pending calls.
        mProgressDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTasks();
            }
        });
    }

    public final void hideLoading() {
        // Se existe progress dialog
        // The dialog is null before the first request. Skip dismissing one that is no longer
        // showing.
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Exibe Dialog de Time Up
     */
    public void showTimeUpDialog() {
        // Mostra dialog de positiva
        DialogUtils.showDialog(this,
                getString(R.string.moi_home_pre_auth_sms_wait_code_timeup_dialog_title),
                getString(R.string.moi_home_pre_auth_sms_wait_code_timeup_dialog_message),
                getString(R.string.moi_home_pre_auth_sms_wait_code_timeup_dialog_positive_btn),
                (dialog1, which) -> onInsertCodePressed(),
                getString(R.string.moi_home_pre_auth_sms_wait_code_timeup_dialog_negative_btn),
                (dialog, which) -> requestSmsToken(), false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.moi_home_pre_auth_title);
    }

    /**
     * The binding class wires this to the insert-code text view. The time-up dialog calls it too.
     * Finishing removes this screen from the back stack, and onDestroy then stops the timer and
     * the requests.
     */
    @OnClick(R.id.moi_home_pre_auth_sms_wait_code_insert_code_textview)
    public void onInsertCodePressed(){
        // Navega para a Activity que inserir o codigo manualmente
        MOIHomePreAuthSmsValidateCodeActivity.start(MOIHomePreAuthSmsWaitCodeActivity.this, mMsisdn, mPositivationType, mJwt);

        // Finaliza Activity
        finish();
    }

    /**
     * Cancela Requests
     */
    public final void cancelTasks(){
        // Either field is still null if that request never ran.
        MOIRetrofitUtils.executeCancel(mValidateToken, mRequestSms);
    }

    @Override
    public void onDestroy() {
        // Dismiss the dialog before the window goes. Cancel the calls so their callbacks return on
        // isCanceled. Stop the timer so onFinish can't open the time-up dialog on a finished
        // activity.
        super.onDestroy();

        // Fecha loading se estiver aberto
        hideLoading();
        // Cancels Requests
        cancelTasks();
        // Cancels Timer
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    public void onRetrieveSuccess(String token) {
        // The token read from the SMS is kept for validateToken, which sends it with the msisdn,
        // JWT and positivation type id.
        mToken = token;
        validateToken();
    }

    @Override
    public void onRetrieveError(String message) {

    }

    @Override
    public void onStartRetrieveError(String message) {

    }

    @Override
    public int getLayout() {
        return R.layout.moi_actibity_home_pre_auth_sms_wait_code;
    }
}
