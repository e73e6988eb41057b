/*
 * Stand-in for PIOLogger (the SDK's logger) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.util.Log;

public final class PIOLogger {

    private static final String TAG = "EvdeNor";

    private PIOLogger() {
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
