package br.com.bellalio.minhaoi.minhaoipre.utils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * Metodos que facilitam o acesso as APIs do crashlytics/answers
 */
public class AnswersWrapper {

  /**
   * Envia evento de login LoginEvent para o answers
   * @param eventName nome do evento
   * @param success sucesso ou não do login
   */
  public static void sendLoginEvent(String eventName, boolean success) {
    // Every method here sends nothing when Fabric has not been initialized, so calls are harmless
    // before or without Fabric setup.
    if (isAnswersEnabled()) {
      FirebaseCrashlytics.getInstance().log("Login " + eventName + " success=" + success);
    }
  }

  /**
   * Envia evento generico custom para o answers
   * @param eventName nome do evento
   */
  public static void logEvent(String eventName) {
    if (isAnswersEnabled()) {
      FirebaseCrashlytics.getInstance().log(eventName);
    }
  }

  /**
   * Verifica se o fabric está habilitado
   */
  public static boolean isAnswersEnabled() {
    // Checks only that Fabric itself was started, not that the Answers kit was registered with it.
    return !FirebaseApp.getApps(null).isEmpty();
  }

  /**
   * Loga o evento de download do pdf com sucesso
   */
  public static void logPdfEventSuccess() {
    if (isAnswersEnabled()) {
      FirebaseCrashlytics.getInstance().log("Download do PDF success=true");
    }
  }

  /**
   * Loga o evento de download do pdf com erro
   * @param errorCode código do erro
   */
  public static void logPdfEventError(int errorCode) {
    if (isAnswersEnabled()) {
      // Uses the same event name as the success event; the success attribute tells the two apart.
      FirebaseCrashlytics.getInstance().log("Download do PDF success=false errorCode=" + errorCode);
    }
  }

  /**
   * Loga o evento de header enrichment com sucesso
   */
  public static void logHeaderEnrichmentSuccess() {
    if (isAnswersEnabled()) {
      FirebaseCrashlytics.getInstance().log("Hub header enrichment success=true");
    }
  }

  /**
   * Loga o evento de header enrichment com erro
   * @param errorCode código do erro
   */
  public static void logHeaderEnrichmentError(int errorCode) {
    if (isAnswersEnabled()) {
      // Here errorCode goes in as a numeric attribute, while the PDF error event sends it as text.
      FirebaseCrashlytics.getInstance().log("Hub header enrichment success=false errorCode=" + errorCode);

    }
  }

}
