package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.os.Build;

import java.io.File;

import timber.log.Timber;

/**
 * Checks whether the device is rooted (a su binary on the usual paths, or a build signed with
 * test keys) and notes it in the log.
 */
public final class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"
    };

    private RootUtil() {
    }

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
