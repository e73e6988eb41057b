/*
 * Handles a tapped link in one of two ways, chosen by the persisted executeRsysWebUrl flag: it
 * opens the link itself or it reports to the registered listeners. Custom-scheme links go straight
 * to that choice. For http or https links whose path is /pub/pacc or /pub/pcc,
 * PIORsysLinkRequestManager is asked to fetch a mobile deep link. That request answers through
 * onSuccess or onFailure, which unregister this handler and then notify the listeners or open the
 * result. The request URL, resolved links and error reason are held in fields between the request
 * and the callback.
 */
package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PIORsysHyperlinkHandler implements PIOCompletionListener {

    /**
     * Created lazily by getInstance, which keeps the first caller's context.
     */
    public static PIORsysHyperlinkHandler INSTANCE;

    public Context mContext;
    public EvdeNorPersistenceManager mPersistenceManager;

    /**
     * Starts empty; notifyListeners goes through it for every success or failure report.
     */
    public List<PIORsysIAMHyperlinkListener> mHyperlinkListeners;

    public String mRequestUrl;
    public String mDeeplinkUrl;
    public String mWeblinkUrl;
    public String mErrorReason;

    public PIORsysHyperlinkHandler(Context ctx) {
        mContext = ctx;
        mPersistenceManager = new EvdeNorPersistenceManager(ctx);
        if (mHyperlinkListeners == null)
            mHyperlinkListeners = new ArrayList<>();
    }

    public static PIORsysHyperlinkHandler getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new PIORsysHyperlinkHandler(ctx);
        }
        return INSTANCE;
    }

    public void fetchDeeplinkUrlForWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            PIOLogger.e("PIORHH fDFWU Url is empty");
            return;
        }
        // The resolved links are cleared first, so links from an earlier request cannot reach
        // listeners for this one.
        mRequestUrl = url;
        mDeeplinkUrl = null;
        mWeblinkUrl = null;
        if (isCustomUri(url)) {
            PIOLogger.d("PIORHH fDUFW custom uri: " + url);
            // For a custom scheme no lookup happens, so listeners receive success with both
            // resolved links null.
            if (getExecuteRsysWebUrl())
                notifyListeners(true);
            else
                openUrl(url);
        } else {
            PIOLogger.d("PIORHH fDUFW non-custom uri: " + url);
            fetchDeeplinkForUrl(url);
        }
    }

    /**
     * Registering for the callback just before the request sends the next response to this
     * handler; onSuccess and onFailure unregister it.
     */
    public final void fetchDeeplinkForUrl(String url) {
        if (isPubWebUrl(url)) {
            PIOLogger.d("PIORHH fDFWU Resolving pub-web url: " + url);
            PIORsysLinkRequestManager.getInstance(mContext)
                    .registerCompletionListener(this);
            PIORsysLinkRequestManager.getInstance(mContext).fetchMobilelinkForWebUrl(url);
        } else {
            PIOLogger.d("PIORHH fDFWU " + url + " is not a Responsys pub-web Url");
            if (getExecuteRsysWebUrl())
                notifyListeners(false);
            else
                openUrl(url);
        }
    }

    /**
     * Native activity to handle the link (Web or custom)
     *
     * @param url URL
     */
    public void openUrl(String url) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an activity. If
        // no app can handle the link, the error is logged instead of thrown.
        Intent launchWebBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        launchWebBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchWebBrowser.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        try {
            mContext.startActivity(launchWebBrowser);
        } catch (ActivityNotFoundException e) {
            PIOLogger.e("Incorrect Custom URI link: " + url);
            PIOLogger.d("PIORHH oU No application found to handle " + url);
            PIOLogger.d("PIORHH oU " + e.getMessage());
        }
    }

    /**
     * Matches only the exact paths /pub/pacc or /pub/pcc, ignoring case, and does not check the
     * host. A trailing slash or an extra segment makes the link non-pub, so it is opened or
     * reported as a failure without a lookup.
     */
    public final boolean isPubWebUrl(String url) {
        Uri uri = Uri.parse(url);
        PIOLogger.d("PIORHH iPWU url: " + url);
        if (uri == null)
            return false;
        String path = uri.getPath();
        PIOLogger.d("PIORHH iPWU url path: " + path);
        if (TextUtils.isEmpty(path))
            return false;
        else {
            return "/pub/pacc".equalsIgnoreCase(path) ||
                    "/pub/pcc".equalsIgnoreCase(path);
        }
    }

    /**
     * A link counts as custom when it has a scheme other than http or https, ignoring case. A
     * scheme such as myapp gives true. A string with no scheme gives false and is handled as a web
     * link.
     */
    public final boolean isCustomUri(String link) {
        Uri uri = Uri.parse(link);
        if (uri == null)
            return false;
        String scheme = uri.getScheme();
        PIOLogger.d("PIORHH iCU uri: " + uri + ", scheme: " + scheme);
        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) &&
                !"https".equalsIgnoreCase(scheme);
    }

    public boolean getExecuteRsysWebUrl() {
        return mPersistenceManager.getBoolean("executeRsysWebUrl");
    }

    public final void notifyListeners(boolean result) {
        PIOLogger.v("PIORHH nL success: " + result);
        if (mHyperlinkListeners == null) {
            PIOLogger.e("PIORHH nL call init first");
            return;
        }
        PIOLogger.v("PIORHH nL listener count: " + mHyperlinkListeners.size());
        for (PIORsysIAMHyperlinkListener listener : mHyperlinkListeners) {
            PIOLogger.v("PIORHH nL listener: " + listener);
            if (result)
                listener.onSuccess(mRequestUrl, mDeeplinkUrl, mWeblinkUrl);
            else
                listener.onFailure(mRequestUrl, mErrorReason);
        }
    }

    // PIOCompletionListener callbacks
    @Override
    public void onSuccess(String response) {
        // Unregistering first means a later response from the request manager no longer reaches
        // this handler.
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        if (TextUtils.isEmpty(response)) {
            PIOLogger.d("PIORHH oS empty response received");
            mErrorReason = "Empty Response Payload";
            // With the flag off, an empty or unparseable body ends without effect: nothing is
            // opened and no listener is told.
            if (getExecuteRsysWebUrl())
                notifyListeners(false);
            return;
        }
        // Extract mobile deeplink
        try {
            JSONObject jsonBody = new JSONObject(response);
            mDeeplinkUrl = PIOCommonUtils.optString(jsonBody, "mobileDeepLinkUrl");
            mWeblinkUrl = PIOCommonUtils.optString(jsonBody, "webLinkUrl");
            PIOLogger.v("PIORHH oS Deeplink: " + mDeeplinkUrl + ", Weblink: " + mWeblinkUrl);
            if (getExecuteRsysWebUrl())
                notifyListeners(true);
            else {
                // The deep link is preferred. The web link is opened only when no deep link came
                // back, and nothing opens when both are empty.
                if (!TextUtils.isEmpty(mDeeplinkUrl))
                    openUrl(mDeeplinkUrl);
                else if (!TextUtils.isEmpty(mWeblinkUrl))
                    openUrl(mWeblinkUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mErrorReason = e.getMessage();
            if (getExecuteRsysWebUrl())
                notifyListeners(false);
        }
    }

    @Override
    public void onFailure(String reason) {
        PIOLogger.d("PIORHH oF reason: " + reason);
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        mErrorReason = reason;
        if (getExecuteRsysWebUrl())
            notifyListeners(false);
    }
}
