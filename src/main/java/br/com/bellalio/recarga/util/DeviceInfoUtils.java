/*
 * Reads device and build details from Android system services. getDeviceId concatenates the IMEI,
 * Android ID, a string of build fields and the Wi-Fi MAC address, then hashes the result with
 * SHA-1 into a hex string. It returns an empty string when READ_PHONE_STATE is not granted. Each
 * remaining static method answers one question on its own: the unknown-sources setting, system or
 * privileged install, OS release, model, carrier names, 64-bit support and the default user agent.
 */
package br.com.bellalio.recarga.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import br.com.bellalio.minhaoi.util.PermissionHelper;

import java.security.MessageDigest;

import timber.log.Timber;

public final class DeviceInfoUtils {

    public DeviceInfoUtils() {
        throw new UnsupportedOperationException();
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId(Context context) {

        // The permission is checked here as well as in getImei, so a caller without it gets an
        // empty string instead of a hash built from the other parts.
        if (!PermissionHelper.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        String value = "";

        value += getImei(context);
        value += getAndroidId(context);
        value += getPseudoUniqueId();
        value += getWifiMacAddr(context);

        // The parts are joined with no separator, so appending them in another order gives a
        // different identifier for the same device.
        return encrypt(value);
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private static String getImei(Context context) {

        if (!PermissionHelper.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        String value = "";

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // TelephonyManager.getDeviceId can return null, for example on devices without
            // telephony, and the next line turns that into an empty string.
            value = tm.getDeviceId();
        }
        value = value == null ? "" : value;

        return value;
    }

    /**
     * Concatenates thirteen Build constants with no separator, so the result depends only on the
     * device build, not on this install.
     */
    private static String getPseudoUniqueId() {
        String value = "";

        value += Build.BOARD;
        value += Build.BRAND;
        value += Build.CPU_ABI;
        value += Build.DEVICE;
        value += Build.DISPLAY;
        value += Build.HOST;
        value += Build.ID;
        value += Build.MANUFACTURER;
        value += Build.MODEL;
        value += Build.PRODUCT;
        value += Build.TAGS;
        value += Build.TYPE;
        value += Build.USER;

        value = value == null ? "" : value;

        return value;
    }

    private static String getAndroidId(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        value = value == null ? "" : value;

        return value;
    }

    private static String getWifiMacAddr(Context context) {

        String wifiMac = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiMac = wifiManager.getConnectionInfo().getMacAddress();
        }

        return wifiMac;
    }

    /**
     * Returns the SHA-1 digest of the platform-default-charset bytes of value as 40 lowercase hex
     * characters. Each byte is masked with 0xff to get 0..255, and values below 0x10 get a leading
     * zero so every byte takes two characters: byte 0x0A gives "0a" and byte -1 gives "ff". If the
     * digest fails, the stack trace is printed and the input is returned unhashed.
     */
    private static String encrypt(String value) {
        String sign = value;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(sign.getBytes());
            byte[] messageDigestSign = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigestSign.length; i++) {
                if ((messageDigestSign[i] & 0xff) < 0x10) {
                    hexString.append("0" + Integer.toHexString((messageDigestSign[i] & 0xFF)));
                } else {
                    hexString.append(Integer.toHexString(0xFF & messageDigestSign[i]));
                }
            }
            sign = hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    @SuppressLint("NewApi")
    public static boolean isUnknownSourcesMarked(Context context) throws Settings.SettingNotFoundException {
        boolean value;
        // Below API 17 the setting is read from Settings.Secure, and from API 17 on from
        // Settings.Global. A missing setting reads as the default 0, which gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
        } else {
            value = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.INSTALL_NON_MARKET_APPS, 0) == 1;
        }

        return value;
    }

    @SuppressLint("NewApi")
    public static boolean isPreloaded(Context context) throws Settings.SettingNotFoundException {
        // The privileged flag is only checked from API 19 on, while an app with FLAG_SYSTEM counts
        // as preloaded on any version.
        boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        ApplicationInfo ai = context.getApplicationInfo();
        // 0x40000000 is the hidden privileged-app flag
        return (isKitKatOrLater && (ai.flags & 0x40000000) != 0)
                || ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    public static String getCurrentCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    @SuppressLint("NewApi")
    public static boolean is64Bits() {
        // SUPPORTED_64_BIT_ABIS exists only from API 21, so older devices always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getDefaultUserAgentString(Context context) {
        String value = "";
        try {
            // This call can throw when no WebView is available. The error is logged and value
            // stays empty, so the next step falls back.
            value = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Timber.e("Webview not installed");
        }

        try {
            if (TextUtils.isEmpty(value)) {
                // Falls back to the VM's http.agent property, which may itself be null, so callers
                // can receive null.
                value = System.getProperty("http.agent");
            }
        } catch (Exception e) {
            Timber.e("Error getting webview");
        }

        return value;
    }
}
