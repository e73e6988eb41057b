package com.example.mobicaresmsretreiver.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.example.mobicaresmsretreiver.listener.OnRetrieveListener;
import com.example.mobicaresmsretreiver.receiver.SMSRetreiverBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Starts Play services' SMS Retriever and registers the receiver that reads the code (default: the
 * first 6 digits; else the given pattern) and hands it to the listener.
 */
public final class SMSRetreiverUtils {

    private SMSRetreiverUtils() {
    }

    public static void startSmsRetreiver(Context context, OnRetrieveListener listener, String codePattern) {
        SmsRetriever.getClient(context).startSmsRetriever();
        SMSRetreiverBroadcastReceiver receiver = new SMSRetreiverBroadcastReceiver(listener, codePattern);
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }
}
