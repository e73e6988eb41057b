package br.com.bellalio.minhaoi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/**
 * Device facts sent in the request headers: the secure Android id, the default user agent and
 * whether the app is installed as a system app.
 */
public class DeviceUtils {

    /**
     * Settings.Secure.ANDROID_ID, or an empty string when the device has none.
     */
    @SuppressLint("HardwareIds")
    public static String getSecureAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getDefaultUserAgentString(Context context) {
        return MOPDeviceInfoUtils.getDefaultUserAgentString(context);
    }

    public static boolean isSystemApp(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        return (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }
}
