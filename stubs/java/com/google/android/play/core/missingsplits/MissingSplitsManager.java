// Stand-in for Play Core's MissingSplitsManager (the registry serves no Play Core 1.x artifact).
package com.google.android.play.core.missingsplits;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * An app that declares required splits (manifest meta-data com.android.vending.splits.required)
 * but was installed without them is missing splits: its components are then disabled.
 */
public class MissingSplitsManager {

    private final Context context;

    MissingSplitsManager(Context context) {
        this.context = context;
    }

    public boolean disableAppIfMissingRequiredSplits() {
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean required = info.metaData != null && info.metaData.getBoolean("com.android.vending.splits.required");
        if (!required || (info.splitSourceDirs != null && info.splitSourceDirs.length > 0)) {
            return false;
        }
        context.getPackageManager().setApplicationEnabledSetting(context.getPackageName(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        return true;
    }
}
