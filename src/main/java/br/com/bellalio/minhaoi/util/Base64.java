package br.com.bellalio.minhaoi.util;

import java.io.IOException;

/**
 * Base64 encoding of bytes (standard alphabet, padded, one line).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] source, int options) throws IOException {
        return encodeBytes(source);
    }
}
