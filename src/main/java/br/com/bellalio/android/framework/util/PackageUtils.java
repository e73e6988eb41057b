package br.com.bellalio.android.framework.util;

/**
 * The framework's package helpers (installed apps, store page, version, STK): the same as the
 * commons library's PackageUtils, which holds them.
 */
public class PackageUtils extends br.com.bellalio.commons.util.PackageUtils {
}
