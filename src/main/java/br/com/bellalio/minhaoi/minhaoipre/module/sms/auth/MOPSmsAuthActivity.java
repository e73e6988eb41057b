/*
 * Runs SMS-based authentication for a phone number. onCreate reads the number and challenge URL
 * from the intent, builds an SMS receiver and asks the presenter to send the auth request. From
 * then on the presenter drives the screen through the contract: it sets the title, starts the
 * countdown, authenticates when the receiver reports a code, and navigates to the code, home or
 * error screens. The receiver is registered only between onResume and onPause. The timer and the
 * presenter's pending calls are cancelled in onDestroy.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.auth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.code.MOPSmsCodeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.error.MOPErrorActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MOPSmsAuthActivity extends MOPBaseActivity implements MOPSmsAuthContract.View {

    private String msisdn;
    private String authUrl;

    @BindView(R.id.mop_sms_auth_received_btn)
    Button mReceivedBtn;

    @BindView(R.id.mop_balance_main_expiration)
    TextView mTitleTextView;

    @BindView(R.id.mop_sms_auth_timer_textview)
    TextView mTimerTextView;

    MOPSmsAuthPresenter presenter;

    private MOPSmsBroadcastReceiver smsBroadcastReceiver;
    CountDownTimer mTimer;

    /**
     * The msisdn and challenge URL travel under fixed keys that loadExtras reads back. The
     * optional bundle is merged into the same extras and later handed on to the code and home
     * screens.
     */
    public static void startInstance(Context context, String challengeUrl, String msisdn, Bundle bundle) {
        Intent intent = new Intent(context, MOPSmsAuthActivity.class);
        intent.putExtra("ARGS_MSISDN", msisdn);
        intent.putExtra("ARGS_REQUEST_AUTH_URL", challengeUrl);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_sms_auth);
        handleButterknife();
        setupToolbar();
        setupPresenter();
        // Extras must be loaded before the request below, which uses msisdn and authUrl. The
        // receiver must also exist before onResume registers it.
        loadExtras();
        loadReceivers();

        presenter.sendSmsAuthRequest(mContext, msisdn, authUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 places this receiver ahead of lower-priority receivers for SMS_RECEIVED.
        // Registering here and unregistering in onPause keeps it live only while the screen is in
        // front.
        filter.setPriority(1000);
        registerReceiver(smsBroadcastReceiver, filter);
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (smsBroadcastReceiver != null)
            unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void setTitleText(String title) {
        // The title is split at index 10 into two format arguments, so it needs at least 10
        // characters or substring throws. For a 12-character title, the first part is characters 0
        // to 9 and the second part is the last two.
        mTitleTextView.setText(String.format(getString(R.string.mop_sms_auth_screen_title), title.substring(0, 10), title.substring(10)));
    }

    @Override
    public void setTitleTextUnformatted(String title) {
        mTitleTextView.setText(String.format(getString(R.string.mop_sms_auth_screen_title_unformatted), title));
    }

    private void loadExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                msisdn = bundle.getString("ARGS_MSISDN");
                authUrl = bundle.getString("ARGS_REQUEST_AUTH_URL");
            }
        }
    }

    private void loadReceivers() {
        // The code the receiver reports is sent straight to the presenter, together with the
        // msisdn read from the extras.
        smsBroadcastReceiver = MOPSmsBroadcastReceiver.newInstance(new MOPSmsBroadcastReceiver.OnAuthenticateListener() {
            @Override
            public void onAuthenticate(String smsCode) {
                presenter.authenticate(msisdn, smsCode);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from calling the presenter after the screen is gone.
        // Pending calls are cancelled before the view is unbound.
        if(mTimer != null)
            mTimer.cancel();
        presenter.cancelCalls();
        presenter.unbindView();
    }

    @Override
    public void requestSmsAuth() {
        presenter.sendSmsAuthRequest(mContext, msisdn, authUrl);
    }

    @Override
    public void showTimeUpDialog() {
        // The dialog cannot be dismissed, so the user must pick one of the two buttons, and the
        // choice is reported to the presenter.
        new MaterialDialog.Builder(mContext)
                .title(R.string.mop_sms_auth_screen_timeup_dialog_title)
                .content(R.string.mop_sms_auth_screen_timeup_dialog_message)
                .positiveText(R.string.mop_sms_auth_screen_timeup_dialog_positive_btn)
                .negativeText(R.string.mop_sms_auth_screen_timeup_dialog_negative_btn)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.timeUpDialogPositiveBtnClicked();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.timeUpDialogNegativeBtnClicked();
                    }
                })
                .show();
    }

    @OnClick(R.id.mop_sms_auth_received_btn)
    public void receivedBtnClicked() {
        navigateToCodeActivity();
    }

    @Override
    public void navigateToCodeActivity() {
        // The original extras, including any bundle from startInstance, are forwarded. This screen
        // is then finished, so Back does not return to it.
        MOPSmsCodeActivity.startInstance(this, msisdn, getIntent().getExtras());
        finish();
    }

    @Override
    public void navigateToHomeActivity() {
        // Unlike the code and error navigations, this one does not finish the activity.
        MOPHomeActivity.startInstanceCallHome(mContext, getIntent().getExtras());
    }

    @Override
    public void navigateToErrorActivity(Message message) {
        MOPErrorActivity.startInstance(mContext, message);
        finish();
    }

    @Override
    public void startTimer(final int timerTime, final int showCodeScreenBtnAfter) {
        // timerTime is in milliseconds and is shown as whole seconds, and each one-second tick
        // redraws the remaining seconds.
        mTimerTextView.setText(String.valueOf(timerTime / 1000));

        mTimer = new CountDownTimer(timerTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimerTextView.setText(String.valueOf(millisUntilFinished / 1000));
                // The button appears once showCodeScreenBtnAfter milliseconds have passed and then
                // stays visible. With timerTime 60000 and showCodeScreenBtnAfter 20000, it shows
                // on the first tick with under 40000 ms left.
                if (millisUntilFinished < (timerTime - showCodeScreenBtnAfter)) {
                    mReceivedBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                mTimerTextView.setText(String.valueOf("0"));
                // The presenter is told the time is up and chooses the next step.
                presenter.timerTimeUp();
            }
        }.start();
    }

    @Override
    public void requestHome() {
        presenter.requestHome(mContext, msisdn);
    }

    private void setupPresenter() {
        presenter = new MOPSmsAuthPresenter(this);
        presenter.bindView(this);
    }
}
