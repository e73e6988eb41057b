/*
 * Stand-in for EvdeNorEngagementService (reports an engagement to the SDK's server) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class EvdeNorEngagementService {

    public static final String EVDENOR_ENGAGEMENT_TYPE = "evdenor_engagement_type";
    public static final String EVDENOR_ENGAGEMENT_ID = "evdenor_engagement_id";

    private EvdeNorEngagementService() {
    }

    /** Sends the engagement (id and type from the intent's extras) as a form POST. */
    public static void runIntentInService(Context context, Intent intent) {
        String engagementId = intent.getStringExtra(EVDENOR_ENGAGEMENT_ID);
        if (engagementId == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("payload", "ei=" + Uri.encode(engagementId)
                + "&type=" + intent.getIntExtra(EVDENOR_ENGAGEMENT_TYPE, 0));
        PIOEngagementRequestManager.getInstance(context.getApplicationContext())
                .sendRequest(params, EvdeNorHttpRequestType.TYPE_ENGAGEMENT);
    }
}
