/*
 * Static pass-throughs from typed get and put calls to PaperDbUtils, so callers read and write
 * values by key without handling the store themselves. Each getter that takes a default forwards
 * it unchanged, and each putter writes the value under the key as given. delete, exists and clear
 * forward to the matching PaperDbUtils operations.
 */
package br.com.bellalio.recarga.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Date;
import java.util.Set;

/**
 * Classe wrapper para o PaperDb que pode ser usada para minimizar o esforço quando estiver utilizando
 * preferências na aplicação.
 */
public final class Preferences {

  /**
   * Unlike the other getters, this one calls PaperDbUtils.getBook and reads from the returned
   * book, rather than calling PaperDbUtils.read.
   */
  public static int getInt(String key, int defValue) {
    return PaperDbUtils.getBook("").read(key, defValue);
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  public static long getLong(String key, long defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  /**
   * Takes no default; for a missing key the result is whatever PaperDbUtils.read(key) returns.
   */
  public static Date getDate(String key) {
    return PaperDbUtils.read(key);
  }

  public static Date getDate(String key, Date defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  public static double getDouble(String key, double defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  public static float getFloat(String key, float defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  public static String getString(String key, String defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  /**
   * TargetApi only tells Android lint that this method targets Honeycomb and later; it adds no
   * runtime version check.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static Set<String> getStringSet(String key, Set<String> defValue) {
    return PaperDbUtils.read(key, defValue);
  }

  public static void putLong(String key, long value) {
    PaperDbUtils.write(key, value);
  }

  public static void putDate(String key, Date value) {
    PaperDbUtils.write(key, value);
  }

  public static void putInt(String key, int value) {
    PaperDbUtils.write(key, value);
  }

  public static void putDouble(String key, double value) {
    PaperDbUtils.write(key, value);
  }

  public static void putFloat(String key, float value) {
    PaperDbUtils.write(key, value);
  }

  public static void putBoolean(String key, boolean value) {
    PaperDbUtils.write(key, value);
  }

  public static void putString(String key, String value) {
    PaperDbUtils.write(key, value);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void putStringSet(String key, Set<String> value) {
    PaperDbUtils.write(key, value);
  }

  public static void delete(String key) {
    PaperDbUtils.delete(key);
  }

  public static boolean exists(String key) {
    return PaperDbUtils.exists(key);
  }

  /**
   * Takes no key and calls PaperDbUtils.destroy, unlike delete, which removes one key.
   */
  public static void clear() {
    PaperDbUtils.destroy();
  }
}
