/*
 * Listens for the SMS_RETRIEVED broadcast, takes the message text from its extras and pulls a
 * one-time code out of it with a regular expression. It reports either the match or an error
 * string to the listener given at construction. Broadcasts with any other action or a non-success
 * status return without a callback.
 */
package com.example.mobicaresmsretreiver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import com.example.mobicaresmsretreiver.listener.OnRetrieveListener;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSRetreiverBroadcastReceiver extends BroadcastReceiver {

    public OnRetrieveListener onRetrieveListener;
    /**
     * A null or empty value falls back to six consecutive digits. The pattern is compiled again on
     * every broadcast, so an invalid pattern throws from onReceive.
     */
    public String codePattern;

    public SMSRetreiverBroadcastReceiver(OnRetrieveListener onRetrieveListener, String codePattern) {
        this.onRetrieveListener = onRetrieveListener;
        this.codePattern = codePattern;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Assumes the extras and the status are present, because a null at either point throws
            // NullPointerException.
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message != null) {
                    Pattern pattern;
                    if (TextUtils.isEmpty(codePattern)) {
                        // There is no boundary check, so for "code 1234567" find() matches
                        // "123456".
                        pattern = Pattern.compile("(\\d{6})");
                    } else {
                        pattern = Pattern.compile(codePattern);
                    }
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        // group() returns the whole match rather than capture group 1. The two are
                        // the same for the default pattern.
                        onRetrieveListener.onRetrieveSuccess(matcher.group());
                    } else {
                        onRetrieveListener.onRetrieveError(context.getString(R.string.code_not_found));
                    }
                } else {
                    // A missing body reports the same error as a failed match, so the listener
                    // cannot tell the two cases apart.
                    onRetrieveListener.onRetrieveError(context.getString(R.string.code_not_found));
                }
            }
        }
    }
}
