/*
 * Classifies the current connection as WIFI, 4G, 3G, 2G or UNKNOWN using ConnectivityManager and
 * TelephonyManager. Wi-Fi wins whenever it is connected or connecting. The mobile generation is
 * read only when every required permission is granted, and any other state or radio type stays
 * UNKNOWN.
 */
package br.com.bellalio.minhaoi.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor;

import java.util.Set;

/**
 * Network util to handle currently internet connection state and type
 */
public class NetworkUtil {
    public static final String NETWORK_TYPE_WIFI         = "WIFI";
    public static final String NETWORK_TYPE_4G            = "4G";
    public static final String NETWORK_TYPE_3G            = "3G";
    public static final String NETWORK_TYPE_2G            = "2G";
    public static final String NETWORK_TYPE_UNKNOWN       = "UNKNOWN";

    /**
     * Gets the network type; the mobile type is only read when phone state permission is granted
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        // Every permission in the DialInterceptor set, plus READ_PHONE_STATE, must be granted
        // before the mobile branch runs.
        Set<String> permissions = DialInterceptor.getPermissions();
        permissions.add(Manifest.permission.READ_PHONE_STATE);

        String type = NETWORK_TYPE_UNKNOWN;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // CONNECTING counts as well as CONNECTED, so a network still coming up already decides the
        // type.
        if (
                wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED ||
                        wifi.getState() == NetworkInfo.State.CONNECTING)) {
            type = NETWORK_TYPE_WIFI;

        } else if (
                PermissionHelper.arePermissionsGranted(context, permissions) &&
                        mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED ||
                        mobile.getState() == NetworkInfo.State.CONNECTING)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only EDGE and GPRS count as 2G, five HSPA and UMTS types as 3G, and LTE as 4G; other
            // radio types, such as CDMA or NR, leave UNKNOWN.
            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS) {
                type = NETWORK_TYPE_2G;

            } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP) {
                type = NETWORK_TYPE_3G;

            } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                type = NETWORK_TYPE_4G;
            }
        }
        return type;
    }
}
