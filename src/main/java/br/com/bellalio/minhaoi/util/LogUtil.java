/*
 * Wraps android.util.Log behind two constant flags so logging can be switched on or off in one
 * place. With ERROR and DEBUG both false, as here, every method returns without writing anything.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Creates Logging facilities that do not add to the apk size.
 *
 */
public class LogUtil {
    /**
     * Gates both error overloads; set it to true to forward them to Log.e.
     */
    private static final boolean ERROR = false;
    /**
     * Gates both debug overloads, including every line printed by logIntent.
     */
    private static final boolean DEBUG = false;

    public static void error(String TAG, String msg) {
        if (ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String TAG, String msg, Throwable throwable) {
        if (ERROR) {
            Log.e(TAG, msg, throwable);
        }
    }

    public static void debug(String TAG, String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String TAG, String msg, Throwable throwable) {
        if (DEBUG) {
            Log.d(TAG, msg, throwable);
        }
    }

    public static void logIntent(String TAG, Intent intent) {
        // Log.isLoggable adds a second, runtime check on the tag's level. Output still needs DEBUG
        // to be true, because each line goes through debug.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            debug(TAG, "intent.getAction():" + intent.getAction());
            debug(TAG, "intent.getData():" + intent.getData());
            debug(TAG, "intent.getDataString():" + intent.getDataString());
            debug(TAG, "intent.getScheme():" + intent.getScheme());
            debug(TAG, "intent.getType():" + intent.getType());
            Bundle bundle = intent.getExtras();
            // A null or empty extras bundle is reported as a single "NO EXTRAS" line instead of
            // looping over keys.
            if (bundle != null && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    debug(TAG, "EXTRA: {" + key + "::" + value + "}");
                }
            } else {
                debug(TAG, "NO EXTRAS");
            }
        }
    }
}
