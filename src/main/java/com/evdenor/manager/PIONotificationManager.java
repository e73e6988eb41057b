/*
 * Enum singleton whose init only stores a context and a persistence manager built from it.
 */
package com.evdenor.manager;

import android.content.Context;

enum PIONotificationManager {
    INSTANCE;

    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;

    public void init(Context ctx) {
        mContext = ctx;
        mPersistenceManager = new EvdeNorPersistenceManager(ctx);
    }
}
