/*
 * Stand-in for EvdeNorManager (the SDK's entry point) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EvdeNorManager {

    /** Extra of a push (and query parameter of a link) that names the engagement to report. */
    public static final String EVDENOR_ENGAGEMENTID_KEY = "ei";

    private static EvdeNorManager sInstance;

    private final Context mContext;
    private final EvdeNorPersistenceManager mPersistenceManager;

    private EvdeNorManager(Context context) {
        mContext = context.getApplicationContext();
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(PIOAppLifecycleManager.INSTANCE);
        }
        PIOMessageCenterManager.getInstance(mContext);
    }

    public static synchronized EvdeNorManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EvdeNorManager(context);
        }
        return sInstance;
    }

    public static String getLibVersion() {
        return "stand-in";
    }

    public void registerUserId(String userId) {
        mPersistenceManager.putString("userId", userId);
    }

    public String getRegisteredUserId() {
        return mPersistenceManager.getString("userId");
    }

    public void trackEvent(String eventName) {
        PIOEventManager.INSTANCE.trackEvent(new PIOEvent(eventName));
    }

    /** Reports that the app was opened from an e-mail link (the link is the intent's data). */
    public void trackEmailConversion(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null) {
            PIOLogger.w("PIOM tEC no link");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            params.put("payload", "link=" + URLEncoder.encode(link.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return;
        }
        PIOEngagementRequestManager.getInstance(mContext).sendRequest(params, EvdeNorHttpRequestType.TYPE_EMAIL_CONVERSION);
    }
}
