/*
 * Sends the HTTP GET for one message center and passes the result to a single registered listener.
 * fetchMessagesForMessageCenter builds the URL, marks a request as in progress and calls send from
 * PIORequestManager. onResponse clears the flag and routes the body to onSuccess or onFailure
 * through notifyCompletionListener.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class PIOMessageCenterRequestManager extends PIORequestManager {

    public PIORequestCompletionListener mCompletionListener;
    /**
     * Set when a request is sent and cleared in onResponse. While it is true, new fetch calls are
     * dropped, not queued.
     */
    public boolean mRequestInProgress;
    public String mResponseData;
    public String mMessageCenterName;

    public PIOMessageCenterRequestManager() {
    }

    @Override
    public void init(Context ctx) {
        super.init(ctx);
    }

    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }

    public void fetchMessagesForMessageCenter(String msgCenterName) {
        if (mRequestInProgress) {
            PIOLogger.v("PIOMCReqM fMFMC Request already in progress... ignoring the new request");
            return;
        }
        // Stored before getRequestUrl runs, because that method reads the name from this field.
        mMessageCenterName = msgCenterName;
        String msgCenterUrl = getRequestUrl();
        if (!TextUtils.isEmpty(msgCenterUrl)) {
            mRequestInProgress = true;
            Map<String, String> requestMessageMetaData = new HashMap<>();
            requestMessageMetaData.put("httpRequestUrl",
                    msgCenterUrl);
            requestMessageMetaData.put("httpRequestHeaderAccept",
                    "application/json");
            requestMessageMetaData.put("httpRequestType",
                    "GET");
            send(requestMessageMetaData);
        } else {
            // An empty URL fails at once through the listener, without marking a request as in
            // progress.
            notifyCompletionListener(false, null, "Message Center not supported", null);
        }
    }

    @Override
    public void onConnectivityChanged(boolean networkConnected) {

    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        if (response == null)
            return;
        mRequestInProgress = false;
        int responseCode = response.getResponseCode();
        // Both 200 and 202 count as success. Any other code passes the body to the listener as the
        // error text.
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_ACCEPTED) {
            PIOLogger.d("PIOMCReqM oS MC Received Successfully");
            mResponseData = response.getResponse();
            notifyCompletionListener(true, mResponseData, null, response.getContentType());
        } else {
            PIOLogger.v("PIOMCReqM oF " + response.getResponse());
            notifyCompletionListener(false, null, response.getResponse(), response.getContentType());
        }
    }

    /**
     * Appends the URL-encoded message center name to the configured base URL, and returns an empty
     * base unchanged. The name ORCL_RI_ALL encodes to itself, since URLEncoder passes letters and
     * underscores through. If encoding throws, the base URL is returned without the name.
     */
    public String getRequestUrl() {
        String api = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext,
                EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);
        if (TextUtils.isEmpty(api)) {
            return api;
        }
        try {
            api += TextUtils.isEmpty(mMessageCenterName) ? "" :
                    URLEncoder.encode(mMessageCenterName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOMCReqM gRU error: " + e.getMessage());
        }
        return api;
    }

    /**
     * Puts the body on success, or the error message on failure, into the one response field, so
     * the listener reads either through getResponse. With no listener registered, the result is
     * dropped.
     */
    public final void notifyCompletionListener(boolean isSuccessful,
                                               String responseData, String errorMessage, String contentType) {
        if (mCompletionListener != null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(isSuccessful ? responseData : errorMessage);
            internalResponse.setContentType(contentType);
            if (isSuccessful) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }

    }
}
