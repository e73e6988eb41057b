// Stand-in for Google's retired GCM client library (com.google.android.gcm, gcm.jar), which no
// registry serves and whose service no longer exists: the device never gets a registration id,
// so register() asks for one that never comes and getRegistrationId() stays "".
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
    }
}
