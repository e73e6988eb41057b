package br.com.bellalio.oi.shared.util;

/**
 * Text helpers for phone numbers and server texts.
 */
public class StringUtils {

    /** Keeps only the digits: "(21) 98765-4321" becomes "21987654321". */
    public static String cleanMsisdn(String msisdn) {
        return msisdn == null ? null : msisdn.replaceAll("[^0-9]", "");
    }

    /**
     * Formats a number with area code for display: "21987654321" becomes "(21) 98765-4321",
     * "2133334444" becomes "(21) 3333-4444". Other lengths come back as digits only.
     */
    public static String normalizeMsisdn(String msisdn) {
        String digits = cleanMsisdn(msisdn);
        if (digits == null || (digits.length() != 10 && digits.length() != 11)) {
            return digits;
        }
        int split = digits.length() - 4;
        return "(" + digits.substring(0, 2) + ") " + digits.substring(2, split) + "-" + digits.substring(split);
    }

    /** Turns the escaped line breaks ("\\n") that server texts carry into real ones. */
    public static String unescapeLineBreaks(String text) {
        return text == null ? null : text.replace("\\n", "\n");
    }
}
