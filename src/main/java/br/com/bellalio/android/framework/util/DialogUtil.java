package br.com.bellalio.android.framework.util;

/**
 * The framework's dialog helpers (alert, list, view dialogs): the same as the recharge library's
 * DialogUtils, which holds them.
 */
public class DialogUtil extends br.com.bellalio.recarga.util.DialogUtils {
}
