/*
 * Stand-in for the Facebook SDK's CustomTabUtils (facebook-common; a sign-in SDK, which needs its
 * own SDK start-up that this app does not do): no Chrome package is known, so the caller opens the
 * custom tab with the default browser.
 */
package com.facebook.internal;

public final class CustomTabUtils {

    private CustomTabUtils() {
    }

    public static String getChromePackage() {
        return null;
    }
}
