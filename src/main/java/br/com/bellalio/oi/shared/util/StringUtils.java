package br.com.bellalio.oi.shared.util;

/**
 * Small text helpers for phone numbers and server texts.
 */
public class StringUtils {

    /**
     * The digits of a phone number only: "(21) 98765-4321" gives "21987654321". Null stays null.
     */
    public static String cleanMsisdn(String msisdn) {
        return msisdn == null ? null : msisdn.replaceAll("\\D", "");
    }

    /**
     * A number as it is shown: 11 digits as "(21) 98765-4321", 10 digits as "(21) 3765-4321";
     * anything else is returned as it came.
     */
    public static String normalizeMsisdn(String msisdn) {
        String digits = cleanMsisdn(msisdn);
        if (digits == null) {
            return null;
        }
        if (digits.length() == 11) {
            return "(" + digits.substring(0, 2) + ") " + digits.substring(2, 7) + "-" + digits.substring(7);
        }
        if (digits.length() == 10) {
            return "(" + digits.substring(0, 2) + ") " + digits.substring(2, 6) + "-" + digits.substring(6);
        }
        return msisdn;
    }

    /**
     * Turns the two characters "\n" that a server text may carry into real line breaks.
     */
    public static String unescapeLineBreaks(String text) {
        return text == null ? null : text.replace("\\n", "\n");
    }
}
