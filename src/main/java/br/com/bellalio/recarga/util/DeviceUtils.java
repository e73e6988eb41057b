/*
 * Collects device identifiers and flags for the request headers. The Android id and the system-app
 * check come from the matching minhaoi DeviceUtils methods. getUDID turns the Android id into a
 * name-based UUID. The Wi-Fi, IMEI and IMSI getters catch RuntimeException, which includes
 * SecurityException for a missing permission. isRooted looks at the build tags and at three su
 * paths.
 */
package br.com.bellalio.recarga.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * Device identifiers sent in the recharge request headers; each gives "" when Android refuses it.
 */
public class DeviceUtils {

    public static String getSecureAndroidId(Context context) {
        return br.com.bellalio.minhaoi.util.DeviceUtils.getSecureAndroidId(context);
    }

    public static boolean isSystemApp(Context context) {
        return br.com.bellalio.minhaoi.util.DeviceUtils.isSystemApp(context);
    }

    /**
     * A stable id made from the Android id.
     */
    public static String getUDID(Context context) {
        String androidId = getSecureAndroidId(context);
        // nameUUIDFromBytes is deterministic, giving an MD5-based version 3 UUID, so the same
        // Android id always yields the same UDID. getBytes uses the platform charset. A null
        // Android id gives "".
        return androidId == null ? "" : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // On recent Android versions getMacAddress returns a fixed placeholder instead of the
            // real address, and that placeholder is passed through unchanged.
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getTelephonyImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException when the phone-state permission is missing;
            // the catch below turns that into "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId is guarded the same way, and it returns null when no SIM is
            // available, which becomes "".
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * True when the build is signed with test keys or an su binary is present.
     */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        // Only these three locations are checked, so an su binary placed elsewhere is not
        // detected.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
