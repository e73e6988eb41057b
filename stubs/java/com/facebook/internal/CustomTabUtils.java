// Stand-in for the Facebook SDK's custom-tab helper (com.facebook.internal), whose served AARs
// need the old support libraries: names the browser package to try first.
package com.facebook.internal;

public final class CustomTabUtils {
    private CustomTabUtils() {
    }

    public static String getChromePackage() {
        return "com.android.chrome";
    }
}
