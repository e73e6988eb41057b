// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: stores the
// phone number the app verified by SMS.
package org.fenberex.dialmyapp.sms;

import android.content.Context;

import org.fenberex.dialmyapp.util.SdkPreferences;

public final class DmaVerificationBySmsProvider {
    private static final String KEY = "verified_number";

    private DmaVerificationBySmsProvider() {
    }

    public static String getVerifiedNumber(Context context) {
        return SdkPreferences.get(context).getString(KEY, null);
    }

    public static void setVerifiedNumber(Context context, String number) {
        SdkPreferences.get(context).edit().putString(KEY, number).apply();
    }
}
