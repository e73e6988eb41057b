/*
 * Stand-in for PIOConfigurationManager (where the SDK's requests go) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;

/**
 * The real SDK reads its server from a configuration file packed with the app; this stand-in is
 * configured with setBaseUrl (the SDK's server is the stand-in server under tests). Unconfigured,
 * no request is made.
 */
public enum PIOConfigurationManager {
    INSTANCE;

    private volatile String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null || baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public boolean isConfigured() {
        return baseUrl != null;
    }

    public String getURLForRequestType(EvdeNorHttpRequestType type) {
        return isConfigured() ? baseUrl + "evdenor/" + type.path : null;
    }

    public String composeMessageCenterUrl(Context context, EvdeNorHttpRequestType type) {
        return isConfigured() ? baseUrl + "evdenor/" + type.path + "/" + context.getPackageName() + "/" : null;
    }
}
