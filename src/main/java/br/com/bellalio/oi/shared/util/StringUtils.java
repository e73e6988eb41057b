package br.com.bellalio.oi.shared.util;

/**
 * Text helpers for server texts.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Turns the two characters "\n" that a server text carries into line breaks. */
    public static String unescapeLineBreaks(String text) {
        return text == null ? null : text.replace("\\n", "\n");
    }
}
