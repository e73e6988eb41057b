/*
 * Stand-in for the start helper of the in-house SMS retriever library
 * (com.example.mobicaresmsretreiver), which no registry serves. The library asks Play services'
 * SMS Retriever (not served either) to listen and registers its receiver for the
 * SMS_RETRIEVED broadcast; here the receiver is registered, so an SMS_RETRIEVED broadcast (as Play
 * services sends it) reaches the listener through the library's own receiver.
 */
package com.example.mobicaresmsretreiver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.example.mobicaresmsretreiver.listener.OnRetrieveListener;
import com.example.mobicaresmsretreiver.receiver.SMSRetreiverBroadcastReceiver;

public final class SMSRetreiverUtils {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";

    private SMSRetreiverUtils() {
    }

    public static void startSmsRetreiver(Activity activity, OnRetrieveListener listener, String codePattern) {
        try {
            SMSRetreiverBroadcastReceiver receiver = new SMSRetreiverBroadcastReceiver(listener, codePattern);
            IntentFilter filter = new IntentFilter(SMS_RETRIEVED_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                activity.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.getApplicationContext().registerReceiver(receiver, filter);
            }
        } catch (RuntimeException e) {
            listener.onStartRetrieveError(e.getMessage());
        }
    }
}
