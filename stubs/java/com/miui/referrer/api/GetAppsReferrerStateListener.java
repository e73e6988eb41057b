package com.miui.referrer.api;

/**
 * Stand-in for the listener type of Xiaomi's GetApps install-referrer library, which the app does
 * not ship. AppsFlyer looks for that library's client class and skips the store when it is absent,
 * as here; the JVM (unlike Android) needs this type to load AppsFlyer's referrer classes at all.
 */
public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
