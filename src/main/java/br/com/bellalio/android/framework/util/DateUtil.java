package br.com.bellalio.android.framework.util;

/**
 * The framework's date helpers: the same as the commons library's DateUtil, which holds them.
 */
public class DateUtil extends br.com.bellalio.commons.util.DateUtil {
}
