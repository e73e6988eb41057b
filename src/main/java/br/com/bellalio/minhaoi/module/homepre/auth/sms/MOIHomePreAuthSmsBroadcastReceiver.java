/*
 * Receives SMS broadcasts, rebuilds the message text from the intent's PDUs and, for senders with
 * short addresses, looks for an access code in the body. onReceive hands the extras bundle to
 * getMsmMessage, which fills the public messageBody and originatingAddress fields that its later
 * checks read. The code is taken either with the regex stored in the cached configuration, using
 * its first group, or from the text after the first colon.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.sms;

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

/**
 * <p>Realiza a captura do requestCodeSms</p>
 */
public class MOIHomePreAuthSmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Reset to empty for each PDU batch and then built from every part, so it holds the whole text
     * of the latest multipart message.
     */
    public String messageBody = "";
    /**
     * Holds the sender of the last part read, and can be null when a PDU carries no address.
     */
    public String originatingAddress = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SmsBroadcastReceiver.onReceive - MS Recebido!");

        Bundle bundle = intent.getExtras();

        // Broadcasts without extras are ignored.
        if (bundle != null) {
            getMsmMessage(context, bundle);
        }
    }

    /**
     * Recupera o corpo da mensagem recebida
     * @param context
     * @param bundle
     */
    public final void getMsmMessage(Context context, Bundle bundle) {
        SmsMessage[] msgs;
        String infoMsg = "";
        // The SMS-received intent carries one raw PDU per message part under the "pdus" key.
        Object[] pdus = (Object[]) bundle.get("pdus");

        if (pdus != null) {
            msgs = new SmsMessage[pdus.length];
            this.messageBody = "";

            for (int i = 0; i < msgs.length; i++) {

                // From API 23 the two-argument createFromPdu takes the "format" extra (3GPP or
                // 3GPP2); older platforms offer only the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String format = bundle.getString("format");
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                } else {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                // infoMsg is used only for the debug log below.
                infoMsg += "SMS from " + msgs[i].getOriginatingAddress();
                infoMsg += "\n";

                // The parts' bodies are joined in order; the sender is taken from the last part.
                if (msgs[i].getMessageBody() != null) {
                    this.messageBody += msgs[i].getMessageBody();
                }
                this.originatingAddress = msgs[i].getOriginatingAddress();
            }

            Timber.d("SmsBroadcastReceiver.onReceive - SMS Recebido! Infos: %s", infoMsg);

            // Only addresses shorter than seven characters go on. A five-digit short code passes,
            // while a full eleven-digit number returns here.
            if (this.originatingAddress == null || this.originatingAddress.length() >= 7) {
                Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não veio de um número válido.");
                return;
            }

            /**
             * Extrai o código de mensagens no formato /Oi, seu codigo de acesso e: -codigo-./
             */

            if (this.messageBody == null || this.messageBody.length() <= 0) {
                // An empty body is reached when every part had a null body.
                Timber.d("SmsBroadcastReceiver.onReceive - A mensagem não contém o texto 'Oi, seu codigo de acesso e:'");
                return;
            }

            if (!this.messageBody.contains(":")) {
                try {
                    String requestCodeSms = this.messageBody.split(":")[1].trim().replace(".", "");
                } catch (Exception ex) {
                    Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                }
            } else {
                // Hawk returns the configuration model saved under KEY_CONFIG_MODEL, and the
                // pattern comes from its "sms-prehome-pattern" entry.
                String patternSms = ((ConfigurationModel) Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL))
                        .findValueByKey("sms-prehome-pattern");

                if (!TextUtils.isEmpty(patternSms)) {
                    Pattern pattern = Pattern.compile(patternSms);
                    Matcher matcher = pattern.matcher(this.messageBody);

                    // matches() needs the whole body to fit the pattern, and group(1) needs the
                    // pattern to define a capturing group.
                    if (matcher.matches()) {
                        String autoValidatePin = matcher.group(1);
                        throw null;
                    }
                } else {
                    try {
                        // "Oi, seu codigo de acesso e: 123456." gives "123456". With nothing after
                        // the colon, split drops the trailing empty string and index 1 throws.
                        String autoValidatePin = this.messageBody.split(":")[1].trim().replace(".", "");
                        throw null;
                    } catch (Exception ex) {
                        // The failure is only logged, and no code is taken.
                        Timber.d("SmsBroadcastReceiver.onReceive - Código recebido via SMS inválido.");
                    }
                }
            }
        }
    }
}
