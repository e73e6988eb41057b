/*
 * Stand-in for PIOEngagementManager (keeps the engagement of the last opened push) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;

public class PIOEngagementManager {

    private static PIOEngagementManager sInstance;

    private final EvdeNorPersistenceManager mPersistenceManager;

    private PIOEngagementManager(Context context) {
        mPersistenceManager = new EvdeNorPersistenceManager(context);
    }

    public static synchronized PIOEngagementManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PIOEngagementManager(context);
        }
        return sInstance;
    }

    public void setNotificationButtonId(String buttonId) {
        mPersistenceManager.putString("notificationButtonId", buttonId);
    }

    public void setNotificationCategoryId(String categoryId) {
        mPersistenceManager.putString("notificationCategoryId", categoryId);
    }

    public void storeEngagementKey(Intent intent) {
        mPersistenceManager.putString("engagementId", intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY));
    }

    public String getEngagementKey() {
        return mPersistenceManager.getString("engagementId");
    }
}
