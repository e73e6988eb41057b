// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: keeps the
// FCM token the app hands over and reports whether a push message is meant for the SDK.
package org.fenberex.dialmyapp.messages.fcm;

import android.content.Context;

import org.fenberex.dialmyapp.util.SdkPreferences;

public final class FcmHandler {
    private FcmHandler() {
    }

    public static void onTokenReceived(Context context, String token, String senderId, String scope) {
        SdkPreferences.get(context).edit().putString("fcm_token", token).apply();
    }

    public static String getToken(Context context) {
        return SdkPreferences.get(context).getString("fcm_token", null);
    }

    /** A message is the SDK's when its data names the DialMyApp source. */
    public static boolean onNewMessageReceived(Context context, String data) {
        return data != null && data.contains("dialmyapp");
    }
}
