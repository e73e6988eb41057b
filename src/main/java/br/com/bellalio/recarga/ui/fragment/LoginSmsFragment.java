/*
 * Runs the SMS sign-in step. It waits for the RECEIVE_SMS permission, then shows the formatted
 * phone number, asks the configuration service for a token at the passed URL and listens for
 * incoming SMS while resumed. When a matching SMS arrives from a short sender, the receiver puts
 * the extracted code into mSmsCode, and executeAuthentication stores the number and an encoded
 * authorization header in Preferences and opens the home screen. The token call's outcome is
 * reported through a success or error log call whose response is ignored. Denying the permission
 * or pressing back clears preferences and returns to the launch screen.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MsisdnAggregation;
import br.com.bellalio.recarga.model.aggregation.NullAggregation;
import br.com.bellalio.recarga.network.NullRestCallback;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.LaunchActivity;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.dialog.SimpleAlertDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.io.IOException;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

public class LoginSmsFragment extends BaseFragment {

    private static final String ARGS_MSISDN = "ARGS_MSISDN";
    private static final String ARGS_REQUEST_AUTH_URL = "ARGS_REQUEST_AUTH_URL";

    private String mMsisdn;
    private String mRequestAuthUrl;
    /**
     * Code extracted from the received SMS; the receiver sets it right before calling
     * executeAuthentication, which reads it.
     */
    private String mSmsCode;

    @BindView(R.id.textview_sms_sign_in_description)
    TextView mSmsSignInDescriptionTextView;

    @BindView(R.id.edittext_sms_code)
    EditText mSmsCodeEditText;

    private DefaultProgressDialog mProgressDialog;
    /**
     * Created in initializeUi only after the permission is granted, so it stays null until then;
     * onPause checks for that.
     */
    private SmsBroadcastReceiver mSmsBroadcastReceiver;

    private Call<NullAggregation> mConfigurationCall;
    /**
     * Shared by the success and error log calls, so only the most recent one is kept for
     * cancellation.
     */
    private Call<NullAggregation> mAccessRestCall;

    /**
     * Both values travel in the arguments so they survive fragment re-creation; later code
     * prepends "55" to msisdn before sending it.
     */
    public static LoginSmsFragment newInstance(String msisdn, String requestAuthUrl) {
        LoginSmsFragment fragment = new LoginSmsFragment();

        Bundle args = new Bundle();
        args.putString(ARGS_MSISDN, msisdn);
        args.putString(ARGS_REQUEST_AUTH_URL, requestAuthUrl);

        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            mRequestAuthUrl = getArguments().getString(ARGS_REQUEST_AUTH_URL);
            mMsisdn = getArguments().getString(ARGS_MSISDN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sms, container, false);
        ButterKnife.bind(this, view);

        loadArguments();

        // UI setup and the token request run only from the granted callback, so the progress
        // dialog and receiver exist only once permission is held; on denial preferences are
        // cleared and the launch screen starts.
        PermissionValidator.with(getActivity())
            .setTitle(R.string.permission_receive_sms_title)
            .setMessage(R.string.permission_receive_sms_message)
            .setDeniedMessage(R.string.permission_receive_sms_denied_message)
            .setPermission(Manifest.permission.RECEIVE_SMS)
            .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    initializeUi();
                    makeRequest();
                }
            })
            .setOnPermissionDeniedListener(new OnPermissionDeniedListener() {
                @Override
                public void onPermissionDenied() {
                    LaunchActivity.clearPreferencesAndStartActivity(getActivity());
                }
            })
            .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
            .validate();

        return view;
    }

    /**
     * Must run before makeRequest, which shows the mProgressDialog created here; the description
     * is a string resource rendered as HTML with the phone formatted by StringFormatUtils.
     */
    public void initializeUi() {
        mProgressDialog = new DefaultProgressDialog(getContext());
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();

        String patternSmsSignInDescription = getString(R.string.label_sms_sign_in_description,
            StringFormatUtils.toPhone(mMsisdn));
        mSmsSignInDescriptionTextView.setText(Html.fromHtml(patternSmsSignInDescription));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the token and log calls when the fragment goes away; the dialog null check covers
        // the case where permission was never granted and initializeUi never ran.
        RetrofitUtils.executeCancel(mConfigurationCall, mAccessRestCall);

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Método para processar dados para autenticação
     */
    public void executeAuthentication() {

        // Builds "55" + number + ":" + code, e.g. number 21987654321 and code 1234 give
        // 5521987654321:1234, which is then Base64-encoded and stored as the header value
        // "SMS_COOKIE " followed by the encoded text.
        String msisdn = "55" + mMsisdn;
        msisdn += ":" + mSmsCode;

        try {

            // The unprefixed number is saved before encoding, so it is stored even if encoding
            // throws and navigation never happens.
            Preferences.putString("PREFERENCE_MSISDN", mMsisdn);
            msisdn = Base64.encodeBytes(msisdn.getBytes(), 1).trim();
            Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", "SMS_COOKIE " + msisdn);
            HomeActivity.startInstance(getContext());

        } catch (IOException e) {
            // On failure no header is stored and the home screen isn't started, so the user stays
            // on this screen.
            Timber.e("Erro ao tentar fazer o encode dos dados para Base64Utils!");
        }
    }

    @OnClick(R.id.button_back)
    public void onClickBackButton() {
        LaunchActivity.clearPreferencesAndStartActivity(getContext());
    }

    /**
     * Returning true consumes the long press, so no further long-click handling runs for this
     * view.
     */
    @OnLongClick(R.id.textview_sms_sign_in_description)
    public boolean onLongClickSmsSignInDescriptionTextView() {
        return true;
    }

    @OnLongClick(R.id.button_back)
    public boolean onLongClickBackButton() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed; priority 1000 puts this receiver ahead of lower-priority
        // receivers of the ordered SMS broadcast, which lets abortBroadcast keep the message from
        // them.
        IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.setPriority(1000);

        getBaseActivity().registerReceiver(mSmsBroadcastReceiver, smsFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the rule that the receiver is only created after the permission is granted.
        if (mSmsBroadcastReceiver != null) {
            getBaseActivity().unregisterReceiver(mSmsBroadcastReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards any result code to the host activity and closes it, whatever the request code
        // was.
        getBaseActivity().setResult(resultCode);
        getBaseActivity().finish();
    }

    /**
     * The outcome is ignored by NullRestCallback; the call replaces mAccessRestCall so that only
     * it can be cancelled later.
     */
    public void makeLogSuccessRequest() {
        mAccessRestCall = new RestFactory(getContext()).getAccessRest()
            .postSmsSuccess(this.mMsisdn);

        mAccessRestCall.enqueue(new NullRestCallback());
    }

    public void makeLogErrorRequest() {
        mAccessRestCall = new RestFactory(getContext()).getAccessRest()
            .postSmsError(this.mMsisdn);

        mAccessRestCall.enqueue(new NullRestCallback());
    }

    /**
     * Sends the number with the 55 prefix to the token endpoint at mRequestAuthUrl; no response
     * body is used, only success or failure. Cancelling the progress dialog cancels both calls.
     */
    public void makeRequest() {
        MsisdnAggregation aggregation = new MsisdnAggregation();
        aggregation.setMsisdn("55" + mMsisdn);

        mConfigurationCall = new RestFactory(getContext()).getConfigurationRest()
            .getToken(mRequestAuthUrl, aggregation);

        mConfigurationCall.enqueue(new ConfigurationCallback());
        mProgressDialog.show(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RetrofitUtils.executeCancel(mConfigurationCall, mAccessRestCall);
            }
        });
    }

    /**
     * Every outcome dismisses the progress dialog, and success and error also report to the access
     * service; the sign-in itself is completed by the SMS receiver, not here.
     */
    private class ConfigurationCallback extends RestCallback<NullAggregation> {
        @Override
        public void onSuccess(Response<NullAggregation> response, Retrofit retrofit) {
            makeLogSuccessRequest();
            mProgressDialog.dismiss();
        }

        @Override
        public void onError(Response<NullAggregation> response, Retrofit retrofit) {
            makeLogErrorRequest();
            mProgressDialog.dismiss();

            // A 401 shows a fixed warning dialog and logs the error body; any other error code
            // shows the body through AlertDialogUtils.
            if (response.code() == 401) {
                SimpleAlertDialog dialog = new SimpleAlertDialog(getContext());
                dialog.show(R.string.label_attention, R.string.label_error_sms_already_sent);

                try {
                    // Reading the error body as a string can throw IOException, which is only
                    // printed.
                    Timber.e(response.errorBody().string(), "HomeRestCallback.onError");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Failure without a response shows the no-connection dialog and sends no log call to
            // the access service.
            mProgressDialog.dismiss();
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    /**
     * Fields outlive a single broadcast: messageBody is reset for each SMS, while
     * originatingAddress holds the sender of the last part read.
     */
    private class SmsBroadcastReceiver extends BroadcastReceiver {

        String messageBody = "";
        String originatingAddress = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("SmsBroadcastReceiver.onReceive - MS Recebido!");

            Bundle extras = intent.getExtras();
            getSmsMessage(extras);
        }

        private void getSmsMessage(Bundle extras) {

            String infoSms = "";

            if (extras != null) {

                // A multi-part SMS arrives as several PDUs; each one is decoded and the bodies are
                // joined in order.
                Object[] pdu = (Object[]) extras.get("pdus");

                if (pdu == null) {
                    return;
                }

                SmsMessage[] messages = new SmsMessage[pdu.length];
                messageBody = "";

                for (int i = 0; i < messages.length; i++) {

                    // From API 23 the PDU format extra is passed to createFromPdu; older versions
                    // use the overload without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = extras.getString("format");
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdu[i], format);
                    } else {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
                    }

                    infoSms += "SMS from " + messages[i].getOriginatingAddress();
                    infoSms += " :";
                    infoSms += "\n";

                    if (messages[i].getMessageBody() != null) {
                        messageBody += messages[i].getMessageBody();
                    }
                    // Only the sender of the last part is kept for the check below.
                    originatingAddress = messages[i].getOriginatingAddress();
                }

                Timber.d("SmsBroadcastReceiver.onReceive - SMS Recebido! Infos: " + infoSms);

                // Accepts only senders shorter than 7 characters, e.g. a 5-digit short code passes
                // while a full number such as +5521987654321 is rejected; a null sender is also
                // rejected.
                if(originatingAddress == null || originatingAddress.length() >= 7) {
                    Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não veio de um número válido.");
                    return;
                }

                // The body must contain the fixed Portuguese code prefix, which ends with a colon.
                if( (messageBody != null && messageBody.length() > 0) && (messageBody.contains("Oi, seu codigo de acesso e:")) ) {

                    if(messageBody.contains(":")) {

                        try {
                            // Takes the text between the first and second colons, trimmed and with
                            // dots removed: the prefix followed by " 12.345." gives 12345. Any
                            // exception is only logged.
                            String[] data = messageBody.split(":");
                            mSmsCode = data[1].trim().replace(".", "");
                            executeAuthentication();
                            // Stops lower-priority receivers from getting this SMS, after the
                            // sign-in has already been started.
                            abortBroadcast();
                        } catch (Exception e) {
                            Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                        }

                    } else {

                        try {
                            mSmsCode = messageBody;
                            executeAuthentication();
                            abortBroadcast();
                        } catch (Exception e) {
                            Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                        }
                    }


                } else {
                    Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não contém o texto 'Oi, seu codigo de acesso e:'");
                }
            }
        }
    }

}
