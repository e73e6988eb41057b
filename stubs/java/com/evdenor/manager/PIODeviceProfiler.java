/*
 * Stand-in for PIODeviceProfiler (device facts for reports) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public enum PIODeviceProfiler implements PIOContextProviderListener {
    INSTANCE;

    @Override
    public Map<String, String> provideContext(PIOContextType type) {
        Map<String, String> context = new HashMap<>();
        context.put("osVer", Build.VERSION.RELEASE);
        context.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        context.put("sdkVer", EvdeNorManager.getLibVersion());
        return context;
    }
}
