/*
 * Static logging helpers whose debug and error overloads have empty bodies, so calls through them
 * write nothing to the log, including those made by logIntent. logIntent only inspects the intent
 * when the platform reports its tag as loggable at DEBUG. It then passes the action, data, scheme,
 * type and every extra through the two-argument debug overload.
 */
package br.com.bellalio.commons.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

/**
 * Classe com métodos utilitários que facilita a implementação de log nas aplicações. Centraliza toda a forma de exibição de logs, sendo
 * assim, bastando alterar as variaveis estáticas para ativar/inativar todo o papo de logs.
 */
public class CommonsLogUtil {
  public static final boolean DEBUG = false;

  private static final boolean DETAILED_LOG = false;

  private static final boolean ERROR = false;

  /* chaves de logs */
  public static final String LOG_KEY_COOKIES = "LOG_COOKIES";
  public static final String LOG_KEY_REQUESTS_AND_RESPONSES = "LOG_REQUESTS_AND_RESPONSES";
  public static final String LOG_KEY_CACHE_LAYER = "LOG_CACHE_LAYER";

  public static void debug(final String TAG, final String feature, final String msg) {

  }

  public static void error(final String TAG, final String feature, final String msg) {
  }

  public static void debug(final String TAG, final String msg, final Throwable t) {
  }

  public static void error(final String TAG, final String msg, final Throwable t) {
  }

  public static void error(final String tag, final String msg) {
  }

  public static void debug(final String tag, final String msg) {
  }

  public static void logIntent(String TAG, Intent i) {
    // Log.isLoggable reads the level configured for this tag; below DEBUG the intent is never
    // touched, so a null intent only fails when the tag is loggable.
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      debug(TAG, "intent.getAction():" + i.getAction());
      debug(TAG, "intent.getData():" + i.getData());
      debug(TAG, "intent.getDataString():" + i.getDataString());
      debug(TAG, "intent.getScheme():" + i.getScheme());
      debug(TAG, "intent.getType():" + i.getType());

      Bundle extras = i.getExtras();
      // A null bundle and an empty one both produce the single NO EXTRAS line.
      if ((extras == null) || (extras.isEmpty())) {
        debug(TAG, "NO EXTRAS");
      } else {
        Set<String> ks = extras.keySet();
        Iterator<String> iterator = ks.iterator();
        while (iterator.hasNext()) {
          String key = iterator.next();
          Object value = extras.get(key);
          // String concatenation turns a null value into the text null, so keys with null values
          // still print, for example EXTRA: {id::null}.
          debug(TAG, "EXTRA: {" + key + "::" + value + "}");
        }
      }
    }
  }

}
