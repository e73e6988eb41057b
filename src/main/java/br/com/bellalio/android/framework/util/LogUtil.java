package br.com.bellalio.android.framework.util;

/**
 * The framework's logger: the same as the commons library's LogUtil (debug/error, with or without
 * a feature key and a Throwable), which holds it.
 */
public class LogUtil extends br.com.bellalio.commons.util.LogUtil {
}
