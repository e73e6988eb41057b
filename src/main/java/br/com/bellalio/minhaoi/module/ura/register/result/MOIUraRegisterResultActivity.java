/*
 * Shows the outcome of a URA registration and lets the user move on from it. startInstance packs a
 * type, the registration and the server message into the intent, and onCreate binds the views,
 * reads those extras back and builds one of two variants. For "URA_PASSWORD" it shows a success
 * header with a wait countdown that reveals the continue button; otherwise it shows a warning
 * header with an email resend option. Continue fetches the app configuration, stores the user
 * token header and routes by the config's flags, while resend posts the email again and starts a
 * 30 second cooldown.
 */
package br.com.bellalio.minhaoi.module.ura.register.result;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.ConfigsAggregation;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.LoginAccount;
import br.com.bellalio.minhaoi.model.MOIUraRegister;
import br.com.bellalio.minhaoi.model.MOIUraRegisterResendEmailRequest;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.MOIHomePreActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.module.ura.register.warn.MOIUraRegisterWarnActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.ProtocolUtil;
import br.com.bellalio.oi.shared.util.PreferencesUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOIUraRegisterResultActivity extends MOIBaseActivity {

    /**
     * Extra keys shared by startInstance and loadExtras; both sides must use the same key for a
     * value to round trip.
     */
    private static final String ARGUMENT_URA_TYPE = "ARGUMENT_URA_TYPE";
    private static final String EXTRA_URA_REGISTER = "EXTRA_URA_REGISTER";
    private static final String EXTRA_URA_RESPONSE = "EXTRA_URA_RESPONSE";

    /**
     * Kept so cancelTasks and the loading dialog's cancel listener can stop the request; each new
     * request replaces it.
     */
    public Call<ConfigsAggregation> mConfigCall;
    /**
     * Filled by loadExtras and read by setupScreen and the request methods, so they must be set
     * before the screen is built.
     */
    public String mUraType;
    public MOIUraRegister mUraRegister;
    public Message mUraResponse;

    @BindView(R.id.moi_ura_register_result_icon)
    ImageView moiUraRegisterResultIcon;
    @BindView(R.id.moi_ura_register_result_title)
    TextView moiUraRegisterResultTitle;
    @BindView(R.id.moi_ura_register_result_text)
    TextView moiUraRegisterResultText;
    @BindView(R.id.moi_ura_register_result_resend_container)
    LinearLayout moiUraRegisterResultResendContainer;
    @BindView(R.id.moi_ura_register_result_email_resend_label)
    TextView moiUraRegisterResultResendTitle;
    @BindView(R.id.moi_ura_register_result_email_resend_btn)
    TextView moiUraRegisterResultResendBtn;
    @BindView(R.id.moi_ura_register_result_timer_count)
    TextView moiUraRegisterResultTimerCount;
    @BindView(R.id.moi_ura_register_result_timer)
    ProgressBar moiUraRegisterResultTimer;
    @BindView(R.id.moi_ura_register_result_timer_container)
    ConstraintLayout moiUraRegisterResultTimerContainer;
    @BindView(R.id.moi_ura_register_result_continue_btn)
    Button moiUraRegisterResultContinueBtn;

    /**
     * Kept so the resend dialog's cancel listener and cancelTasks can stop the latest resend
     * request.
     */
    public Call<Message> mResendEmailCall;

    /**
     * Both timers write to views on every tick; they are held so onDestroy can stop them.
     */
    private CountDownTimer mWaitTimer;
    private CountDownTimer mResendTimer;

    /**
     * Opens this screen with the given values stored as intent extras; uraRegister and uraResponse
     * travel as Serializable, and uraType decides which variant setupScreen builds.
     */
    public static void startInstance(Context context, String uraType, MOIUraRegister uraRegister,
                                     Message uraResponse) {
        Intent intent = new Intent(context, MOIUraRegisterResultActivity.class);
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_URA_TYPE, uraType);
        arguments.putSerializable(EXTRA_URA_REGISTER, uraRegister);
        arguments.putSerializable(EXTRA_URA_RESPONSE, uraResponse);
        intent.putExtras(arguments);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_ura_register_result);

        // Views must be bound before setupScreen writes to them; ButterKnife locates
        // MOIUraRegisterResultActivity_ViewBinding for this class.
        ButterKnife.bind(this);

        handleButterknife();

        // Extras must be loaded before setupScreen, which reads mUraType and the response message.
        loadExtras();

        setupScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the calls and timers here keeps their callbacks from writing to this activity's
        // views after it is destroyed.
        cancelTasks();

        if (mWaitTimer != null) {
            mWaitTimer.cancel();
        }
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
    }

    public final void loadExtras() {
        // With no extras the fields stay null; setupScreen reads the response message in both
        // variants, so a message must always be passed.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mUraType = getIntent().getStringExtra(ARGUMENT_URA_TYPE);
            mUraRegister = (MOIUraRegister) getIntent().getSerializableExtra(EXTRA_URA_REGISTER);
            mUraResponse = (Message) getIntent().getSerializableExtra(EXTRA_URA_RESPONSE);
        }
    }

    public final void setupScreen() {
        // Only the exact string "URA_PASSWORD" selects the success variant; any other value,
        // including null, shows the warning header and the resend container. The success variant
        // also needs mUraRegister with a waiting time for the countdown.
        if ("URA_PASSWORD".equals(mUraType)) {
            setupTimer();
            setupTitle(R.drawable.moi_ic_ura_form_check, R.color.moi_theme_result_screen_title_success_font_color,
                    mUraResponse.getTitle());
            moiUraRegisterResultText.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setupTitle(R.drawable.moi_ic_ura_form_warning, R.color.mop_color_orange_text,
                    mUraResponse.getTitle());
            moiUraRegisterResultResendContainer.setVisibility(View.VISIBLE);
        }

        // Turns each literal backslash-n pair in the server text into a real line break, so text
        // sent as "Line one\nLine two" with an escaped newline shows on two lines.
        moiUraRegisterResultText.setText(mUraResponse.getText().replace("\\n", "\n"));
    }

    /**
     * Uses the same color resource for the icon tint and the title text, so both match the chosen
     * variant.
     */
    public final void setupTitle(int drawable, int color, String title){
        moiUraRegisterResultIcon.setImageResource(drawable);
        moiUraRegisterResultIcon.setColorFilter(ContextCompat.getColor(mContext, color));
        moiUraRegisterResultTitle.setTextColor(ContextCompat.getColor(mContext, color));
        moiUraRegisterResultTitle.setText(title);
    }

    /**
     * The waiting time is in seconds and the bar works in milliseconds: for a waiting time of 30
     * the bar's max is 30000 and the label starts at 30.
     */
    public final void setupTimer() {
        moiUraRegisterResultTimerContainer.setVisibility(View.VISIBLE);
        moiUraRegisterResultTimer.setMax(mUraRegister.getWaitingTime().intValue() * 1000);
        moiUraRegisterResultTimerCount.setText(String.valueOf(mUraRegister.getWaitingTime()));

        // A 1 millisecond interval asks for ticks as often as the timer can deliver them, so the
        // bar shrinks smoothly. Each tick sets the progress to the remaining milliseconds and the
        // label to whole seconds, truncated, so 29999 ms left shows 29.
        mWaitTimer = new CountDownTimer(mUraRegister.getWaitingTime().intValue() * 1000, 1) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;

                moiUraRegisterResultTimer.setProgress((int) millisUntilFinished);
                moiUraRegisterResultTimerCount.setText(String.valueOf((int) seconds));
            }

            // When the wait ends, the countdown is replaced by the continue button.
            public void onFinish() {
                moiUraRegisterResultTimerContainer.setVisibility(View.GONE);
                moiUraRegisterResultContinueBtn.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        MOIQuickAccessHubActivity.startInstance(mContext);
    }

    @OnClick({R.id.moi_ura_register_result_continue_btn})
    public void onContinueBtnPressed() {
        requestConfig();
    }

    @OnClick({R.id.moi_ura_register_result_email_resend_btn})
    public void onResendEmailBtnPressed() {
        requestEmail();
    }

    /**
     * Shows a loading dialog whose cancel stops both pending calls, then requests the
     * configuration for the LOGIN account type; the result arrives in ConfigsCallback.
     */
    public final void requestConfig() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.MinhaOi_dialogTitleWait,
                R.string.MinhaOi_dialogMsgAuthenticating, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelTasks();
                    }
                });

        mConfigCall = new MOILegacyRestFactory(mContext).getServices()
                .getMinhaOiConfig(LoginAccount.Type.LOGIN.getLabel());
        mConfigCall.enqueue(new ConfigsCallback());
    }

    public final void requestEmail() {
        // Unlike the dialog in requestConfig, cancelling this one stops only the resend call.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MOIRetrofitUtils.executeCancel(mResendEmailCall);
                    }
                });

        // The resend targets the email stored in the registration passed to this screen.
        MOIUraRegisterResendEmailRequest request = new MOIUraRegisterResendEmailRequest(mUraRegister.getEmail());

        mResendEmailCall = new MOILegacyRestFactory(mContext).getServices().postResendEmail(request);
        mResendEmailCall.enqueue(new ResendEmailCallback());
    }

    /**
     * Cancels whichever config and resend calls have been started; callbacks of a cancelled call
     * check isCanceled and return without touching the UI.
     */
    public final void cancelTasks() {
        MOIRetrofitUtils.executeCancel(mConfigCall, mResendEmailCall);
    }

    /**
     * Request Callbacks
     */
    public class ConfigsCallback extends RestCallback<ConfigsAggregation> {
        /**
         * The constructor is private, so only this activity creates these callbacks, one new
         * instance per request.
         */
        private ConfigsCallback() {}

        @Override
        public void onSuccess(Call<ConfigsAggregation> pCall, Response<ConfigsAggregation> pResponse) {
            // A call cancelled through the loading dialog or onDestroy must neither navigate nor
            // store anything.
            if (pCall.isCanceled()) {
                return;
            }

            // The body is read without a null check, so a successful response is expected to carry
            // a configuration.
            ConfigsBean configResponse = pResponse.body().getConfigs();

            Hawk.put("PREF_MOI_HOME", configResponse);

            ProtocolUtil.handleProtocolInfo(getApplicationContext(), configResponse);

            // User info is saved as JSON only when present, so a config without it leaves any
            // earlier saved value untouched.
            if (configResponse.userInfo != null)
                PreferencesUtils.savePreference(getApplicationContext(),
                        R.string.pref_userinfo_json, GsonUtils.toJson(configResponse.getUserInfo()));

            // Flags are checked in a fixed order: pre-home, then URA, then fiber only, with the
            // home screen as fallback; a config with several flags set goes to the first match.
            // Every branch stores the token header before navigating, prefixed so that header
            // value abc becomes "TOKEN abc", and skips storing when the header is missing or
            // empty.
            if (configResponse.isPreHome()) {
                String token = pResponse.headers().get("X-MIP-USER-TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                }

                MOIHomePreActivity.start(mContext, configResponse.preHome);
            } else if (configResponse.isUra()) {
                String token = pResponse.headers().get("X-MIP-USER-TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                }

                // This branch opens the warning screen with the config's pre-home data and its
                // registration details.
                MOIUraRegisterWarnActivity.newInstanceClearTop(mContext, configResponse.preHome, configResponse.getRegisterUra());
            } else if (configResponse.isFiberOnly()) {
                String token = pResponse.headers().get("X-MIP-USER-TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                }

                MOIFiberOiEActivity.startInstance(mContext, null, MOIFiberOiEActivity.OiEEntryPoint.LOGIN);
            } else {
                String token = pResponse.headers().get("X-MIP-USER-TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                }

                MOIHomeActivity.startNewTaskClearTask(mContext, null);
            }

            // The dialog is dismissed only after the chosen screen has been started.
            mLoadingDialog.dismiss();
        }

        @Override
        public void onError(Call<ConfigsAggregation> call, Response<ConfigsAggregation> pResponse) {
            if (call.isCanceled()) {
                return;
            }
            // Server errors and transport failures both close the dialog first, then hand the
            // response or the thrown error to the shared error handlers.
            mLoadingDialog.dismiss();
            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, pResponse);
        }

        @Override
        public void onFailure(Call<ConfigsAggregation> call, Throwable pError) {
            if (call.isCanceled()) {
                return;
            }
            mLoadingDialog.dismiss();
            MOIRequestErrorUtils.handleOnFailure(mContext, pError);
        }
    }

    public class ResendEmailCallback extends RestCallback<Message> {
        private ResendEmailCallback() {}

        @Override
        public void onSuccess(Call<Message> call, Response<Message> response) {
            if (call.isCanceled())
                return;

            // The cooldown starts whether or not a message is shown; the dialog appears only when
            // the body is present.
            mLoadingDialog.dismiss();

            Message responseBody = response.body();
            if (responseBody != null)
                DialogUtils.showDialog(mContext, responseBody.getTitle(), responseBody.getText());

            // Hiding the button keeps a second resend from starting while the cooldown runs, and
            // the label is set to 30 before the timer's first tick.
            moiUraRegisterResultResendBtn.setVisibility(View.GONE);

            moiUraRegisterResultResendTitle.setText(String.format(getString(R.string.moi_ura_register_result_resend_timer), "30"));

            // Counts 30 seconds in 1 second steps. Remaining milliseconds are truncated to
            // seconds, so a tick at 29000 ms shows 29, and onFinish brings back the button and the
            // resend question.
            mResendTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;

                    moiUraRegisterResultResendTitle.setText(String.format(getString(R.string.moi_ura_register_result_resend_timer),
                            String.valueOf(seconds)));
                }

                public void onFinish() {
                    moiUraRegisterResultResendBtn.setVisibility(View.VISIBLE);

                    moiUraRegisterResultResendTitle.setText(getString(R.string.moi_ura_register_result_resend_question));
                }
            }.start();
        }

        @Override
        public void onError(Call<Message> call, Response<Message> response) {
            // Handled as in the config callback: ignored when cancelled, otherwise the dialog
            // closes and the shared error handler takes over.
            if (call.isCanceled())
                return;

            mLoadingDialog.dismiss();
            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);

        }

        @Override
        public void onFailure(Call<Message> call, Throwable error) {
            if (call.isCanceled())
                return;

            mLoadingDialog.dismiss();
            MOIRequestErrorUtils.handleOnFailure(mContext, error);
        }
    }
}
