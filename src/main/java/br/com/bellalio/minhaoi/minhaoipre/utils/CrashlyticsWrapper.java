package br.com.bellalio.minhaoi.minhaoipre.utils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * Métodos que facilitam o acesso as APIs do crashlytics
 */
public class CrashlyticsWrapper {

  /**
   * Forwards to Crashlytics.log only when Fabric is initialized; otherwise the message is silently
   * dropped.
   */
  public static void crashlyticsLog(int priority, String tag, String msg) {
    if (isCrashlyticsEnabled()) {
      FirebaseCrashlytics.getInstance().log(priority + "/" + tag + ": " + msg);
    }
  }


  /**
   * Verifica se o fabric está habilitado
   */
  public static boolean isCrashlyticsEnabled() {
    return !FirebaseApp.getApps(null).isEmpty();
  }

}
