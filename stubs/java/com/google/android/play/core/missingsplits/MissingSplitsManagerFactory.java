// Stand-in for Play Core's missing-splits check (the registry serves no Play Core 1.x artifact).
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {

    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager(context.getApplicationContext());
    }
}
