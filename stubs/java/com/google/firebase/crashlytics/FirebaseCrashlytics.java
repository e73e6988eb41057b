// Stand-in for Firebase Crashlytics (the crash-reporting service; the registry serves no artifact).
// Reports go to the device log instead of a server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public void setUserId(String id) {
        Log.i("Crashlytics", "user " + id);
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
