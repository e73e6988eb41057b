/*
 * Stand-in for Google Play services' SMS Retriever API (com.google.android.gms:play-services-auth-api-phone),
 * which the registry here does not serve. Same names and constants as the real API; starting the
 * retriever succeeds at once and the SMS arrives as the real broadcast would (SMS_RETRIEVED_ACTION
 * with EXTRA_STATUS and EXTRA_SMS_MESSAGE), sent by whoever plays the phone (a test).
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
