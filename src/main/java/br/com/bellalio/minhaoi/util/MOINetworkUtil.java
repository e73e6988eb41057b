/*
 * Answers whether the device is online by asking the ConnectivityManager for its active network.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity checks. */
public final class MOINetworkUtil {

    private MOINetworkUtil() {
    }

    /** True while a network is connected or connecting. */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
