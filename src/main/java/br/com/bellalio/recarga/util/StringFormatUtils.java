/*
 * Formats and normalises phone numbers and CPF strings: toPhone and toCpf insert mask punctuation
 * into digit strings, while getOnlyNumbers and unmaskPhoneNumber strip it out again. The remaining
 * methods derive the area code, the number to send with country code 55, or an Msisdn split into
 * area code and number. PhoneUtils calls getPhoneDdd for its blocked-area-code check, and toPhone
 * and getFormattedMsisdn call PhoneUtils.isValidPhone first.
 */
package br.com.bellalio.recarga.util;

import android.text.TextUtils;

import br.com.bellalio.recarga.util.contact.Msisdn;

public class StringFormatUtils {

    private StringFormatUtils() {
        throw new UnsupportedOperationException();
    }

    public static final String PHONE_MASK = "(%s) %s-%s";
    public static final String CPF_MASK = "%s.%s.%s-%s";
    public static final String AREA_CODE_BRASIL = "55";

    /**
     * Slices the raw input, not an unmasked copy, so it expects digits only. "21987654321" gives
     * "(21) 98765-4321", "2133334444" gives "(21) 3333-4444", and an invalid number gives "".
     */
    public static String toPhone(String phone) {
        if (PhoneUtils.isValidPhone(phone)) {
            if (phone.length() > 10) {
                return String.format(PHONE_MASK, phone.substring(0, 2), phone.substring(2, 7), phone.substring(7));
            } else {
                return String.format(PHONE_MASK, phone.substring(0, 2), phone.substring(2, 6), phone.substring(6));
            }
        }

        return "";
    }

    public static String toCpf(String cpf){
        // Needs at least 9 characters or substring throws; "12345678901" becomes "123.456.789-01".
        return String.format(CPF_MASK, cpf.substring(0, 3), cpf.substring(3, 6), cpf.substring(6, 9), cpf.substring(9));
    }

    public static String getOnlyNumbers(String maskedNumber) {

        if ((maskedNumber != null) && (!TextUtils.isEmpty(maskedNumber))) {
            // Removes every non-digit, so "(21) 98765-4321" becomes "21987654321"; null or empty
            // input gives "".
            return maskedNumber.replaceAll("[^0-9]*", "");
        }
        return "";
    }

    public static String unmaskPhoneNumber(String maskedPhone) {
        String result = getOnlyNumbers(maskedPhone);
        // Only one leading 55 is removed, and only from more than 11 digits: "5521987654321"
        // becomes "21987654321", while "55987654321" keeps its area code 55.
        if (result.startsWith(AREA_CODE_BRASIL) && result.length() > 11)
            result = result.replaceFirst(AREA_CODE_BRASIL, "");
        return result;
    }

    public static String getPhoneDdd(String phone) {
        // Throws StringIndexOutOfBoundsException when fewer than two digits remain, as with empty
        // input; "+55 21 98765-4321" unmasks to "21987654321" and yields "21".
        return unmaskPhoneNumber(phone).substring(0, 2);
    }

    public static String getPhoneNumberToSend(String phoneNumber) {
        // Because unmasking drops a leading 55 from longer numbers, the code is not doubled: "+55
        // (21) 98765-4321" and "(21) 98765-4321" both give "5521987654321".
        return AREA_CODE_BRASIL + unmaskPhoneNumber(phoneNumber);
    }

    /**
     * Returns an empty Msisdn for invalid input and otherwise splits by length. Numbers of 12 or
     * more digits lose a leading 55, a leading 0 or two leading digits and are retried; each retry
     * is shorter, so the recursion ends.
     */
    public static Msisdn getFormattedMsisdn(String phoneNumber) {

        if (PhoneUtils.isValidPhone(phoneNumber) == false)
            return new Msisdn();
        
        phoneNumber = unmaskPhoneNumber(phoneNumber);

        // unmaskPhoneNumber strips a leading 55 only from more than 11 digits, so the length
        // stays at 10 or more after the validity check.
        if (phoneNumber.length() < 8) {
            // invalid phone number
            return new Msisdn("", phoneNumber);

        } else if (phoneNumber.length() == 8 || phoneNumber.length() == 9) {
            // without area code
            return new Msisdn("", phoneNumber);

        } else if (phoneNumber.length() == 10) {
            // without country code
            String areaCode = phoneNumber.substring(phoneNumber.length() - 10, phoneNumber.length() - 8);
            // 10 digits: "2133334444" gives area code "21" and number "33334444".
            String msisdn = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length());

            return new Msisdn(areaCode, msisdn);

        } else if (phoneNumber.length() == 11) {
            // mobile
            String areaCode = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length() - 9);
            // 11 digits: "21987654321" gives area code "21" and number "987654321".
            String msisdn = phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length());

            return new Msisdn(areaCode, msisdn);

        } else {
            // phone number with country code or zero

            if (phoneNumber.startsWith("55")) {
                // phone number starts with country code 55
                return getFormattedMsisdn(phoneNumber.substring(2));

            } else if (phoneNumber.startsWith("0")) {
                // phone number starts with 0
                return getFormattedMsisdn(phoneNumber.substring(1));

            } else if (phoneNumber.length() == 12 || phoneNumber.length() == 13) {
                // withou zeros but with country code
                return getFormattedMsisdn(phoneNumber.substring(2));
            }
        }

        // Reached for 14 or more digits that start with neither 55 nor 0.
        return new Msisdn();
    }
}
