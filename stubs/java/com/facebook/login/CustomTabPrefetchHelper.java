// Stand-in for the Facebook SDK's custom-tab prefetch (com.facebook.login), whose served AARs
// need the old support libraries: no session was prepared, so there is none to hand out.
package com.facebook.login;

import androidx.browser.customtabs.CustomTabsSession;

public final class CustomTabPrefetchHelper {
    private CustomTabPrefetchHelper() {
    }

    public static CustomTabsSession getPreparedSessionOnce() {
        return null;
    }
}
