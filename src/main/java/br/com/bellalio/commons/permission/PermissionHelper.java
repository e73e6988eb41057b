package br.com.bellalio.commons.permission;

/**
 * The permission checks of the commons library; the same as the app's
 * br.com.bellalio.minhaoi.util.PermissionHelper, which holds them.
 */
public class PermissionHelper extends br.com.bellalio.minhaoi.util.PermissionHelper {
}
