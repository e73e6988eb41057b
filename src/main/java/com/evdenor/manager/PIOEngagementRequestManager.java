/*
 * Sends engagement requests built from caller-supplied parameters to the URL that
 * PIOConfigurationManager gives for each request type, and passes every response to the registered
 * completion listeners. It is a lazily created singleton. Unlike the crash request manager, its
 * constructor runs init itself, so listeners can be registered as soon as getInstance returns.
 * Email conversion requests become GET requests with the payload moved into the query string; all
 * other types are POSTed as form data.
 */
package com.evdenor.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PIOEngagementRequestManager extends PIORequestManager {
    public static PIOEngagementRequestManager INSTANCE;
    public List<PIOCompletionListener> mCompletionListeners;

    /**
     * The context passed on the first call is the one kept; later calls ignore their argument.
     */
    public static PIOEngagementRequestManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOEngagementRequestManager(context);
        }
        return INSTANCE;
    }

    public PIOEngagementRequestManager(Context context) {
        super.init(context);
        if (mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<>();
        }
    }

    public void registerCompletionListener(PIOCompletionListener listener) {
        if (mCompletionListeners == null) {
            PIOLogger.w("PIOEngReqM rCL call init first");
            return;
        }
        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    /**
     * Changes the caller's map in place: it adds the content type, method and URL, and removes
     * "payload" for email conversion. A null map is logged and nothing is sent.
     */
    public void sendRequest(Map<String, String> params, EvdeNorHttpRequestType requestType) {
        if (params == null) {
            PIOLogger.w("PIOEngReqM sR request params unavailable");
            return;
        }
        String requestUrl = getRequestUrl(requestType);

        // The form-urlencoded content type is set for every type, including the GET used for email
        // conversion.
        params.put("httpRequestContentType", "application/x-www-form-urlencoded");
        params.put("httpRequestType", "POST");

        // Example: a URL "u" with payload "a=1&b=2" becomes "u?a=1&b=2", sent as GET with no body.
        // If payload is absent, string concatenation appends the text "null".
        if (requestType == EvdeNorHttpRequestType.TYPE_EMAIL_CONVERSION) {
            requestUrl = requestUrl + "?"+ params.get("payload");
            params.remove("payload");
            params.put("httpRequestType", "GET");
        }

        params.put("httpRequestUrl", requestUrl);

        send(params);

    }

    public final String getRequestUrl(EvdeNorHttpRequestType requestType) {
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(requestType);
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        if (response != null && mCompletionListeners != null) {
            for (PIOCompletionListener listener : mCompletionListeners) {

                // Every listener receives the same verdict. Only 200 and 202 count as success.
                if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                    PIOLogger.d("PIOEngReqM oS " + response.getResponse());
                    listener.onSuccess(response.getResponse());
                } else {
                    PIOLogger.w("PIOEngReqM oF " + response.getResponse());
                    listener.onFailure(response.getResponse());
                }

            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

}
