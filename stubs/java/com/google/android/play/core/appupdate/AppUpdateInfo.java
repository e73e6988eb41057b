/*
 * Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core, not served here).
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * Ignores updateType, which Play Core checks against the update.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return updateAvailability == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
    }
}
