/*
 * Stand-in for PIOGCMRegistrationIntentService (registers the device's push token with the SDK's server) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class PIOGCMRegistrationIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            Map<String, String> params = new HashMap<>();
            String userId = EvdeNorManager.getInstance(this).getRegisteredUserId();
            params.put("payload", "token=" + Uri.encode(token) + (userId == null ? "" : "&userId=" + Uri.encode(userId)));
            PIOEngagementRequestManager.getInstance(this).sendRequest(params, EvdeNorHttpRequestType.TYPE_REGISTRATION);
        } catch (Exception e) {
            PIOLogger.w("PIOGCMRIS oHW " + e.getMessage());
        }
    }
}
