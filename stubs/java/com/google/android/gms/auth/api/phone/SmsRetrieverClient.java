/*
 * Stand-in for Google Play services' SmsRetrieverClient (play-services-auth-api-phone, not served
 * here): startSmsRetriever() completes successfully at once.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
