/*
 * No-argument callback for reacting to a refused permission.
 */
package br.com.bellalio.commons.permission.listener;

public interface OnPermissionDeniedListener {

    void onPermissionDenied();
}
