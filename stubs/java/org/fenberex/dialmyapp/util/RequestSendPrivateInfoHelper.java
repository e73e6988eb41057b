// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: stores the
// user's consent to send private information.
package org.fenberex.dialmyapp.util;

import android.content.Context;

public final class RequestSendPrivateInfoHelper {
    private static final String KEY = "send_private_info";

    private RequestSendPrivateInfoHelper() {
    }

    public static void setSendPrivateInfoValue(Context context, boolean value) {
        SdkPreferences.get(context).edit().putBoolean(KEY, value).apply();
    }

    public static boolean getSendPrivateInfoValue(Context context) {
        return SdkPreferences.get(context).getBoolean(KEY, false);
    }
}
