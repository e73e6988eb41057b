/*
 * Sends a GET for a web url through the inherited request code and relays the result to registered
 * completion listeners. fetchMobilelinkForWebUrl packs the device's default WebView user agent,
 * the url, and JSON accept and content types into a parameter map. sendRequest passes that map to
 * send. The reply arrives in onResponse, which calls every listener. One shared instance is kept
 * in INSTANCE.
 */
package com.evdenor.manager;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PIORsysLinkRequestManager extends PIORequestManager {

    public static PIORsysLinkRequestManager INSTANCE;
    public List<PIOCompletionListener> mCompletionListeners;

    public PIORsysLinkRequestManager(Context context) {
        super();
        super.init(context);
    }

    public static PIORsysLinkRequestManager getInstance(Context context) {
        // Created lazily on the first call, so the context of that first call is the one passed to
        // init; contexts given later are ignored.
        if (INSTANCE == null) INSTANCE = new PIORsysLinkRequestManager(context);
        return INSTANCE;
    }

    /**
     * Add a {@code PIOCompletionListener} to the list of listeners if it is not already there.
     * @param completionListener registering completion listeners
     */
    public void registerCompletionListener(PIOCompletionListener completionListener) {
        // The list is created on first registration, and a listener already present is not added
        // twice, so each one is notified once per response.
        if(mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<PIOCompletionListener>();
        }
        if(!mCompletionListeners.contains(completionListener)) {
            mCompletionListeners.add(completionListener);
        }
    }

    /**
     * Remove the {@code PIOCompletionListener} from the list of listeners.
     * @param completionListener unregister completion listener
     */
    public void unregisterCompletionListener(PIOCompletionListener completionListener) {
        if(mCompletionListeners != null && mCompletionListeners.contains(completionListener)) {
            mCompletionListeners.remove(completionListener);
        }
    }

    public void fetchMobilelinkForWebUrl(String url) {
        String userAgent = WebSettings.getDefaultUserAgent(mContext);
        Map<String, String> payloadParams = new HashMap<String, String>();
        payloadParams.put("httpUserAgent", userAgent);
        payloadParams.put("httpRequestUrl", url);
        payloadParams.put("httpRequestHeaderAccept", "application/json");
        payloadParams.put("httpRequestContentType", "application/json");
        payloadParams.put("httpRequestType", "GET");

        sendRequest(payloadParams);
    }

    public void sendRequest(Map<String, String> params) {
        if( params == null) {
            PIOLogger.w("PIORSYSLinkReqM sR request params unavailable");
        } else {
            send(params);
        }
    }

    @Override
    public void onResponse(final PIOInternalResponse intResp) {
        if(intResp != null && mCompletionListeners != null) {
            for(PIOCompletionListener listener : mCompletionListeners) {
                // Only status 200 and 202 count as success; any other code, such as 404, goes to
                // onFailure with the same response.
                if(intResp.getResponseCode() != 202 && intResp.getResponseCode() != 200) {
                    listener.onFailure(intResp.getResponse());
                } else {
                    listener.onSuccess(intResp.getResponse());
                }
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean hasNetwork) {

    }
}
