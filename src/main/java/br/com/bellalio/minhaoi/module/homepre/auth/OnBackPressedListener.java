package br.com.bellalio.minhaoi.module.homepre.auth;

/**
 * Implemented by fragments that handle back first. A false return means the fragment handled it
 * and the activity does nothing.
 */
public interface OnBackPressedListener {

  /**
   * @return true chama OnBackPressed da Activity
   */
  boolean onBackPressed();
}
