/*
 * Wraps Android logging behind two constant switches, both false, so the error and debug methods
 * write nothing; logIntent dumps an intent's action, data, scheme, type and extras through debug.
 */
package br.com.bellalio.oi.recarga.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class LogUtil {

	/**
	 * Setting either to true turns on the matching Log calls in the methods below.
	 */
	private static final boolean ERROR = false;
	private static final boolean DEBUG = false;
	
	public static void logIntent(String TAG, Intent intent) {
		// The isLoggable check only gates building the messages; each line still passes through
		// debug and its DEBUG switch.
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			debug(TAG, "intent.getAction():" + intent.getAction());
			debug(TAG, "intent.getData():" + intent.getData());
			debug(TAG, "intent.getDataString():" + intent.getDataString());
			debug(TAG, "intent.getScheme():" + intent.getScheme());
			debug(TAG, "intent.getType():" + intent.getType());
			Bundle extras = intent.getExtras();
			if (extras == null || extras.isEmpty()) {
				debug(TAG, "NO EXTRAS");
			} else {
				// Each extra is printed as key::value, with the value in its toString form.
				for (String key : extras.keySet()) {
					Object value = extras.get(key);
					debug(TAG, "EXTRA: {" + key + "::" + value + "}");
				}
			}
		}
	}
	
	public static void error(String TAG, final String msg) {
		if (ERROR) {
			Log.e(TAG, msg);
		}
	}
	
	public static void error(String TAG, final String msg, Throwable t) {
		if (ERROR) {
			Log.e(TAG, msg, t);
		}
	}

	public static void debug(String TAG, final String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}
	
	public static void debug(String TAG, final String msg, Throwable t) {
		if (DEBUG) {
			Log.d(TAG, msg, t);
		}
	}
}
