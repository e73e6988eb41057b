/*
 * Builds and formats Brazilian phone numbers. The create methods unmask a number and prefix the
 * country code, with an optional ":"-separated token. maskMsisdn formats 10 or 11 digit numbers as
 * "(DD) NNNN-NNNN" or "(DD) NNNNN-NNNN".
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import br.com.bellalio.recarga.util.StringFormatUtils;

import timber.log.Timber;

public class MsisdnUtils {

    private static final String COUNTRY_CODE = "55";
    private static final String TOKEN_SEPARATOR = ":";

    public static String createMsisdn(String msisdn){
        return COUNTRY_CODE + StringFormatUtils.unmaskPhoneNumber(msisdn);
    }

    /**
     * The result is "55" plus the unmasked number, then ":" and the token as given.
     */
    public static String createMsisdnToken(String msisdn, String token){
        return MsisdnUtils.createMsisdn(msisdn) + TOKEN_SEPARATOR + token;
    }

    /**
     * The length check runs on the raw input, so masking characters count toward the 10 minimum.
     * Input with 10 or more characters that cleans to neither 10 nor 11 digits returns "" without
     * logging.
     */
    public static String maskMsisdn(String phoneNumber){
        String formattedPhone = "";
        if(phoneNumber.length() >= 10){
            //limpa a mascara
            phoneNumber = phoneNumber.replace("(", "").replace(")", "").replace(" ", "").replace("-", "");
            //se tiver mais de 11 digitos, vem com codigo do pais
            if(phoneNumber.length() > 11 && phoneNumber.startsWith(COUNTRY_CODE))
                phoneNumber = phoneNumber.substring(2);
            //se tiver 11 digitos, eh celular
            if(phoneNumber.length() == 11){
                // Example: "5521912345678" has 13 digits and starts with "55", so it is trimmed to
                // "21912345678" and becomes "(21) 91234-5678".
                formattedPhone = "(" + phoneNumber.substring(0, 2) + ") " + phoneNumber.substring(2, 7) + "-" + phoneNumber.substring(7);
            }
            //se tiver 10 digitos, eh fixo
            else if(phoneNumber.length() == 10){
                formattedPhone = "(" + phoneNumber.substring(0, 2) + ") " + phoneNumber.substring(2, 6) + "-" + phoneNumber.substring(6);
            }
        } else
            Timber.e("O telefone formatado deve conter ddd + número");

        return formattedPhone;
    }

}
