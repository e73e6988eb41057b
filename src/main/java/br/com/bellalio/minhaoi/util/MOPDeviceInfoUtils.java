/*
 * Gathers device and platform facts: a hashed device fingerprint, Android version and model,
 * carrier names, install-source and preload flags, 64-bit support and the default user agent.
 * getDeviceId joins the IMEI, the Android ID, a string of Build fields and the Wi-Fi MAC address,
 * then hashes the joined text with SHA-1. All members are static, and the constructor throws.
 */
package br.com.bellalio.minhaoi.util;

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

import java.security.MessageDigest;

import timber.log.Timber;

public final class MOPDeviceInfoUtils {

    /**
     * Public but always throws, so any attempt to instantiate the class fails at runtime.
     */
    public MOPDeviceInfoUtils() {
        throw new UnsupportedOperationException();
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId(Context context) {
        // Without READ_PHONE_STATE the result is an empty string, not a hash.
        String deviceId = "";
        if (PermissionHelper.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            // Changing the order of the parts, or any single part, changes the resulting hash.
            deviceId = MOPDeviceInfoUtils.encrypt(
                    MOPDeviceInfoUtils.getImei(context)
                            + MOPDeviceInfoUtils.getAndroidId(context)
                            + MOPDeviceInfoUtils.getPseudoUniqueId()
                            + MOPDeviceInfoUtils.getWifiMacAddr(context));

        }
        return deviceId;
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private static String getImei(Context context) {
        String deviceId = "";
        if (PermissionHelper.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null device ID from it both end up as an empty
            // string.
            deviceId = telephonyManager != null ? telephonyManager.getDeviceId() : "";
            if (deviceId == null) {
                deviceId = "";
            }

        }

        return deviceId;
    }

    private static String getPseudoUniqueId() {
        // Built from Build constants only, so it needs no permission or context.
        String devIDShort = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
        if (devIDShort == null) {
            devIDShort = "";
        }

        return devIDShort;
    }

    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so this part never adds the text "null" to
        // the fingerprint.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private static String getWifiMacAddr(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiMan != null ? wifiMan.getConnectionInfo().getMacAddress() : "";
    }

    /**
     * Returns the SHA-1 digest of sign as lowercase hex, so 20 bytes give 40 characters. If the
     * digest cannot be computed, the input is returned unchanged.
     */
    private static String encrypt(String sign) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(sign.getBytes());
            byte byteData[] = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // The & 0xff turns a negative byte such as -85 into 171, which gives "ab". Values
                // below 16 need padding: 0x0a gives only "a" from toHexString, so a leading "0"
                // makes it "0a".
                if (((int) byteData[i] & 0xff) < 0x10)
                    sb.append("0" + Integer.toHexString((int) byteData[i] & 0xff));
                else
                    sb.append(Integer.toHexString((int) byteData[i] & 0xff));
            }
            sign = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }

    @SuppressLint("NewApi")
    public static boolean isUnknownSourcesMarked(Context context) throws Settings.SettingNotFoundException {
        int result;
        // Before API 17 the value is read through Settings.Secure, and from then on through
        // Settings.Global. A missing value defaults to 0, and only 1 counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0);
        } else {
            result = Settings.Global.getInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0);
        }

        return result == 1;
    }

    @SuppressLint("NewApi")
    public static boolean isPreloaded(Context context) throws Settings.SettingNotFoundException {
        boolean atLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        ApplicationInfo ai = context.getApplicationInfo();
        // 0x40000000: application flag bit 30, checked only from KitKat on
        return (atLeastKitKat && (ai.flags & 0x40000000) != 0) ||
                (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        // getNetworkOperatorName reports the network the device is registered on, while
        // getCurrentCarrier below reads the SIM operator name; the two can differ when roaming.
        return manager.getNetworkOperatorName();
    }

    public static String getCurrentCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }


    @SuppressLint("NewApi")
    public static boolean is64Bits(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Any listed 64-bit ABI means true; before Lollipop the list does not exist, so the
            // answer is false.
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getDefaultUserAgentString(Context context) {
        String defaultPropertyValue = "";

        try {
            // getDefaultUserAgent can throw when no WebView is installed. In that case the empty
            // string is kept, and the next step falls back to the http.agent system property,
            // which may itself be null.
            defaultPropertyValue = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Timber.e("Webview not installed");
        }

        try {
            if (TextUtils.isEmpty(defaultPropertyValue)) {
                defaultPropertyValue = System.getProperty("http.agent");
            }
        } catch (Exception e) {
            Timber.e("Error getting webview");
        }

        return defaultPropertyValue;
    }
}
