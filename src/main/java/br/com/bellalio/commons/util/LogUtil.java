package br.com.bellalio.commons.util;

import android.util.Log;

import java.util.Date;

/**
 * Classe com métodos utilitários que facilita a implementação de log nas aplicações. Centraliza toda a forma de exibição de logs, sendo
 * assim, bastando alterar as variaveis estáticas para ativar/inativar todo o papo de logs.
 */
public class LogUtil {
	
	/**
	 * With both flags on, every debug and error call reaches logcat.
	 */
	public static final boolean DEBUG = true;

	public static final boolean ERROR = true;
	
	/* chaves de logs */
	public static final String LOG_KEY_WIDGET = "MCARE_WIDGET";
	public static final String LOG_APPS_STATE = "MCARE_APPS_STATE";
	public static final String LOG_FILE_DATA_SYNC = "MCARE_FILE_DATA_SYNC";
	public static final String LOG_KEY_PUSH_NOTIFICATIONS = "MCARE_PUSH_NOTIFICATIONS";
	public static final String LOG_VERIFY_SESSION = "MCARE_VERIFY_SESSION";

	public static void debug(final String tag, final String msg) {
		if (DEBUG) {
			// All output uses one fixed logcat tag and the caller's tag goes into the message, so
			// filter logcat by "#### SAMPLELOG".
			Log.d("#### SAMPLELOG", tag + ":" + msg);
		}
	}
	
	public static void debug(final String tag, final String feature, final String msg) {
		if (DEBUG) {
			// Starts with the current Date so entries across features can be ordered by time.
			Log.d("#### SAMPLELOG", new Date() + " > " + tag + " [FEATURE:] " + feature + " > " + msg);
		}
	}

	public static void error(final String tag, final String msg) {
		if (ERROR) {
			Log.e("#### SAMPLELOG", tag + ":" + msg);
		}
	}
	
	public static void error(final String tag, final String feature, final String msg) {
		if (ERROR) {
			Log.e("#### SAMPLELOG", tag + ":" + feature + " > " + msg);
		}
	}

	public static void debug(final String tag, final String msg, final Throwable t) {
		if (DEBUG) {
			// Passing t makes logcat print the stack trace.
			Log.d("#### SAMPLELOG", tag + ":" + msg, t);
		}
	}

	public static void error(final String tag, final String msg, final Throwable t) {
		if (ERROR) {
			Log.e("#### SAMPLELOG", tag + ":" + msg, t);
		}
	}
}
