// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: on Xiaomi
// devices, opens MIUI's "other permissions" screen (background start) for the app.
package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class XiaomiUtils {
    private XiaomiUtils() {
    }

    /** Null on devices of other makers. */
    public static XiaomiUtils newInstance(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? new XiaomiUtils() : null;
    }

    public void queryXiaomiOtherPermissions(Context context, boolean newTask) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", context.getPackageName());
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
