/*
 * Stand-in for the Facebook SDK's CustomTabPrefetchHelper (facebook-login; a sign-in SDK): no
 * custom tab session was prepared, so the caller builds its tab without one.
 */
package com.facebook.login;

import androidx.browser.customtabs.CustomTabsSession;

public final class CustomTabPrefetchHelper {

    private CustomTabPrefetchHelper() {
    }

    public static CustomTabsSession getPreparedSessionOnce() {
        return null;
    }
}
