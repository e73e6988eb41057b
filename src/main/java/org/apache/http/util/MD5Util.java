package org.apache.http.util;

/**
 * MD5 hex of a text for the cache's file names: the framework's MD5Util, which holds it.
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String md5(String text) {
        return br.com.bellalio.android.framework.util.MD5Util.md5(text);
    }
}
