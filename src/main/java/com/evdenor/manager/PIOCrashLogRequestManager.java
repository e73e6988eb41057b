/*
 * Posts a JSON crash-report payload to the URL that PIOConfigurationManager gives for
 * TYPE_CRASH_REPORT, and passes each response to the registered completion listeners. It is a
 * lazily created singleton whose listener list is created by init. init therefore has to run
 * before registerCompletionListener, as PIOCrashLogManager's constructor does. Responses with code
 * 200 or 202 go to onSuccess and all other codes go to onFailure.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PIOCrashLogRequestManager extends PIORequestManager {
    public static PIOCrashLogRequestManager INSTANCE;
    public List<PIOCompletionListener> mCompletionListeners;

    public static PIOCrashLogRequestManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PIOCrashLogRequestManager();
        }
        return INSTANCE;
    }

    /**
     * Does nothing; the listener list is left null until init runs.
     */
    public PIOCrashLogRequestManager() {

    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The null check keeps listeners already registered when init is called again.
        if (mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<>();
        }
    }

    public void registerCompletionListener(PIOCompletionListener listener) {
        if (mCompletionListeners == null) {
            PIOLogger.w("PIOCRReqM rCL call init first");
            return;
        }
        // A listener that is already registered is not added a second time.
        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    public void sendCrashLog(String payload) {
        String requestUrl = getRequestUrl();
        PIOLogger.d("PIOCRReqM sCL Request Url: " + requestUrl);

        // With a null or empty URL, nothing is sent and no listener is called.
        if (!TextUtils.isEmpty(requestUrl)) {
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("httpRequestUrl", requestUrl);
            requestMap.put("httpRequestContentType", "application/json");
            requestMap.put("httpRequestType", "POST");
            // The payload is passed on unchanged; the crash log manager has already serialised it
            // to a JSON string.
            requestMap.put("payload", payload);

            send(requestMap);
        }
    }

    public String getRequestUrl() {
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_CRASH_REPORT);
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // Nothing happens for a null response or if init has not run.
        if (response != null && mCompletionListeners != null) {
            for (PIOCompletionListener listener : mCompletionListeners) {

                // Every listener receives the same verdict for a response. Codes other than 200
                // and 202, such as 201 or 204, count as failure.
                if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                    PIOLogger.d("PIOCRReqM oS " + response.getResponse());
                    listener.onSuccess(response.getResponse());
                } else {
                    PIOLogger.w("PIOCRReqM oF " + response.getResponse());
                    listener.onFailure(response.getResponse());
                }

            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }
}
