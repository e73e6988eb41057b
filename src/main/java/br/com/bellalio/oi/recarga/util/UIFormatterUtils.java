/*
 * Formats phone numbers, card labels and currency amounts for display.
 */
package br.com.bellalio.oi.recarga.util;

import android.support.annotation.NonNull;

import br.com.bellalio.oi.recarga.model.CreditCardBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UIFormatterUtils {


    /**
     * Maps upper-case brand codes to display names; 4 is only the starting capacity, and the map
     * grows to hold all five entries.
     */
    public static final Map<String, String> CARD_LABEL_MAP = new HashMap<>(4);

    static {
        CARD_LABEL_MAP.put("DINERS", "Diners");
        CARD_LABEL_MAP.put("ELO", "Elo");
        CARD_LABEL_MAP.put("MASTERCARD", "MasterCard");
        CARD_LABEL_MAP.put("VISA", "Visa");
        CARD_LABEL_MAP.put("HIPERCARD", "Hipercard");
    }

    /**
     * A 12- or 13-character number first loses its first two characters; 10 characters become (DD)
     * XXXX-XXXX and 11 become (DD) XXXXX-XXXX, so 5521987654321 becomes 21987654321 and then (21)
     * 98765-4321. Other lengths come back unformatted, after that trim.
     */
    public static String getMsisdnFormatted(@NonNull String msisdn) {
        if (msisdn.length() == 12 || msisdn.length() == 13) msisdn = msisdn.substring(2);

        String ddd = "";
        String firstFour = "";
        String latestFour = "";

        if (msisdn.length() == 10 || msisdn.length() == 11) {
            if (msisdn.length() == 10) {
                ddd = msisdn.substring(0, 2);
                firstFour = msisdn.substring(2, 6);
                latestFour = msisdn.substring(6, 10);
            } else if (msisdn.length() == 11) {
                ddd = msisdn.substring(0, 2);
                firstFour = msisdn.substring(2, 7);
                latestFour = msisdn.substring(7, 11);
            }

            msisdn = "(" + ddd + ") " + firstFour + "-" + latestFour;
        }

        return msisdn;
    }


	/**
	 * cardLabel is upper-cased before lookup. A brand missing from CARD_LABEL_MAP is shown as
	 * given in cardLabel.
	 */
	public static String formatCreditCardToView(CreditCardBean creditCard) {
		StringBuilder stringBuilder = new StringBuilder();
		// A null cardLabel makes toUpperCase throw NullPointerException.
		String label = CARD_LABEL_MAP.get(creditCard.cardLabel.toUpperCase());
		stringBuilder.append(label != null ? label : creditCard.cardLabel);
		// The result reads like "Visa final 1234".
		stringBuilder.append(" final ");
		stringBuilder.append(creditCard.endCardNumber);
		return stringBuilder.toString();
	}

	/**
	 * Separators come from pt-BR and the pattern always keeps two decimals, so 1234.5 with curr
	 * "R$" gives "R$ 1.234,50".
	 */
	public static String formatCurrency(double value, String curr) {
		DecimalFormatSymbols decimalFmtSymbols = new DecimalFormatSymbols(new Locale("pt", "BR"));
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", decimalFmtSymbols);
		return curr + " " + decimalFormat.format(value);
	}
}
