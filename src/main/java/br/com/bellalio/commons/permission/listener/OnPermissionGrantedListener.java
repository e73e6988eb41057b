/*
 * No-argument callback for reacting to a granted permission.
 */
package br.com.bellalio.commons.permission.listener;

public interface OnPermissionGrantedListener {

    void onPermissionGranted();
}
