/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry
 * here does not serve. Same calls as the SDK; reports go to the device log instead of the crash
 * server. Like the SDK, getInstance() needs the default FirebaseApp.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
