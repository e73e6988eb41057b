// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: the SDK's
// own preference file, used by the other stand-in classes.
package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPreferences {
    private SdkPreferences() {
    }

    public static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences("dialmyapp_sdk", Context.MODE_PRIVATE);
    }
}
