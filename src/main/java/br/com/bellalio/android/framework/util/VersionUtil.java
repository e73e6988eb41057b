package br.com.bellalio.android.framework.util;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    public static boolean isAndroid_3() {
        return isEqualsOrGreaterThan(Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean isEqualsOrGreaterThan(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
