/*
 * Fetches the content at a form link URL with a GET request and reports the result to a single
 * completion listener. The caller's extra string travels with the request and comes back on the
 * response, so the listener gets it with either outcome. An empty URL fails at once without a
 * request. Registering a listener replaces the previous one.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PIOFormLinkContentRequestManager extends PIORequestManager {

    public PIOFormLinkCompletionListener mCompletionListener;
    public boolean mRequestInProgress;
    /**
     * Keeps the body of the last successful response; failures leave it unchanged.
     */
    public String mResponseData;

    /**
     * Replaces any earlier listener. Passing null stops all notifications.
     */
    public void registerCompletionListener(PIOFormLinkCompletionListener listener) {
        mCompletionListener = listener;
    }

    /**
     * synchronized, so concurrent calls on this object build and send their requests one at a
     * time.
     */
    public synchronized void fetchContentForFormLinkURL(String url, String extra) {

        // An empty URL fails at once with this reason as the response body. extra is passed
        // through so the caller can tell which request failed.
        if (TextUtils.isEmpty(url)) {
            notifyCompletionListener(false, null, "Form link is invalid", extra);
            return;
        }

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("httpRequestUrl", url);
        requestMap.put("httpRequestType", "GET");
        // Stored under this key so that response.getExtra() in onResponse returns the same value.
        requestMap.put("httpRequestExtraData", extra);

        send(requestMap);
    }

    /**
     * On failure the listener gets the error string as the response body.
     */
    public final void notifyCompletionListener(boolean success, String response, String error, String extra) {
        // With no listener registered, the result is dropped.
        if (mCompletionListener != null) {
            PIOInternalResponse formLinkResponse = new PIOInternalResponse();
            formLinkResponse.setResponse(success ? response : error);
            if (success) {
                mCompletionListener.onSuccess(formLinkResponse, extra);
            }
            else {
                mCompletionListener.onFailure(formLinkResponse, extra);
            }
        }
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        PIOLogger.d("PIOFCRM oR FormLink response ::"+response.getResponse());

        mRequestInProgress = false;
        String extra = response.getExtra();
        // 200 or 202 passes the body as the success response. Any other code passes the body as
        // the error text.
        if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
            PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");
            mResponseData = response.getResponse();
            notifyCompletionListener(true, mResponseData, null, extra);
        } else {
            PIOLogger.v("PIOIAMReqM oF " + response.getResponse());
            notifyCompletionListener(false, null, response.getResponse(), extra);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

}
