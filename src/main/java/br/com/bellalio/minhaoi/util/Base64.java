package br.com.bellalio.minhaoi.util;

import java.io.IOException;

/**
 * Base64 encoding with the calls the code makes (encodeBytes, with or without options). Options
 * other than line breaking are not used by the callers; the output has no line breaks.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] source, int options) throws IOException {
        if (source == null) {
            throw new IOException("Cannot encode null source");
        }
        return encodeBytes(source);
    }
}
