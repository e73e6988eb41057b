package br.com.bellalio.recarga.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version and install facts of the app, sent in the request headers.
 */
public class PackageUtils {

    /**
     * The version name, or "" when the package has none (a header value cannot be null).
     */
    public static String getVersion(Context context) {
        String version = br.com.bellalio.minhaoi.util.PackageUtils.getVersion(context);
        return version == null ? "" : version;
    }

    public static int getVersionCode(Context context, String packageName) {
        return br.com.bellalio.minhaoi.util.PackageUtils.getVersionCode(context, packageName);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The store that installed the app, or "" when unknown.
     */
    public static String getInstallerPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        String installer = pm.getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
