// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: opens the
// vendor's auto-start settings screen on the makers that have one.
package org.fenberex.dialmyapp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

public final class AutoStartHelper {
    private AutoStartHelper() {
    }

    static ComponentName autoStartScreen() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "oppo":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "vivo":
                return new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
            case "huawei":
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            default:
                return null;
        }
    }

    public static boolean isAutoStartDetected(Context context) {
        return autoStartScreen() != null;
    }

    public static void simpleRequestAutoStart(Context context) {
        ComponentName screen = autoStartScreen();
        if (screen != null) {
            context.startActivity(new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
