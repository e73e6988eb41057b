/*
 * Listens for incoming SMS broadcasts and extracts the authentication code. The PDUs of one
 * broadcast are rebuilt into messages, their bodies are joined and the sender of the last part is
 * kept. Messages from a null sender or one of seven or more characters, and messages with an empty
 * body, are ignored. The code is then taken with the configured "sms-pattern" regex, as the text
 * after the first colon, or as the whole body, handed to the listener, and the broadcast is
 * aborted.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import br.com.bellalio.oi.shared.model.ConfigurationModel;

import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class MOPSmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set through newInstance or the setter and called for each extracted code; the no-argument
     * constructor leaves it unset.
     */
    private OnAuthenticateListener onAuthenticateListener;
    /**
     * Both fields are filled while one broadcast is read; messageBody is reset before the parts
     * are joined.
     */
    private String messageBody = "";
    private String originatingAddress = "";

    public interface OnAuthenticateListener {
        void onAuthenticate(String smsCode);
    }

    public MOPSmsBroadcastReceiver() {
    }

    public static MOPSmsBroadcastReceiver newInstance(OnAuthenticateListener onAuthenticateListener) {
        MOPSmsBroadcastReceiver smsBroadcastReceiver = new MOPSmsBroadcastReceiver();
        smsBroadcastReceiver.setOnAuthenticateListener(onAuthenticateListener);
        return smsBroadcastReceiver;
    }

    public void setOnAuthenticateListener(OnAuthenticateListener onAuthenticateListener) {
        this.onAuthenticateListener = onAuthenticateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SmsBroadcastReceiver.onReceive - MS Recebido!");

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            getMsmMessage(context, bundle);
        }
    }

    private void getMsmMessage(Context context, Bundle bundle) {
        String str = "";

        Object[] pdus = (Object[]) bundle.get("pdus");
        SmsMessage[] msgs = null;
        if (pdus != null) {
            msgs = new SmsMessage[pdus.length];
            messageBody = "";
            for (int i = 0; i < msgs.length; i++) {
                // From Android M the PDU format is read from the "format" extra and passed to
                // createFromPdu; older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String format = bundle.getString("format");
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                } else {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                str += "SMS from " + msgs[i].getOriginatingAddress();
                str += " :";
                str += "\n";

                // The bodies of all parts are joined in order; the sender is taken from the last part.
                String partBody = msgs[i].getMessageBody();
                if (partBody != null) {
                    messageBody += partBody;
                }
                originatingAddress = msgs[i].getOriginatingAddress();
            }

            Timber.d("SmsBroadcastReceiver.onReceive - SMS Recebido! Infos: %s", str);

            // Only a non-null sender shorter than seven characters passes, e.g. a five-character
            // sender is accepted, while an eleven-digit phone number is not.
            if (originatingAddress == null || originatingAddress.length() >= 7) {
                Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não veio de um número válido.");
                return;
            }

            if (messageBody == null || messageBody.length() <= 0) {
                Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não contém o texto 'Oi, seu codigo de acesso e:'");
                return;
            }

            if (messageBody.contains(":")) {
                ConfigurationModel config = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
                String smsPattern = config.findValueByKey("sms-pattern");

                if (!TextUtils.isEmpty(smsPattern)) {

                    // matches() requires the whole body to match, and the pattern must define a
                    // first capturing group holding the code; a body that does not match is
                    // ignored without calling the listener.
                    Pattern pattern = Pattern.compile(smsPattern);
                    Matcher matcher = pattern.matcher(messageBody);

                    if (matcher.matches()) {

                        String smsCode = matcher.group(1);

                        // Success
                        onAuthenticateListener.onAuthenticate(smsCode);

                        // abortBroadcast stops an ordered broadcast from reaching lower-priority
                        // receivers once the code is taken.
                        abortBroadcast();
                    }
                } else {

                    try {
                        // Takes the text between the first and second colon, trimmed and with dots
                        // removed, e.g. "Code: 123.456" gives "123456"; a body such as "Code:" has
                        // no second part, so the index throws and only a log line is written.
                        String smsCode = messageBody;
                        smsCode = smsCode.split(":")[1];
                        smsCode = smsCode.trim();
                        smsCode = smsCode.replace(".", "");

                        // Success
                        onAuthenticateListener.onAuthenticate(smsCode);

                        abortBroadcast();
                    } catch (Exception ex) {
                        Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                    }
                }
            } else {

                try {
                    // Without a colon the whole body is passed on as the code.
                    String smsCode = messageBody;

                    // Success
                    onAuthenticateListener.onAuthenticate(smsCode);

                    abortBroadcast();
                } catch (Exception ex) {
                    Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                }
            }
        }
    }
}
