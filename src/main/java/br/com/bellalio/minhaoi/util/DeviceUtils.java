package br.com.bellalio.minhaoi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import timber.log.Timber;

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

    /**
     * The WebView's default user agent, or the system "http.agent" when no WebView is installed.
     */
    public static String getDefaultUserAgentString(Context context) {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Timber.e("Webview not installed");
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    public static boolean isSystemApp(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        return (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }
}
