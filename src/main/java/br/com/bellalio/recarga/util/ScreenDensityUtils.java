/*
 * Maps the display's densityDpi to the first bucket whose DisplayMetrics constant is at or above
 * it; anything above the xxhigh constant is reported as xxxhdpi.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Names the screen density bucket, as sent in the request headers.
 */
public class ScreenDensityUtils {

    public static String getScreenDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Example: 320 dpi gives xhdpi, and 400 dpi, between the xhigh and xxhigh constants, gives
        // xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }
}
