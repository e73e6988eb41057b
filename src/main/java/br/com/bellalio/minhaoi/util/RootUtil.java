package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.os.Build;

import java.io.File;

import timber.log.Timber;

/**
 * Root check made when the home opens: looks for the su binary and test-keys builds, and logs a
 * rooted device.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/su", "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean verifyRoot(Activity activity) {
        boolean rooted = isRooted();
        if (rooted) {
            Timber.w("Rooted device: %s", activity.getClass().getSimpleName());
        }
        return rooted;
    }
}
